/*
 * Loads the paged share and team fan lists from the fans service and passes the results to the
 * view. Each load turns every entry's creation time, given in seconds, into a date string. It then
 * delivers success data, failed responses and exceptions on the main thread, and drops them if the
 * view is no longer active. The injected setupListeners must run after the constructor to register
 * the presenter with the view and push the initial counts.
 */
package com.zalmevia.app.ui.my_fans;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.FansEntity;
import com.zalmevia.app.entity.FansListEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.FansService;
import com.zalmevia.app.util.ArrayListUtils;
import com.zalmevia.app.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MyFansPresenter implements MyFansContract.Presenter {
    final MyFansContract.View mView;
    /**
     * Collects the subscriptions of both loads; each load call adds one more.
     */
    private CompositeDisposable mCompositeDisposable;
    private FansService mFansService;
    private int mShareCount, mTeamCount;

    @Inject
    MyFansPresenter(MyFansContract.View view, FansService fansService, @Named("ShareCount") int shareCount, @Named("TeamCount") int teamCount) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mFansService = fansService;
        mShareCount = shareCount;
        mTeamCount = teamCount;
    }

    /**
     * Runs through member injection right after the constructor, so all fields are already set
     * when the view receives the presenter and the counts.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
        mView.setInitData(mShareCount, mTeamCount);
    }

    @Override
    public void loadShareList(int page) {
        // Here the map sits before observeOn, so the date formatting happens before results move
        // to the main thread.
        mCompositeDisposable.add(mFansService.getShareList(page)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseEntity<FansListEntity>, BaseEntity<FansListEntity>>() {
                    @Override
                    public BaseEntity<FansListEntity> apply(BaseEntity<FansListEntity> entity) throws Exception {
                        // Failed, data-less or empty responses pass through unchanged, so the
                        // observer can still report the failure or ignore them.
                        if (entity == null || !entity.isSuccess() || entity.getData() == null || ArrayListUtils.isListEmpty(entity.getData().getZhitui())) {
                            return entity;
                        }
                        List<FansEntity> list = entity.getData().getZhitui();
                        // Entries are changed in place; the 1000L literal makes the product a
                        // long, so 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds
                        // without int overflow.
                        for (int i = 0; i < list.size(); i++) {
                            FansEntity fansEntity = list.get(i);
                            // create_time is in seconds
                            fansEntity.setCreateDate(TimeUtils.getDateTimeToString(fansEntity.getCreate_time() * 1000L));
                        }
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<FansListEntity>>() {

                    @Override
                    public void onCatchNext(BaseEntity<FansListEntity> entity) {
                        // Results that arrive after the view has become inactive are dropped
                        // silently.
                        if (mView.isActive()) {
                            if (entity == null) {
                                return;
                            }
                            // Only a successful response with data is shown; a successful one with
                            // null data does nothing, and a failed one shows its code and message.
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showShareList(entity.getData());
                                }
                            } else {
                                // The third argument is true here and false in loadTeamList, so
                                // the view is told which list failed.
                                mView.showLoadError(entity.getCode(), entity.getMsg(), true);
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showLoadError(e.getCode(), e.getMessage(), true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void loadTeamList(int page) {
        // Here observeOn comes before map, so the date conversion for team entries runs on the
        // main thread, unlike in loadShareList.
        mCompositeDisposable.add(mFansService.getTeamList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseEntity<FansListEntity>, BaseEntity<FansListEntity>>() {
                    @Override
                    public BaseEntity<FansListEntity> apply(BaseEntity<FansListEntity> entity) throws Exception {
                        if (entity == null || !entity.isSuccess() || entity.getData() == null || ArrayListUtils.isListEmpty(entity.getData().getTeam())) {
                            return entity;
                        }
                        List<FansEntity> list = entity.getData().getTeam();
                        // Uses the same in-place conversion from seconds to milliseconds; for
                        // example, 1,600,000,000 becomes 1,600,000,000,000 before formatting.
                        for (int i = 0; i < list.size(); i++) {
                            FansEntity fansEntity = list.get(i);
                            // create_time is in seconds
                            fansEntity.setCreateDate(TimeUtils.getDateTimeToString(fansEntity.getCreate_time() * 1000L));
                        }
                        return entity;
                    }
                })
                .subscribeWith(new DisposableErrObserver<BaseEntity<FansListEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<FansListEntity> entity) {
                        // Late results are dropped as in loadShareList; errors from this list pass
                        // false as the third argument.
                        if (mView.isActive()) {
                            if (entity == null) {
                                return;
                            }
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showTeamList(entity.getData());
                                }
                            } else {
                                mView.showLoadError(entity.getCode(), entity.getMsg(), false);
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showLoadError(e.getCode(), e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
