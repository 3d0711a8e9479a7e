package com.zalmevia.app.ui.my_fans;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;
import com.zalmevia.app.entity.FansListEntity;

/**
 * The share and team lists are paged separately. Pages start at 1, since the fragment increments
 * from 0 before each request.
 */
public interface MyFansContract {
    interface View extends BaseView<Presenter> {
        void showShareList(FansListEntity entity);
        void showTeamList(FansListEntity entity);
        void setInitData(int shareCount, int teamCount);

        /**
         * The fragment applies an error to the list whose request failed: share when share is
         * true, else team.
         */
        void showLoadError(int code, String msg, boolean share);
    }


    interface Presenter extends BasePresenter {
        void loadShareList(int page);
        void loadTeamList(int page);
    }
}
