/*
 * Supplies the screen's view contract for injection; every provideContractView call returns the
 * instance given to the constructor.
 */
package com.zalmevia.app.ui.authentication;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthenticationModule {

    private final AuthenticationContract.View mView;

    public AuthenticationModule(AuthenticationContract.View view) {
        mView = view;
    }

    @Provides
    AuthenticationContract.View provideContractView() {
        return mView;
    }
}
