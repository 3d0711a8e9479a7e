/*
 * Fills SampleActivity's mPresenter field from a presenter provider. The instance method rejects a
 * null activity, while the static injectMPresenter writes the field with no such check.
 */
package com.zalmevia.app.sample;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SampleActivity_MembersInjector implements MembersInjector<SampleActivity> {
    @SuppressWarnings("NullableProblems")
    private final Provider<SamplePresenter> mPresenterProvider;

    public SampleActivity_MembersInjector(Provider<SamplePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SampleActivity> create(Provider<SamplePresenter> mPresenterProvider) {
        return new SampleActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SampleActivity instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The provider is called on every injection, so an unscoped provider yields a new
        // presenter each time.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(SampleActivity instance, Provider<SamplePresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
