/*
 * Completes a presenter after its constructor by calling setupListeners, the one method the
 * presenter marks for injection.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} for {@link CurrencyDataDetailPresenter}
 */
public final class CurrencyDataDetailPresenter_MembersInjector
        implements MembersInjector<CurrencyDataDetailPresenter> {

    public CurrencyDataDetailPresenter_MembersInjector() {
    }

    public static MembersInjector<CurrencyDataDetailPresenter> create() {
        return new CurrencyDataDetailPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(CurrencyDataDetailPresenter instance) {
        // A null instance fails fast here with its own message instead of failing later inside
        // setupListeners.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }

    /**
     * Makes the same call without the null check, for callers that inject this one method
     * directly.
     */
    public static void injectSetupListeners(CurrencyDataDetailPresenter instance) {
        instance.setupListeners();
    }
}
