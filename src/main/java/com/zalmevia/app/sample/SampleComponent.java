/*
 * Declares the activity-scoped graph for SampleActivity, built from SampleModule and AppComponent,
 * with one inject entry point.
 */
package com.zalmevia.app.sample;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {SampleModule.class})
public interface SampleComponent {
    void inject(SampleActivity sampleActivity);
}
