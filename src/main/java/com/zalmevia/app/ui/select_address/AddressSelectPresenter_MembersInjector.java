/*
 * Runs the presenter's injected method setupListeners on a presenter that is already built; it
 * sets no fields.
 */
package com.zalmevia.app.ui.select_address;

import dagger.MembersInjector;

public final class AddressSelectPresenter_MembersInjector
    implements MembersInjector<AddressSelectPresenter> {
  public AddressSelectPresenter_MembersInjector() {
    
  }

  public static MembersInjector<AddressSelectPresenter> create() {
    return new AddressSelectPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(AddressSelectPresenter instance) {
    // A null instance fails here with a clear message rather than inside setupListeners.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  /**
   * Same call as injectMembers without the null check.
   */
  public static void injectSetupListeners(AddressSelectPresenter instance) {
    instance.setupListeners();
  }
}
