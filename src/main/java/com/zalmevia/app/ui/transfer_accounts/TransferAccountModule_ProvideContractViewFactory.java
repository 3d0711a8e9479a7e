/*
 * Supplies the module's contract view as a Factory, one per module, as the component creates it in
 * initialize. Each get returns the instance the module was built with, after a null check that
 * throws NullPointerException on null.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferAccountModule_ProvideContractViewFactory
    implements Factory<TransferAccountContract.View> {
  private final TransferAccountModule module;

  public TransferAccountModule_ProvideContractViewFactory(TransferAccountModule module) {
    this.module = module;
  }

  @Override
  public TransferAccountContract.View get() {
    // The static proxy makes the same module call available without a factory instance.
    TransferAccountContract.View result = proxyProvideContractView(module);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransferAccountContract.View> create(TransferAccountModule module) {
    return new TransferAccountModule_ProvideContractViewFactory(module);
  }

  /** Proxies {@link TransferAccountModule#provideContractView()}. */
  public static TransferAccountContract.View proxyProvideContractView(TransferAccountModule instance) {
    return instance.provideContractView();
  }
}
