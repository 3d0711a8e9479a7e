package com.zalmevia.app.frame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each get() builds a new Retrofit on the client from the provider. The component's singleton
 * scope turns that into one shared instance.
 */
public final class RetrofitModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitModule_ProviderRetrofitFactory(
      RetrofitModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override public Retrofit get() {
    return Preconditions.checkNotNull(
        module.providerRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module, Provider<OkHttpClient> clientProvider) {
    return new RetrofitModule_ProviderRetrofitFactory(module, clientProvider);
  }
}
