/*
 * Dagger factory that supplies the contract view by asking the module for it on each get call.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFansModule_ProvideContractViewFactory implements Factory<MyFansContract.View> {
  private final MyFansModule module;

  public MyFansModule_ProvideContractViewFactory(MyFansModule module) {
    this.module = module;
  }

  @Override
  public MyFansContract.View get() {
    // A null view from the module fails here with this message instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the result typed as a Factory.
   */
  public static Factory<MyFansContract.View> create(MyFansModule module) {
    return new MyFansModule_ProvideContractViewFactory(module);
  }

  /** Proxies {@link MyFansModule#provideContractView()}. */
  public static MyFansContract.View proxyProvideContractView(MyFansModule instance) {
    return instance.provideContractView();
  }
}
