/*
 * A Dagger module for the currency detail screen. It hands out the view, currency id and currency
 * name given to its constructor, and every @Provides method returns the stored value unchanged.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import dagger.Module;
import dagger.Provides;

@Module
public class CurrencyDataDetailModule {
    private final CurrencyDataDetailContract.View mView;
    private int mCurrencyId;
    private String mCurrencyName;

    public CurrencyDataDetailModule(CurrencyDataDetailContract.View mView, int currencyId,String currencyName) {
        this.mView=mView;
        this.mCurrencyId = currencyId;
        this.mCurrencyName =currencyName;
    }

    @Provides
    CurrencyDataDetailContract.View provideContractView(){
        return mView;
    }

    @Provides
    int provideCurrencyId(){
        return mCurrencyId;
    }
    @Provides
    String provideCurrencyName(){
        return mCurrencyName;
    }
}
