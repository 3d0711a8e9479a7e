/*
 * Assembles the currency detail screen's object graph and injects it into
 * CurrencyDataDetailActivity. The Builder collects a CurrencyDataDetailModule and an AppComponent,
 * and initialize then wires factories over the module, a WalletService adapter over the
 * AppComponent, the presenter factory built from those, and finally the activity's members
 * injector. inject() is the only public entry point. No provider here caches its result, so each
 * presenter request builds a fresh presenter.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCurrencyDataDetailComponent implements CurrencyDataDetailComponent {
    private MembersInjector<CurrencyDataDetailPresenter>
            currencyDataDetailPresenterMembersInjector;
    private Provider<CurrencyDataDetailContract.View> provideContractViewProvider;
    private Provider<WalletService> getWalletServiceProvider;
    private Provider<Integer> provideCurrencyIdProvider;
    private Provider<String> provideCurrencyNameProvider;
    private Provider<CurrencyDataDetailPresenter> currencyDataDetailPresenterProvider;
    private MembersInjector<CurrencyDataDetailActivity> currencyDataDetailActivityMembersInjector;

    private DaggerCurrencyDataDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the presenter factory takes the members injector and the four providers, so
     * they are assigned first, and the activity injector is built last from the presenter
     * provider. Module values are not read at this point, only when a provider's get() runs.
     */
    private void initialize(final Builder builder) {
        this.currencyDataDetailPresenterMembersInjector =
                CurrencyDataDetailPresenter_MembersInjector.create();
        this.provideContractViewProvider =
                CurrencyDataDetailModule_ProvideContractViewFactory.create(
                        builder.currencyDataDetailModule);
        // WalletService comes from the parent AppComponent through the adapter class below, not
        // from the module.
        this.getWalletServiceProvider =
                new com_zalmevia_app_frame_AppComponent_getWalletService(builder.appComponent);
        this.provideCurrencyIdProvider =
                CurrencyDataDetailModule_ProvideCurrencyIdFactory.create(
                        builder.currencyDataDetailModule);
        this.provideCurrencyNameProvider =
                CurrencyDataDetailModule_ProvideCurrencyNameFactory.create(
                        builder.currencyDataDetailModule);
        this.currencyDataDetailPresenterProvider =
                CurrencyDataDetailPresenter_Factory.create(
                        currencyDataDetailPresenterMembersInjector,
                        provideContractViewProvider,
                        getWalletServiceProvider,
                        provideCurrencyIdProvider,
                        provideCurrencyNameProvider);
        this.currencyDataDetailActivityMembersInjector =
                CurrencyDataDetailActivity_MembersInjector.create(currencyDataDetailPresenterProvider);
    }

    /**
     * Delegates to the activity's members injector, which was given the presenter provider during
     * initialize.
     */
    @Override
    public void inject(CurrencyDataDetailActivity activity) {
        currencyDataDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts AppComponent.getWalletService() to the Provider interface, calling it on every get()
     * and rejecting null with a NullPointerException.
     */
    private static class com_zalmevia_app_frame_AppComponent_getWalletService
            implements Provider<WalletService> {
        private final AppComponent appComponent;

        com_zalmevia_app_frame_AppComponent_getWalletService(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WalletService get() {
            return Preconditions.checkNotNull(
                    appComponent.getWalletService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent appComponent;
        private CurrencyDataDetailModule currencyDataDetailModule;

        private Builder() {
        }

        /**
         * Both dependencies are required; the module is checked first, so when neither is set the
         * error names CurrencyDataDetailModule.
         */
        public CurrencyDataDetailComponent build() {
            if (currencyDataDetailModule == null) {
                throw new IllegalStateException(
                        CurrencyDataDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCurrencyDataDetailComponent(this);
        }

        /**
         * Passing null throws a NullPointerException at once, and calling the setter again
         * replaces the earlier module; the appComponent setter behaves the same way.
         */
        public Builder currencyDataDetailModule(CurrencyDataDetailModule currencyDataDetailModule) {
            this.currencyDataDetailModule = Preconditions.checkNotNull(currencyDataDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
