/*
 * Supplies InformationService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideInformationService, and passes the result through
 * Preconditions.checkNotNull. create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.InformationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideInformationServiceFactory
    implements Factory<InformationService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideInformationServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on each get() and stores nothing in between. If the module returns
   * null, the quoted message is thrown as a NullPointerException.
   */
  @Override public InformationService get() {
    return Preconditions.checkNotNull(
        module.provideInformationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InformationService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideInformationServiceFactory(module, retrofitProvider);
  }
}
