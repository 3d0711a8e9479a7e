/*
 * Sets the activity's presenter field from a presenter provider; injectMembers checks for null
 * first, while injectMPresenter does the same assignment without that check.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferAccountActivity_MembersInjector
    implements MembersInjector<TransferAccountActivity> {
  private final Provider<TransferAccountPresenter> mPresenterProvider;

  public TransferAccountActivity_MembersInjector(
      Provider<TransferAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferAccountActivity> create(
      Provider<TransferAccountPresenter> mPresenterProvider) {
    return new TransferAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferAccountActivity instance) {
    // Null is rejected with a NullPointerException and a message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten on every call with whatever the provider returns.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      TransferAccountActivity instance, Provider<TransferAccountPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
