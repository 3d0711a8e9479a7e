/*
 * Wraps the module's provideContractView as a Factory. get asks the module on every call and
 * rejects a null view through Preconditions.checkNotNull, which throws a NullPointerException
 * carrying the given message.
 */
package com.zalmevia.app.ui.robot.financial_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinancialDetailsModule_ProvideContractViewFactory implements Factory<FinancialDetailsContract.View> {
    private final FinancialDetailsModule module;

    public FinancialDetailsModule_ProvideContractViewFactory(FinancialDetailsModule module) {
        this.module = module;
    }

    @Override
    public FinancialDetailsContract.View get() {
        return Preconditions.checkNotNull(this.module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory around the module; no view is cached.
     */
    public static Factory<FinancialDetailsContract.View> create(FinancialDetailsModule module) {
        return new FinancialDetailsModule_ProvideContractViewFactory(module);
    }

    /**
     * Calls the module directly with no null check, unlike get.
     */
    public static FinancialDetailsContract.View proxyProvideContractView(FinancialDetailsModule instance) {
        return instance.provideContractView();
    }
}
