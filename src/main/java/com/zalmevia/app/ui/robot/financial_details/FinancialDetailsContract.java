package com.zalmevia.app.ui.robot.financial_details;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;
import com.zalmevia.app.entity.DetailListEntity;

import java.util.List;

/**
 * One ledger per detail type. Pages start at 1, since the fragment increments from 0 before each
 * request.
 */
public interface FinancialDetailsContract {
    interface View extends BaseView<Presenter> {
        /**
         * The detail type, given before the view is created.
         */
        void setInitData(int type);

        void showLogList(List<? extends DetailListEntity> list);

        void showError(int code, String msg);
    }

    interface Presenter extends BasePresenter {
        void loadWalletTransLog(int page);

        void loadWalletLog(int page);

        void loadConversionLog(String changeType, int page);

        void loadGyaConversionGybLog(int page);

        void loadGameRechanges(int page);

        void loadRobotLog(int page);

        void loadRobotExtraLog(int page);

        void loadRobotTypeLog(String incomeType, int page);
    }
}
