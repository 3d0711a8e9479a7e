/*
 * Wraps the module's int detail type as a Factory of Integer.
 */
package com.zalmevia.app.ui.robot.financial_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinancialDetailsModule_ProvideDetailTypeFactory implements Factory<Integer> {
    private final FinancialDetailsModule module;

    public FinancialDetailsModule_ProvideDetailTypeFactory(FinancialDetailsModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        // Integer.valueOf never returns null, so this check always passes; the value is boxed
        // again on every call.
        return Preconditions.checkNotNull(Integer.valueOf(this.module.provideDetailType()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(FinancialDetailsModule module) {
        return new FinancialDetailsModule_ProvideDetailTypeFactory(module);
    }

    /**
     * Returns the raw int without boxing or checking.
     */
    public static int proxyProvideDetailType(FinancialDetailsModule instance) {
        return instance.provideDetailType();
    }
}
