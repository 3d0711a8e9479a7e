/*
 * Supplies FansService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideFansService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.FansService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideFansServiceFactory implements Factory<FansService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideFansServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on every get(). This class keeps no instance between calls, and a null
   * result throws with the quoted message.
   */
  @Override public FansService get() {
    return Preconditions.checkNotNull(
        module.provideFansService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FansService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideFansServiceFactory(module, retrofitProvider);
  }
}
