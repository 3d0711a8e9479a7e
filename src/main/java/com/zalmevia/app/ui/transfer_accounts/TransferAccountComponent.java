/*
 * Declares the per-activity graph for the transfer screen, built from AppComponent and
 * TransferAccountModule, and injecting the activity.
 */
package com.zalmevia.app.ui.transfer_accounts;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = AppComponent.class,
        modules = TransferAccountModule.class)
public interface TransferAccountComponent {
    void inject(TransferAccountActivity activity);
}
