/*
 * Performs the presenter's one injected step, calling setupListeners so the view receives the
 * presenter and its detail type.
 */
package com.zalmevia.app.ui.robot.financial_details;

import dagger.MembersInjector;

public final class FinancialDetailsPresenter_MembersInjector implements MembersInjector<FinancialDetailsPresenter> {
    public FinancialDetailsPresenter_MembersInjector() {
    }

    public static MembersInjector<FinancialDetailsPresenter> create() {
        return new FinancialDetailsPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(FinancialDetailsPresenter instance) {
        // A null instance throws NullPointerException; injectSetupListeners below makes the same
        // call without this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.setupListeners();
        }
    }

    public static void injectSetupListeners(FinancialDetailsPresenter instance) {
        instance.setupListeners();
    }
}
