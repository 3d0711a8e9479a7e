/*
 * A per-activity Dagger component for the currency detail screen. It depends on AppComponent and
 * uses CurrencyDataDetailModule.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = CurrencyDataDetailModule.class)
public interface CurrencyDataDetailComponent {
    void inject(CurrencyDataDetailActivity activity);

}
