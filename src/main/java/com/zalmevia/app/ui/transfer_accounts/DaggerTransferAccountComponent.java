/*
 * Assembles the dependency graph for the transfer screen and injects its activity. The Builder
 * must receive both a TransferAccountModule and an AppComponent before build. The constructor then
 * wires providers for the view, wallet service, currency id, currency name and address into the
 * presenter provider, and that provider into the activity injector. inject hands the activity to
 * that injector, which sets its presenter field.
 */
package com.zalmevia.app.ui.transfer_accounts;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTransferAccountComponent implements TransferAccountComponent {
  private MembersInjector<TransferAccountPresenter> transferAccountPresenterMembersInjector;

  private Provider<TransferAccountContract.View> provideContractViewProvider;

  private Provider<WalletService> getWalletServiceProvider;

  private Provider<Integer> provideCurrencyIdProvider;

  private Provider<String> provideCurrencyNameProvider;

  private Provider<String> provideAddressProvider;

  private Provider<TransferAccountPresenter> transferAccountPresenterProvider;

  private MembersInjector<TransferAccountActivity> transferAccountActivityMembersInjector;

  private DaggerTransferAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before the presenter factory that takes it, and the
   * presenter provider before the activity injector that takes it; reordering would hand null
   * providers to those factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.transferAccountPresenterMembersInjector =
        TransferAccountPresenter_MembersInjector.create();

    this.provideContractViewProvider =
        TransferAccountModule_ProvideContractViewFactory.create(builder.transferAccountModule);
    // The wallet service comes from the parent AppComponent rather than the module, through the
    // adapter class at the bottom.
    this.getWalletServiceProvider =
        new com_zalmevia_app_frame_AppComponent_getWalletService(builder.appComponent);
    this.provideCurrencyIdProvider =
        TransferAccountModule_ProvideCurrencyIdFactory.create(builder.transferAccountModule);
    this.provideCurrencyNameProvider =
        TransferAccountModule_ProvideCurrencyNameFactory.create(builder.transferAccountModule);
    this.provideAddressProvider =
        TransferAccountModule_ProvideAddressFactory.create(builder.transferAccountModule);
    // The presenter takes six inputs: its own member injector, the view, the wallet service, the
    // currency id, the currency name and the address.
    this.transferAccountPresenterProvider =
        TransferAccountPresenter_Factory.create(
            transferAccountPresenterMembersInjector,
            provideContractViewProvider,
            getWalletServiceProvider,
            provideCurrencyIdProvider,
            provideCurrencyNameProvider,
            provideAddressProvider);
    this.transferAccountActivityMembersInjector =
        TransferAccountActivity_MembersInjector.create(transferAccountPresenterProvider);
  }

  @Override
  public void inject(TransferAccountActivity activity) {
    transferAccountActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TransferAccountModule transferAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with an IllegalStateException naming the
     * class, rather than later during injection.
     */
    public TransferAccountComponent build() {
      if (transferAccountModule == null) {
        throw new IllegalStateException(
            TransferAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransferAccountComponent(this);
    }

    /**
     * Null is rejected at once by checkNotNull, so the field is only ever unset or non-null when
     * build checks it.
     */
    public Builder transferAccountModule(TransferAccountModule transferAccountModule) {
      this.transferAccountModule = Preconditions.checkNotNull(transferAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getWalletService to a Provider, asking the component on each get and
   * throwing NullPointerException if it returns null.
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
          appComponent.getWalletService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
