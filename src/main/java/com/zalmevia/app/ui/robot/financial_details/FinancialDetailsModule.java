/*
 * Supplies the view and the detail type as bindings for the presenter's constructor; both values
 * are fixed when the module is built and returned unchanged.
 */
package com.zalmevia.app.ui.robot.financial_details;

import dagger.Provides;

@dagger.Module
public class FinancialDetailsModule {
    private final FinancialDetailsContract.View mView;
    private final int mDetailType;

    public FinancialDetailsModule(FinancialDetailsContract.View view, int detailType) {
        mView = view;
        mDetailType = detailType;
    }

    @Provides
    FinancialDetailsContract.View provideContractView() {
        return mView;
    }

    @Provides
    int provideDetailType() {
        return mDetailType;
    }
}
