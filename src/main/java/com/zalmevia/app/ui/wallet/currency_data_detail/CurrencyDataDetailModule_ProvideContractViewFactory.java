/*
 * Supplies the screen's view object to the injection graph. get() asks the held module for
 * provideContractView() and rejects a null result, so consumers of get() always receive a non-null
 * view. create() builds the factory, and the static proxy calls the module directly without the
 * null check.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyDataDetailModule_ProvideContractViewFactory
        implements Factory<CurrencyDataDetailContract.View> {
    private final CurrencyDataDetailModule module;

    public CurrencyDataDetailModule_ProvideContractViewFactory(
            CurrencyDataDetailModule module) {
        this.module = module;
    }

    @Override
    public CurrencyDataDetailContract.View get() {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null, so the failure surfaces here.
        return Preconditions.checkNotNull(
                module.provideContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CurrencyDataDetailContract.View> create(
            CurrencyDataDetailModule module) {
        return new CurrencyDataDetailModule_ProvideContractViewFactory(module);
    }

    /** Proxies {@link CurrencyDataDetailModule#provideContractView()}. */
    public static CurrencyDataDetailContract.View proxyProvideContractView(
            CurrencyDataDetailModule instance) {
        return instance.provideContractView();
    }
}
