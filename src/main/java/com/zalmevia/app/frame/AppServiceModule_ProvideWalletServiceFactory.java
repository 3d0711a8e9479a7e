/*
 * Supplies WalletService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideWalletService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideWalletServiceFactory
    implements Factory<WalletService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideWalletServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on each get() and stores nothing in between. If the module returns
   * null, the quoted message is thrown as a NullPointerException.
   */
  @Override public WalletService get() {
    return Preconditions.checkNotNull(
        module.provideWalletService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideWalletServiceFactory(module, retrofitProvider);
  }
}
