package com.zalmevia.app.sample;

import dagger.Provides;

@dagger.Module
public class SampleModule {
    private final SampleContract.View mView;

    /**
     * The view is fixed when the module is built and handed to the presenter unchanged.
     */
    public SampleModule(SampleContract.View view) {
        mView = view;
    }

    @Provides
    SampleContract.View provideContractView() {
        return mView;
    }
}
