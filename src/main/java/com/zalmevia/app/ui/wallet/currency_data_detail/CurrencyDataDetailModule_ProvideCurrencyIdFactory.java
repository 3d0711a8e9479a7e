/*
 * Exposes the module's currency id as a Provider<Integer>. get() calls provideCurrencyId() on
 * every request and refuses a null value, while the static proxy returns the module's value as an
 * int without that check.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyDataDetailModule_ProvideCurrencyIdFactory implements Factory<Integer> {
    private final CurrencyDataDetailModule module;

    public CurrencyDataDetailModule_ProvideCurrencyIdFactory(CurrencyDataDetailModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        // A null id ends here with a NullPointerException instead of being passed on to the
        // presenter's constructor.
        return Preconditions.checkNotNull(
                module.provideCurrencyId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(CurrencyDataDetailModule module) {
        return new CurrencyDataDetailModule_ProvideCurrencyIdFactory(module);
    }

    /** Proxies {@link CurrencyDataDetailModule#provideCurrencyId()}. */
    public static int proxyProvideCurrencyId(CurrencyDataDetailModule instance) {
        return instance.provideCurrencyId();
    }
}
