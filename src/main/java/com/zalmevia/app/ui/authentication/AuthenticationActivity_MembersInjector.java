/*
 * Assigns AuthenticationActivity's mPresenter from a provider. injectMembers throws a
 * NullPointerException for a null activity, while injectMPresenter writes the field without that
 * check.
 */
package com.zalmevia.app.ui.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
        implements MembersInjector<AuthenticationActivity> {
    /**
     * The provider is not checked at construction; a null provider only fails when injection calls
     * get.
     */
    @SuppressWarnings("NullableProblems")
    private final Provider<AuthenticationPresenter> mPresenterProvider;

    public AuthenticationActivity_MembersInjector(
            Provider<AuthenticationPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AuthenticationActivity> create(
            Provider<AuthenticationPresenter> mPresenterProvider) {
        return new AuthenticationActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AuthenticationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get runs on each call, so repeated injection receives whatever new or shared instance
        // the provider supplies.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(
            AuthenticationActivity instance, Provider<AuthenticationPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
