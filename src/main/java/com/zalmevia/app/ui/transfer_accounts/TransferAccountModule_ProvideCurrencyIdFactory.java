/*
 * A Dagger factory that supplies the currency id held by a TransferAccountModule. Each get() call
 * asks the module again and passes the boxed value through a non-null check. create() wraps a
 * module in a new factory.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferAccountModule_ProvideCurrencyIdFactory implements Factory<Integer> {
    private final TransferAccountModule module;

    public TransferAccountModule_ProvideCurrencyIdFactory(TransferAccountModule module) {
        this.module = module;
    }

    public Integer get() {
        return Preconditions.checkNotNull(this.module.provideCurrencyId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(TransferAccountModule module) {
        return new TransferAccountModule_ProvideCurrencyIdFactory(module);
    }

    /**
     * Calls the module directly and returns a primitive int, so it skips the null check that get()
     * applies.
     */
    public static int proxyProvideCurrencyId(TransferAccountModule instance) {
        return instance.provideCurrencyId();
    }
}
