/*
 * A Dagger factory that supplies the currency name from a TransferAccountModule. get() asks the
 * module on every call and throws if the module returns null. create() wraps a given module.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferAccountModule_ProvideCurrencyNameFactory implements Factory<String> {
    private final TransferAccountModule module;

    public TransferAccountModule_ProvideCurrencyNameFactory(TransferAccountModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(module.provideCurrencyName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(TransferAccountModule module) {
        return new TransferAccountModule_ProvideCurrencyNameFactory(module);
    }

    /**
     * Returns the module's value as is, so unlike get() a null name passes through unchecked.
     */
    public static String proxyProvideCurrencyName(TransferAccountModule instance) {
        return instance.provideCurrencyName();
    }
}
