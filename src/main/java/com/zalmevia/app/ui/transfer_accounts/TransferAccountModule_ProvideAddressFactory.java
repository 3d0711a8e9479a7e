/*
 * Supplies the module's address as a Factory that the component obtains through create. get reads
 * the value through the static proxy on every call and throws NullPointerException with a message
 * if the module holds null.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferAccountModule_ProvideAddressFactory
    implements Factory<String> {
  private final TransferAccountModule module;

  public TransferAccountModule_ProvideAddressFactory(TransferAccountModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String result = proxyProvideAddress(module);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(TransferAccountModule module) {
    return new TransferAccountModule_ProvideAddressFactory(module);
  }

  /** Proxies {@link TransferAccountModule#provideAddress()}. */
  public static String proxyProvideAddress(TransferAccountModule instance) {
    return instance.provideAddress();
  }
}
