/*
 * Per-activity graph that takes app-wide bindings from AppComponent and the contract view from
 * AddressSelectModule, and fills the activity's presenter field.
 */
package com.zalmevia.app.ui.select_address;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = AddressSelectModule.class)
public interface AddressSelectComponent {

    void inject(AddressSelectActivity activity);

}
