/*
 * Pairs the transfer screen view with its presenter: the presenter loads account info by currency
 * id and submits transfers, then reports back through showTransactionInfo, showTransferSuccess or
 * showError.
 */
package com.zalmevia.app.ui.transfer_accounts;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.TransactionInfoEntity;

public interface TransferAccountContract {
    interface View extends BaseView<Presenter>{

        void showTransactionInfo(BaseEntity<TransactionInfoEntity> transactionInfo);


        /**
         * The fragment passes flag and msg to disposeFlag and then hides the loading dialog.
         */
        void showError(int flag, String msg);

        void showTransferSuccess(String data);

        void setInitData(int currencyId, String address, String currencyName);
    }

    interface Presenter extends BasePresenter{

        void getTransactionInfo(int currencyId);

        /**
         * The amount arrives as a plain decimal string; TransferAccountFragment only ever passes
         * type 0.
         */
        void transferSubmit(String transactionPwd, int currencyId, String transactionCount, String address, String remark, int type);
    }
}
