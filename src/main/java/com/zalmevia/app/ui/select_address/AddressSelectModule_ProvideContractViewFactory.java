/*
 * Wraps the module's provider method as a Factory the component can call each time it needs the
 * contract view.
 */
package com.zalmevia.app.ui.select_address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressSelectModule_ProvideContractViewFactory
    implements Factory<AddressSelectContract.View> {
  private final AddressSelectModule module;

  public AddressSelectModule_ProvideContractViewFactory(AddressSelectModule module) {
    this.module = module;
  }

  @Override
  public AddressSelectContract.View get() {
    // A null view from the module fails here with a NullPointerException instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressSelectContract.View> create(AddressSelectModule module) {
    return new AddressSelectModule_ProvideContractViewFactory(module);
  }

  /** Proxies {@link AddressSelectModule#provideContractView()}. */
  public static AddressSelectContract.View proxyProvideContractView(
      AddressSelectModule instance) {
    // Calls the module directly, without the null check done in get.
    return instance.provideContractView();
  }
}
