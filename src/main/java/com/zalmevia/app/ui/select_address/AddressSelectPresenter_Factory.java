/*
 * Builds a presenter on each get call: it takes the view and SysService from their providers, runs
 * the constructor, then applies the members injector, which calls setupListeners. Every presenter
 * it returns has therefore already registered itself with its view.
 */
package com.zalmevia.app.ui.select_address;

import com.zalmevia.app.frame.service.SysService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddressSelectPresenter_Factory implements Factory<AddressSelectPresenter> {
  private final MembersInjector<AddressSelectPresenter> addressSelectPresenterMembersInjector;
  private final Provider<AddressSelectContract.View> viewProvider;
  private final Provider<SysService> sysServiceProvider;
  
  public AddressSelectPresenter_Factory(MembersInjector<AddressSelectPresenter> addressSelectPresenterMembersInjector, Provider<AddressSelectContract.View> viewProvider, Provider<SysService> sysServiceProvider) {  
    this.addressSelectPresenterMembersInjector = addressSelectPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.sysServiceProvider = sysServiceProvider;
  }

  @Override
  public AddressSelectPresenter get() {
    // The constructor must come first: setupListeners reads mView, which only the constructor
    // sets.
    return MembersInjectors.injectMembers(addressSelectPresenterMembersInjector, new AddressSelectPresenter(viewProvider.get(), sysServiceProvider.get()));
  }

  /**
   * Static entry point the component uses to wire the presenter's members injector and providers.
   */
  public static Factory<AddressSelectPresenter> create(MembersInjector<AddressSelectPresenter> addressSelectPresenterMembersInjector, Provider<AddressSelectContract.View> viewProvider, Provider<SysService> sysServiceProvider) {    return new AddressSelectPresenter_Factory(addressSelectPresenterMembersInjector, viewProvider, sysServiceProvider);  }
}
