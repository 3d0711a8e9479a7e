/*
 * Sets the activity's presenter field from a provider; the component calls injectMembers when
 * inject(activity) runs.
 */
package com.zalmevia.app.ui.select_address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressSelectActivity_MembersInjector
    implements MembersInjector<AddressSelectActivity> {
  private final Provider<AddressSelectPresenter> mPresenterProvider;

  public AddressSelectActivity_MembersInjector(Provider<AddressSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressSelectActivity> create(
      Provider<AddressSelectPresenter> mPresenterProvider) {
    return new AddressSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressSelectActivity instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether the presenter is new or shared depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Writes the same field as injectMembers but skips the null check.
   */
  public static void injectMPresenter(
      AddressSelectActivity instance, Provider<AddressSelectPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
