/*
 * Produces the contract view from an AuthenticationModule. get calls provideContractView and fails
 * with the given message if the result is null; create wraps a module in a new factory.
 */
package com.zalmevia.app.ui.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideContractViewFactory implements Factory<AuthenticationContract.View> {

    private final AuthenticationModule module;

    public AuthenticationModule_ProvideContractViewFactory(AuthenticationModule module) {
        this.module = module;
    }

    @Override
    public AuthenticationContract.View get() {
        return Preconditions.checkNotNull(
                module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthenticationContract.View> create(AuthenticationModule module) {
        return new AuthenticationModule_ProvideContractViewFactory(module);
    }

    /**
     * Proxies {@link AuthenticationModule#provideContractView()}.
     */
    public static AuthenticationContract.View proxyProvideContractView(AuthenticationModule module) {
        // Calls the provider directly, without the null check that get applies.
        return module.provideContractView();
    }
}
