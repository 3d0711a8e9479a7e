/*
 * Runs the presenter's injected setupListeners method after construction, so the view receives the
 * presenter and the initial counts.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.MembersInjector;

public final class MyFansPresenter_MembersInjector implements MembersInjector<MyFansPresenter> {
  public MyFansPresenter_MembersInjector() {}

  public static MembersInjector<MyFansPresenter> create() {
    return new MyFansPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(MyFansPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  /**
   * Unlike injectMembers, this static path has no null check, so a null instance fails with a
   * plain NullPointerException.
   */
  public static void injectSetupListeners(MyFansPresenter instance) {
    instance.setupListeners();
  }
}
