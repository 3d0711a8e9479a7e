/*
 * Adapts SampleModule.provideContractView to a Factory. It calls the module on each get and turns
 * a null result into a NullPointerException carrying an explanatory message.
 */
package com.zalmevia.app.sample;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SampleModule_ProvideContractViewFactory implements Factory<SampleContract.View> {
    private final SampleModule module;

    public SampleModule_ProvideContractViewFactory(SampleModule module) {
        this.module = module;
    }

    @Override
    public SampleContract.View get() {
        // Nothing is cached: each get calls the module again, so whether the same view comes back
        // depends on the module.
        return Preconditions.checkNotNull(
                module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SampleContract.View> create(SampleModule module) {
        return new SampleModule_ProvideContractViewFactory(module);
    }

    /** Proxies {@link SampleModule#provideContractView()}. */
    public static SampleContract.View proxyProvideContractView(SampleModule instance) {
        // Returns the module's result as is, null included, unlike get.
        return instance.provideContractView();
    }
}
