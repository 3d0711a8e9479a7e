package com.zalmevia.app.frame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new client. The component's singleton scope turns that into one shared
 * instance.
 */
public final class OkHttpModule_ProviderOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  public OkHttpModule_ProviderOkHttpClientFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.providerOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpModule module) {
    return new OkHttpModule_ProviderOkHttpClientFactory(module);
  }
}
