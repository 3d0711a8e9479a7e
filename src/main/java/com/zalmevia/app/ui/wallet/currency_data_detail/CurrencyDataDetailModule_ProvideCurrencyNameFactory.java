/*
 * Exposes the module's currency name as a Provider<String>. get() calls provideCurrencyName() on
 * every request and refuses null, while the static proxy hands back the module's value unchecked.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyDataDetailModule_ProvideCurrencyNameFactory implements Factory<String> {
    private final CurrencyDataDetailModule module;

    public CurrencyDataDetailModule_ProvideCurrencyNameFactory(CurrencyDataDetailModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A null name fails here with a NullPointerException rather than reaching setInitData on
        // the view.
        return Preconditions.checkNotNull(
                module.provideCurrencyName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(CurrencyDataDetailModule module) {
        return new CurrencyDataDetailModule_ProvideCurrencyNameFactory(module);
    }

    /** Proxies {@link CurrencyDataDetailModule#provideCurrencyName()}. */
    public static String proxyProvideCurrencyName(CurrencyDataDetailModule instance) {
        return instance.provideCurrencyName();
    }
}
