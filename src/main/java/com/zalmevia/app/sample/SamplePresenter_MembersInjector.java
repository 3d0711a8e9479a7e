/*
 * Performs SamplePresenter's method injection by calling setupListeners; the instance method
 * rejects null and the static helper does not.
 */
package com.zalmevia.app.sample;

import dagger.MembersInjector;

public final class SamplePresenter_MembersInjector implements MembersInjector<SamplePresenter> {

    public static MembersInjector<SamplePresenter> create() {
        return new SamplePresenter_MembersInjector();
    }

    @Override
    public void injectMembers(SamplePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This call is what links the presenter to its view.
        instance.setupListeners();
    }

    public static void injectSetupListeners(SamplePresenter instance) {
        instance.setupListeners();
    }
}
