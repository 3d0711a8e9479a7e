/*
 * Supplies MemberService: get() takes a Retrofit from the stored Provider, hands it to
 * AppServiceModule.provideMemberService, and passes the result through Preconditions.checkNotNull.
 * create is a static shortcut for the constructor.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.MemberService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppServiceModule_ProvideMemberServiceFactory implements Factory<MemberService> {
  private final AppServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppServiceModule_ProvideMemberServiceFactory(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on each get() and stores nothing in between. If the module returns
   * null, the quoted message is thrown as a NullPointerException.
   */
  @Override public MemberService get() {
    return Preconditions.checkNotNull(
        module.provideMemberService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberService> create(
      AppServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AppServiceModule_ProvideMemberServiceFactory(module, retrofitProvider);
  }
}
