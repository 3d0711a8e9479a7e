/*
 * Builds a new MyFansPresenter on each get call. It pulls the view, the fans service and both
 * counts from their providers, constructs the presenter, and then runs member injection on it.
 * Member injection is what calls setupListeners, so a presenter obtained here is already
 * registered with its view; calling the constructor directly skips that step.
 */
package com.zalmevia.app.ui.my_fans;

import com.zalmevia.app.frame.service.FansService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFansPresenter_Factory implements Factory<MyFansPresenter> {
  /**
   * Runs the presenter's injected methods after construction; for MyFansPresenter that is
   * setupListeners.
   */
  private final MembersInjector<MyFansPresenter> myFansPresenterMembersInjector;

  private final Provider<MyFansContract.View> viewProvider;

  private final Provider<FansService> fansServiceProvider;

  private final Provider<Integer> shareCountProvider;

  private final Provider<Integer> teamCountProvider;

  public MyFansPresenter_Factory(
      MembersInjector<MyFansPresenter> myFansPresenterMembersInjector,
      Provider<MyFansContract.View> viewProvider,
      Provider<FansService> fansServiceProvider,
      Provider<Integer> shareCountProvider,
      Provider<Integer> teamCountProvider) {
    this.myFansPresenterMembersInjector = myFansPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.fansServiceProvider = fansServiceProvider;
    this.shareCountProvider = shareCountProvider;
    this.teamCountProvider = teamCountProvider;
  }

  @Override
  public MyFansPresenter get() {
    // The provider order matches the constructor parameters; the two Integer values are unboxed to
    // int here, so a null from either count provider would throw a NullPointerException.
    return MembersInjectors.injectMembers(
        myFansPresenterMembersInjector,
        new MyFansPresenter(
            viewProvider.get(),
            fansServiceProvider.get(),
            shareCountProvider.get(),
            teamCountProvider.get()));
  }

  public static Factory<MyFansPresenter> create(
      MembersInjector<MyFansPresenter> myFansPresenterMembersInjector,
      Provider<MyFansContract.View> viewProvider,
      Provider<FansService> fansServiceProvider,
      Provider<Integer> shareCountProvider,
      Provider<Integer> teamCountProvider) {
    return new MyFansPresenter_Factory(
        myFansPresenterMembersInjector,
        viewProvider,
        fansServiceProvider,
        shareCountProvider,
        teamCountProvider);
  }
}
