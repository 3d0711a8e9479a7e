/*
 * Builds a CurrencyDataDetailPresenter on each get(). It pulls the view, WalletService, currency
 * id and currency name from their providers in constructor order, constructs the presenter, and
 * then hands it to the members injector, which runs the presenter's @Inject method. Nothing is
 * cached, so two get() calls yield two presenters and two rounds of setPresenter on the view.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link CurrencyDataDetailPresenter} instances.
 */
public final class CurrencyDataDetailPresenter_Factory
        implements Factory<CurrencyDataDetailPresenter> {
    /**
     * Applied after construction; its injectMembers calls setupListeners, so the presenter is not
     * bound to the view until that step runs.
     */
    private final MembersInjector<CurrencyDataDetailPresenter>
            currencyDataDetailPresenterMembersInjector;
    private final Provider<CurrencyDataDetailContract.View> viewProvider;
    private final Provider<WalletService> walletServiceProvider;
    private final Provider<Integer> currencyIdProvider;
    private final Provider<String> currencyNameProvider;

    public CurrencyDataDetailPresenter_Factory(
            MembersInjector<CurrencyDataDetailPresenter> currencyDataDetailPresenterMembersInjector,
            Provider<CurrencyDataDetailContract.View> viewProvider,
            Provider<WalletService> walletServiceProvider,
            Provider<Integer> currencyIdProvider,
            Provider<String> currencyNameProvider) {
        this.currencyDataDetailPresenterMembersInjector =
                currencyDataDetailPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.walletServiceProvider = walletServiceProvider;
        this.currencyIdProvider = currencyIdProvider;
        this.currencyNameProvider = currencyNameProvider;
    }

    @Override
    public CurrencyDataDetailPresenter get() {
        // The providers are read on every call, and MembersInjectors.injectMembers returns the
        // same instance it just injected, so the caller receives a fully set-up presenter.
        return MembersInjectors.injectMembers(
                currencyDataDetailPresenterMembersInjector,
                new CurrencyDataDetailPresenter(
                        viewProvider.get(),
                        walletServiceProvider.get(),
                        currencyIdProvider.get(),
                        currencyNameProvider.get()));
    }

    /**
     * Static entry used by the component's wiring; the arguments are stored as given, and none of
     * the providers is called until get() runs.
     */
    public static Factory<CurrencyDataDetailPresenter> create(
            MembersInjector<CurrencyDataDetailPresenter> currencyDataDetailPresenterMembersInjector,
            Provider<CurrencyDataDetailContract.View> viewProvider,
            Provider<WalletService> walletServiceProvider,
            Provider<Integer> currencyIdProvider,
            Provider<String> currencyNameProvider) {
        return new CurrencyDataDetailPresenter_Factory(
                currencyDataDetailPresenterMembersInjector,
                viewProvider,
                walletServiceProvider,
                currencyIdProvider,
                currencyNameProvider);
    }
}
