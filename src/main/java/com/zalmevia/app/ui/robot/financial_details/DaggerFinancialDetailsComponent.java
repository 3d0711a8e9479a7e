/*
 * Wires the financial details screen's dependencies and injects them into
 * FinancialDetailsActivity. The Builder takes a FinancialDetailsModule and an AppComponent.
 * build() hands the builder to the private constructor, which runs initialize() once to link each
 * provider into the next. After that, inject() passes the activity to its members injector, which
 * reads the presenter from the provider chain. No object is created until inject() or a provider's
 * get() runs.
 */
package com.zalmevia.app.ui.robot.financial_details;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for FinancialDetailsActivity. The presenter is built from the view and the detail
 * type, which come from FinancialDetailsModule, and from RobotService and WalletService, which come
 * from AppComponent.
 */
public final class DaggerFinancialDetailsComponent implements FinancialDetailsComponent {
  private Provider<FinancialDetailsPresenter> financialDetailsPresenterProvider;
  private Provider<FinancialDetailsContract.View> provideContractViewProvider;
  private Provider<Integer> provideDetailTypeProvider;
  private Provider<RobotService> getRobotServiceProvider;
  private Provider<WalletService> getWalletServiceProvider;
  private MembersInjector<FinancialDetailsPresenter> financialDetailsPresenterMembersInjector;
  private MembersInjector<FinancialDetailsActivity> financialDetailsActivityMembersInjector;

  private DaggerFinancialDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. Each provider is assigned before the factory that takes it is created. If
   * the presenter factory were moved above the service providers, it would capture nulls.
   */
  private void initialize(final Builder builder) {
    this.financialDetailsPresenterMembersInjector = FinancialDetailsPresenter_MembersInjector.create();
    // The view and the detail type both come from the same module instance that was given to the
    // builder.
    this.provideContractViewProvider =
        FinancialDetailsModule_ProvideContractViewFactory.create(builder.financialDetailsModule);
    this.provideDetailTypeProvider =
        FinancialDetailsModule_ProvideDetailTypeFactory.create(builder.financialDetailsModule);
    // Each service provider asks the parent AppComponent on every get() and rejects a null result.
    this.getRobotServiceProvider = new Factory<RobotService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RobotService get() {
        return Preconditions.checkNotNull(
            appComponent.getRobotService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getWalletServiceProvider = new Factory<WalletService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WalletService get() {
        return Preconditions.checkNotNull(
            appComponent.getWalletService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The presenter factory takes the view, detail type, RobotService and WalletService providers,
    // so each presenter it builds gets all four.
    this.financialDetailsPresenterProvider =
        FinancialDetailsPresenter_Factory.create(
            financialDetailsPresenterMembersInjector,
            provideContractViewProvider,
            provideDetailTypeProvider,
            getRobotServiceProvider,
            getWalletServiceProvider);
    // The activity injector keeps only the presenter provider. The presenter is requested when
    // injection runs, not during initialize().
    this.financialDetailsActivityMembersInjector =
        FinancialDetailsActivity_MembersInjector.create(financialDetailsPresenterProvider);
  }

  @Override
  public void inject(FinancialDetailsActivity financialDetailsActivity) {
    // This runs on an already built component, so every provider used here was set in
    // initialize().
    financialDetailsActivityMembersInjector.injectMembers(financialDetailsActivity);
  }

  public static final class Builder {
    private FinancialDetailsModule financialDetailsModule;
    private AppComponent appComponent;

    /**
     * A private constructor, so the builder can only be reached through the static builder()
     * method.
     */
    private Builder() {}

    /**
     * Both FinancialDetailsModule and AppComponent are required. A missing one fails here with an
     * IllegalStateException naming it, not later during injection.
     */
    public FinancialDetailsComponent build() {
      if (financialDetailsModule == null) {
        throw new IllegalStateException(FinancialDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinancialDetailsComponent(this);
    }

    public Builder financialDetailsModule(FinancialDetailsModule financialDetailsModule) {
      // A null module is rejected here by checkNotNull, before build() runs its own missing-value
      // checks.
      this.financialDetailsModule = Preconditions.checkNotNull(financialDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
