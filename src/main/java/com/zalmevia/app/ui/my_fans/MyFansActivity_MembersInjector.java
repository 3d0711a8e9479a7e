/*
 * Sets MyFansActivity's injected presenter field from a provider; the component's inject method
 * runs it.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFansActivity_MembersInjector
    implements MembersInjector<MyFansActivity> {
  private final Provider<MyFansPresenter> mPresenterProvider;

  public MyFansActivity_MembersInjector(Provider<MyFansPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFansActivity> create(Provider<MyFansPresenter> mPresenterProvider) {
    return new MyFansActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFansActivity instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * A static form of the same assignment, without the null check.
   */
  public static void injectMPresenter(MyFansActivity instance, Provider<MyFansPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
