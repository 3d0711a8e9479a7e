package com.zalmevia.app.ui.robot.financial_details;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

/**
 * One graph per activity. AppComponent is a dependency because RobotService and WalletService
 * come from there.
 */
@PerActivity
@Component(modules = FinancialDetailsModule.class, dependencies = AppComponent.class)
public interface FinancialDetailsComponent {
    void inject(FinancialDetailsActivity financialDetailsActivity);
}
