/*
 * Finishes injecting an `AuthenticationPresenter` by calling `setupListeners`, its single
 * member-injection step. A null instance fails at once with a `NullPointerException`.
 */
package com.zalmevia.app.ui.authentication;

import dagger.MembersInjector;

public final class AuthenticationPresenter_MembersInjector
    implements MembersInjector<AuthenticationPresenter> {
  public AuthenticationPresenter_MembersInjector() {}

  public static MembersInjector<AuthenticationPresenter> create() {
    return new AuthenticationPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(AuthenticationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  /**
   * Does the same as `injectMembers` but skips the null check.
   */
  public static void injectSetupListeners(AuthenticationPresenter instance) {
    instance.setupListeners();
  }
}
