/*
 * Builds a new `AuthenticationPresenter` on every `get()` call. It pulls the view, `SysService`
 * and `MemberService` from their providers and passes them to the constructor. It then runs the
 * members injector on the new instance, so `setupListeners` has registered the presenter with its
 * view before the presenter is returned. Each call asks the providers again, so whether those
 * dependencies are shared depends on the providers themselves.
 */
package com.zalmevia.app.ui.authentication;

import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.SysService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthenticationPresenter_Factory implements Factory<AuthenticationPresenter> {
  private final MembersInjector<AuthenticationPresenter> authenticationPresenterMembersInjector;

  private final Provider<AuthenticationContract.View> viewProvider;

  private final Provider<SysService> sysServiceProvider;

  private final Provider<MemberService> memberServiceProvider;

  public AuthenticationPresenter_Factory(
      MembersInjector<AuthenticationPresenter> authenticationPresenterMembersInjector,
      Provider<AuthenticationContract.View> viewProvider,
      Provider<SysService> sysServiceProvider,
      Provider<MemberService> memberServiceProvider) {
    this.authenticationPresenterMembersInjector = authenticationPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.sysServiceProvider = sysServiceProvider;
    this.memberServiceProvider = memberServiceProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    // `MembersInjectors.injectMembers` applies the injector to the instance and returns that same
    // instance, so constructor injection and method injection both finish before the caller sees
    // it.
    return MembersInjectors.injectMembers(
        authenticationPresenterMembersInjector,
        new AuthenticationPresenter(
            viewProvider.get(), sysServiceProvider.get(), memberServiceProvider.get()));
  }

  /**
   * Only wraps the constructor, so a graph can hold this as a plain `Factory`.
   */
  public static Factory<AuthenticationPresenter> create(
      MembersInjector<AuthenticationPresenter> authenticationPresenterMembersInjector,
      Provider<AuthenticationContract.View> viewProvider,
      Provider<SysService> sysServiceProvider,
      Provider<MemberService> memberServiceProvider) {
    return new AuthenticationPresenter_Factory(
        authenticationPresenterMembersInjector,
        viewProvider,
        sysServiceProvider,
        memberServiceProvider);
  }
}
