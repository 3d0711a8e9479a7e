/*
 * Supplies the picker fragment, passed in at construction, as the contract view the presenter is
 * built with.
 */
package com.zalmevia.app.ui.select_address;

import dagger.Module;
import dagger.Provides;

@Module
public class AddressSelectModule {

    private final AddressSelectContract.View mView;

    public AddressSelectModule(AddressSelectContract.View view) {
        mView = view;
    }

    @Provides
    AddressSelectContract.View provideContractView() {
        return mView;
    }

}
