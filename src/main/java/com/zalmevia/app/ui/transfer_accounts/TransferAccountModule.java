/*
 * Supplies the transfer screen's view, currency id, currency name and address to the graph, all
 * taken from the constructor.
 */
package com.zalmevia.app.ui.transfer_accounts;

import dagger.Provides;

import javax.inject.Named;

/**
 * @Description：Dagger的注入类
 */
@dagger.Module
public class TransferAccountModule {
    private final TransferAccountContract.View mView;
    private       int     mCurrencyId;
    private       String  mCurrencyName   ;
    private       String  mAddress        ;

    public TransferAccountModule(TransferAccountContract.View view, int currencyId,String currencyName,String address) {
        mView = view;
        mCurrencyId     = currencyId;
        mCurrencyName   = currencyName;
        mAddress        = address;
    }


    @Provides
    TransferAccountContract.View provideContractView(){
        return mView;
    }
    @Provides
    @Named("Address")
    String provideAddress(){ return mAddress;}
    @Provides int    provideCurrencyId(){ return mCurrencyId  ;}
    @Provides   @Named("CurrencyName")   String provideCurrencyName(){ return mCurrencyName ;}

}
