/*
 * Creates one SamplePresenter per get call. The view is pulled from viewProvider and passed to the
 * constructor, and the new instance is then run through the members injector, so setupListeners
 * has already fired by the time it is returned.
 */
package com.zalmevia.app.sample;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SamplePresenter_Factory implements Factory<SamplePresenter> {
    private final MembersInjector<SamplePresenter> samplePresenterMembersInjector;
    private final Provider<SampleContract.View> viewProvider;

    public SamplePresenter_Factory(MembersInjector<SamplePresenter> samplePresenterMembersInjector, Provider<SampleContract.View> viewProvider) {
        this.samplePresenterMembersInjector = samplePresenterMembersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public SamplePresenter get() {
        // MembersInjectors.injectMembers applies the injector and returns the same instance, which
        // lets construction and injection fit in one expression.
        return MembersInjectors.injectMembers(
                samplePresenterMembersInjector, new SamplePresenter(viewProvider.get()));
    }

    public static Factory<SamplePresenter> create(
            MembersInjector<SamplePresenter> samplePresenterMembersInjector, Provider<SampleContract.View> viewProvider) {
        return new SamplePresenter_Factory(samplePresenterMembersInjector, viewProvider);
    }
}
