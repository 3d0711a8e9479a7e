/*
 * Builds the object graph for the address selection screen and injects it into
 * AddressSelectActivity. The Builder collects an AddressSelectModule and the app-wide
 * AppComponent, and build refuses to continue unless both are set. initialize then chains the
 * providers so that the module supplies the contract view and the app component supplies
 * SysService. Both feed the presenter factory, whose provider in turn feeds the activity's members
 * injector. Calling inject(activity) is the only way in: it fills the activity's injected fields
 * from that chain.
 */
package com.zalmevia.app.ui.select_address;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.SysService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddressSelectComponent implements AddressSelectComponent {
  private MembersInjector<AddressSelectPresenter> addressSelectPresenterMembersInjector;

  private Provider<AddressSelectContract.View> provideContractViewProvider;

  private Provider<SysService> getSysServiceProvider;

  private Provider<AddressSelectPresenter> addressSelectPresenterProvider;

  private MembersInjector<AddressSelectActivity> addressSelectActivityMembersInjector;

  private DaggerAddressSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each provider is built from ones assigned above it. The presenter
   * factory needs the view and SysService providers, and the activity injector needs the presenter
   * provider.
   */
  private void initialize(final Builder builder) {
    this.addressSelectPresenterMembersInjector =
        AddressSelectPresenter_MembersInjector.create();
    this.provideContractViewProvider =
        AddressSelectModule_ProvideContractViewFactory.create(builder.addressSelectModule);
    this.getSysServiceProvider =
        new AppComponentSysServiceProvider(builder.appComponent);
    this.addressSelectPresenterProvider =
        AddressSelectPresenter_Factory.create(
            addressSelectPresenterMembersInjector,
            provideContractViewProvider,
            getSysServiceProvider);
    this.addressSelectActivityMembersInjector =
        AddressSelectActivity_MembersInjector.create(addressSelectPresenterProvider);
  }

  @Override
  public void inject(AddressSelectActivity activity) {
    // This fills the activity's injected fields, including its presenter, from
    // addressSelectPresenterProvider.
    addressSelectActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddressSelectModule addressSelectModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component fails here with IllegalStateException naming the missing
     * type. The setters below reject null at the moment they are called.
     */
    public AddressSelectComponent build() {
      if (addressSelectModule == null) {
        throw new IllegalStateException(
            AddressSelectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddressSelectComponent(this);
    }

    public Builder addressSelectModule(AddressSelectModule addressSelectModule) {
      this.addressSelectModule = Preconditions.checkNotNull(addressSelectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This asks the app component for SysService on every get() rather than once, and throws if the
   * component hands back null.
   */
  private static class AppComponentSysServiceProvider implements Provider<SysService> {
    private final AppComponent appComponent;

    AppComponentSysServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SysService get() {
      return Preconditions.checkNotNull(
          appComponent.getSysService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
