/*
 * Builds the object graph that gives MyFansActivity its presenter. The builder must receive both
 * the module and the app component before build is called. initialize then wires the providers:
 * the presenter factory takes the view and both counts from the module, and the fans service from
 * the app component. inject hands the activity to a members injector, which asks the presenter
 * provider for an instance.
 */
package com.zalmevia.app.ui.my_fans;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.service.FansService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyFansComponent implements MyFansComponent {
  private Provider<MyFansPresenter> myFansPresenterProvider;
  private Provider<MyFansContract.View> provideContractViewProvider;
  private Provider<FansService> getFansServiceProvider;
  private Provider<Integer> provideShareCountProvider;
  private Provider<Integer> provideTeamCountProvider;
  private MembersInjector<MyFansPresenter> myFansPresenterMembersInjector;
  private MembersInjector<MyFansActivity> myFansActivityMembersInjector;

  private DaggerMyFansComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.myFansPresenterMembersInjector = MyFansPresenter_MembersInjector.create();
    this.provideContractViewProvider =
        MyFansModule_ProvideContractViewFactory.create(builder.myFansModule);
    // Adapts the app component to a Provider. Each get calls getFansService again and throws if it
    // returns null.
    this.getFansServiceProvider = new Factory<FansService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FansService get() {
        return Preconditions.checkNotNull(
            appComponent.getFansService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideShareCountProvider =
        MyFansModule_ProvideShareCountFactory.create(builder.myFansModule);
    this.provideTeamCountProvider =
        MyFansModule_ProvideTeamCountFactory.create(builder.myFansModule);
    // This must come after its four inputs are assigned, because create receives these provider
    // fields as they stand at this point.
    this.myFansPresenterProvider =
        MyFansPresenter_Factory.create(
            myFansPresenterMembersInjector,
            provideContractViewProvider,
            getFansServiceProvider,
            provideShareCountProvider,
            provideTeamCountProvider);
    this.myFansActivityMembersInjector =
        MyFansActivity_MembersInjector.create(myFansPresenterProvider);
  }

  @Override
  public void inject(MyFansActivity myFansActivity) {
    myFansActivityMembersInjector.injectMembers(myFansActivity);
  }

  public static final class Builder {
    private MyFansModule myFansModule;
    private AppComponent appComponent;

    private Builder() {}

    public MyFansComponent build() {
      // build refuses to go on without either dependency. The setters already reject null, so only
      // a setter that was never called reaches these checks.
      if (myFansModule == null) {
        throw new IllegalStateException(MyFansModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFansComponent(this);
    }

    public Builder myFansModule(MyFansModule myFansModule) {
      this.myFansModule = Preconditions.checkNotNull(myFansModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
