/*
 * Runs TransferAccountPresenter's @Inject method setupListeners on an already constructed
 * instance. A null instance is rejected with NullPointerException.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.MembersInjector;

public final class TransferAccountPresenter_MembersInjector implements MembersInjector<TransferAccountPresenter> {
    public static MembersInjector<TransferAccountPresenter> create() {
        return new TransferAccountPresenter_MembersInjector();
    }

    public void injectMembers(TransferAccountPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.setupListeners();
        }
    }

    /**
     * Same call as injectMembers but without the null check.
     */
    public static void injectSetupListeners(TransferAccountPresenter instance) {
        instance.setupListeners();
    }
}
