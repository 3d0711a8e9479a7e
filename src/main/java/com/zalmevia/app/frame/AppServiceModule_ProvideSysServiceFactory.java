/*
 * Supplies SysService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideSysService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.SysService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideSysServiceFactory implements Factory<SysService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideSysServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on every get(). This class keeps no instance between calls, and a null
   * result throws with the quoted message.
   */
  @Override public SysService get() {
    return Preconditions.checkNotNull(
        module.provideSysService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SysService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideSysServiceFactory(module, retrofitProvider);
  }
}
