/*
 * Wires the authentication screen's object graph. The `Builder` collects an `AuthenticationModule`
 * and an `AppComponent`. `initialize` then creates the providers once, and `inject` hands the
 * resulting presenter to an `AuthenticationActivity`. The view comes from the module. The two
 * services are fetched from `AppComponent` each time their providers are asked.
 */
package com.zalmevia.app.ui.authentication;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.SysService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthenticationComponent implements AuthenticationComponent {
  private Provider<SysService> getSysServiceProvider;

  private Provider<MemberService> getMemberServiceProvider;

  private Provider<AuthenticationContract.View> provideContractViewProvider;

  private MembersInjector<AuthenticationPresenter> authenticationPresenterMembersInjector;

  private Provider<AuthenticationPresenter> authenticationPresenterProvider;

  private MembersInjector<AuthenticationActivity> authenticationActivityMembersInjector;

  private DaggerAuthenticationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.authenticationPresenterMembersInjector =
        AuthenticationPresenter_MembersInjector.create();

    this.provideContractViewProvider =
        AuthenticationModule_ProvideContractViewFactory.create(builder.authenticationModule);
    this.getSysServiceProvider = new SysServiceProvider(builder.appComponent);
    this.getMemberServiceProvider = new MemberServiceProvider(builder.appComponent);
    this.authenticationPresenterProvider =
        AuthenticationPresenter_Factory.create(
            authenticationPresenterMembersInjector,
            provideContractViewProvider,
            getSysServiceProvider,
            getMemberServiceProvider);
    this.authenticationActivityMembersInjector =
        AuthenticationActivity_MembersInjector.create(authenticationPresenterProvider);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    // The presenter for the activity comes from `authenticationPresenterProvider`, whose factory
    // builds a new presenter on every request, so each `inject` call can produce a separate
    // presenter.
    authenticationActivityMembersInjector.injectMembers(authenticationActivity);
  }

  public static final class Builder {
    private AuthenticationModule authenticationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory. A missing one fails here with an `IllegalStateException`
     * naming its class, rather than later during injection.
     */
    public AuthenticationComponent build() {
      if (authenticationModule == null) {
        throw new IllegalStateException(
            AuthenticationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationComponent(this);
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      // A null module is rejected when it is set, with a `NullPointerException`.
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts `AppComponent.getSysService` to `Provider`. It is called each time a presenter is
   * built, and a null return fails with the message shown.
   */
  private static class SysServiceProvider implements Provider<SysService> {
    private final AppComponent appComponent;

    SysServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SysService get() {
      return Preconditions.checkNotNull(
          appComponent.getSysService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as `SysServiceProvider`, for `getMemberService`.
   */
  private static class MemberServiceProvider implements Provider<MemberService> {
    private final AppComponent appComponent;

    MemberServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MemberService get() {
      return Preconditions.checkNotNull(
          appComponent.getMemberService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
