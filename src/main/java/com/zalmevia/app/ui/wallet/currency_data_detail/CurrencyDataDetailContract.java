/*
 * Declares the pair of interfaces the currency detail screen is built on. The View receives its
 * starting id and name, the currency info, and error reports. The Presenter exposes one call that
 * loads a currency's info. The fragment implements View, and the Presenter is injected into the
 * activity.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;
import com.zalmevia.app.entity.CurrencyInfoEntity;

public interface CurrencyDataDetailContract {
    interface  View extends BaseView<Presenter>{

        /**
         * 初始传递的基本数据
         *
         * @param mCurrencyId
         * @param mCurrencyName
         */
        void setInitData(int mCurrencyId,String mCurrencyName);

        /**
         * 展示具体的货币信息
         *
         * @param result
         */
        void showCurrencyInfo(CurrencyInfoEntity result);

        /**
         * 展示错误
         *
         * @param type
         * @param msg
         */
        void showError(int type,String msg);
    }
    interface Presenter extends BasePresenter{

        /**
         * 加载货币信息
         * @param currencyId
         */
        void loadCurrencyInfo(int currencyId);
    }
}
