/*
 * Fills FinancialDetailsActivity's presenter field from a provider. create() wraps the provider,
 * and each injectMembers call asks it for a presenter with get().
 */
package com.zalmevia.app.ui.robot.financial_details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinancialDetailsActivity_MembersInjector
    implements MembersInjector<FinancialDetailsActivity> {
  /**
   * Whether repeated calls return the same presenter depends on this provider, not on the
   * injector.
   */
  private final Provider<FinancialDetailsPresenter> mPresenterProvider;

  public FinancialDetailsActivity_MembersInjector(Provider<FinancialDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinancialDetailsActivity> create(Provider<FinancialDetailsPresenter> mPresenterProvider) {
    return new FinancialDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinancialDetailsActivity instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is replaced on every call, so injecting twice overwrites the first presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static variant for the single field; unlike injectMembers, it does no null check.
   */
  public static void injectMPresenter(FinancialDetailsActivity instance, Provider<FinancialDetailsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
