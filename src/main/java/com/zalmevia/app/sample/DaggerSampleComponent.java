/*
 * Builds the object graph for SampleActivity. The builder insists that both a SampleModule and an
 * AppComponent were supplied, then initialize chains the factories so that the module's view feeds
 * a presenter factory whose output is assigned to the activity's mPresenter on inject. No provider
 * here is wrapped in a cache, so each inject call makes a new SamplePresenter, and its
 * setupListeners runs as part of that creation.
 */
package com.zalmevia.app.sample;

import com.zalmevia.app.frame.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSampleComponent implements SampleComponent {

    private MembersInjector<SamplePresenter> samplePresenterMembersInjector;

    private Provider<SampleContract.View> provideContractViewProvider;

    private Provider<SamplePresenter> samplePresenterProvider;

    private MembersInjector<SampleActivity> sampleActivityMembersInjector;

    private DaggerSampleComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Order matters: each provider is built from the ones set before it, so the presenter
        // factory needs the members injector and the view provider to exist already.
        this.samplePresenterMembersInjector = SamplePresenter_MembersInjector.create();

        this.provideContractViewProvider = SampleModule_ProvideContractViewFactory.create(builder.sampleModule);

        this.samplePresenterProvider =
                SamplePresenter_Factory.create(samplePresenterMembersInjector, provideContractViewProvider);

        this.sampleActivityMembersInjector = SampleActivity_MembersInjector.create(samplePresenterProvider);
    }

    @Override
    public void inject(SampleActivity sampleActivity) {
        // Delegates to the activity injector, which asks the presenter provider for a new instance
        // and stores it in mPresenter.
        sampleActivityMembersInjector.injectMembers(sampleActivity);
    }

    public static final class Builder {
        private SampleModule sampleModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with an IllegalStateException that names the missing type's canonical name if
         * either setter was never called.
         */
        public SampleComponent build() {
            if (sampleModule == null) {
                throw new IllegalStateException(SampleModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSampleComponent(this);
        }

        public Builder sampleModule(SampleModule sampleModule) {
            // Null is rejected here, so build sees a null only when this setter was skipped.
            this.sampleModule = Preconditions.checkNotNull(sampleModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
