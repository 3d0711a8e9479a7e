/*
 * Dagger members injector that fills CurrencyDataDetailActivity's @Inject presenter field from a
 * provider. injectMembers rejects a null activity. The static helper does the same assignment
 * without that check.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyDataDetailActivity_MembersInjector implements MembersInjector<CurrencyDataDetailActivity> {
    private final Provider<CurrencyDataDetailPresenter> mPresenterProvider;

    public CurrencyDataDetailActivity_MembersInjector(Provider<CurrencyDataDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(CurrencyDataDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injection; whether it returns the same presenter each
            // time depends on how it is scoped.
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    public static MembersInjector<CurrencyDataDetailActivity> create(Provider<CurrencyDataDetailPresenter> mPresenterProvider) {
        return new CurrencyDataDetailActivity_MembersInjector(mPresenterProvider);
    }

    /**
     * Reads from the provider passed in, not from a stored one, and does not check for null.
     */
    public static void injectMPresenter(CurrencyDataDetailActivity instance, Provider<CurrencyDataDetailPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
