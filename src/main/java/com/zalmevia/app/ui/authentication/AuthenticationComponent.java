/*
 * Declares the activity-scoped graph for AuthenticationActivity, drawing on AuthenticationModule
 * and AppComponent, with one inject method filling the activity's fields.
 */
package com.zalmevia.app.ui.authentication;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {AuthenticationModule.class})
public interface AuthenticationComponent {
    void inject(AuthenticationActivity authenticationActivity);
}
