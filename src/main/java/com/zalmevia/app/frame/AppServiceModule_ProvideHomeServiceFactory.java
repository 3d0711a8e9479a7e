/*
 * Supplies HomeService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideHomeService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.HomeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideHomeServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on every get(). This class keeps no instance between calls, and a null
   * result throws with the quoted message.
   */
  @Override public HomeService get() {
    return Preconditions.checkNotNull(
        module.provideHomeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideHomeServiceFactory(module, retrofitProvider);
  }
}
