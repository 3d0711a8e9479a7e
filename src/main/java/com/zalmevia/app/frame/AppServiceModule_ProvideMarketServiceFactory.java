/*
 * Supplies MarketService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideMarketService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.MarketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideMarketServiceFactory
    implements Factory<MarketService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideMarketServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on each get() and stores nothing in between. If the module returns
   * null, the quoted message is thrown as a NullPointerException.
   */
  @Override public MarketService get() {
    return Preconditions.checkNotNull(
        module.provideMarketService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideMarketServiceFactory(module, retrofitProvider);
  }
}
