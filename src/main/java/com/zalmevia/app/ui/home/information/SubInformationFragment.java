package com.zalmevia.app.ui.home.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.dialog.dialog_fragment.ShareInformationDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.InformationService;
import com.zalmevia.app.ui.home.BaseHomeFragment;
import com.zalmevia.app.ui.home.adapter.InformationListAdapter;
import com.zalmevia.app.ui.information_detail.InformationDetailActivity;
import com.zalmevia.app.util.ArrayListUtils;
import com.zalmevia.app.util.TimeUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.recycleitemdecoration.FloatingBarItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Information list for one type id: pull-to-refresh, load-more keyed by the last item's id,
 * floating day headers, and like/unlike/share actions on each row.
 */
public class SubInformationFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private InformationService informationService;
    private long lastShareMillis;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recycler;
    private int mTypeId;
    private long lastLoadId;
    private InformationListEntity operationEntity;
    private List<InformationListEntity> informationListEntityList;
    private long refreshTime;
    private InformationListAdapter mAdapter;
    private boolean isRefreshing;
    private CompositeDisposable compositeDisposable;
    private View llNewCount;
    private TextView tvNewCount;
    private LinkedHashMap<Integer, String> mInitialMap;
    private Disposable getNewDataDisposable;
    private Disposable loadListDisposable;
    private long curDate;
    private int mPage;


    /**
     * The type id goes into the arguments so the system can recreate the fragment with the same
     * value.
     */
    public static SubInformationFragment getInstance(int typeId) {
        SubInformationFragment subInformationFragment = new SubInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        subInformationFragment.setArguments(bundle);
        return subInformationFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and set up only once. When it comes back, it is detached from
        // its old parent first, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_information, container, false);
            init();
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    private void init() {
        mTypeId = getArguments().getInt("typeId");
        informationListEntityList = new ArrayList<>();
        compositeDisposable = new CompositeDisposable();
        informationService = MyApplication.instance.getAppComponent().getInformationService();
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        recycler = mRootView.findViewById(R.id.recycler);
        llNewCount = mRootView.findViewById(R.id.ll_new_count);
        tvNewCount = mRootView.findViewById(R.id.tv_new_count);

        mInitialMap = new LinkedHashMap<>();
        // The decoration is given mInitialMap, which showList fills later with adapter position to
        // header text.
        FloatingBarItemDecoration floatingBarItemDecoration =
                new FloatingBarItemDecoration(getContext(), mInitialMap, UIUtils.dip2px(getContext(), 30), getResources().getColor(R.color.color_white), getResources().getColor(R.color.gray_8C9EAE), UIUtils.dip2px(getContext(), 10));
        // Height 0 means rows without a header get no gap; only day changes get a bar.
        floatingBarItemDecoration.setNormalDecorationH(UIUtils.dip2px(getContext(), 0));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_main_blue));
        informationListEntityList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InformationListAdapter(informationListEntityList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(floatingBarItemDecoration);
        // Tapping the new-items banner runs the same path as a pull-to-refresh and shows the
        // spinner first.
        llNewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
        swipeRefresh.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Page 1 tells showList to replace the list and headers instead of appending.
        mPage = 1;
        refreshTime = System.currentTimeMillis();
        isRefreshing = true;
        // The first page is requested with id 0. Load-more passes the last item's id instead.
        lastLoadId = 0;
        llNewCount.setVisibility(View.GONE);
        // Midnight of the refresh day, used by getDecorationString. A refresh at 14:30 gives
        // curDate at 00:00 of that same day.
        curDate = TimeUtils.string2Millis(TimeUtils.millis2String(refreshTime, "yyyy-MM-dd ") + "00:00", "yyyy-MM-dd HH:mm");
        // The list request still pending is cancelled: a load-more would answer with an older
        // page while mPage is 1, and that page would replace the list.
        if (loadListDisposable != null) {
            loadListDisposable.dispose();
        }
        loadList(lastLoadId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back the spinner hidden in onStop if the request is still running.
        swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isRefreshing) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void loadList(long id) {
        if (getNewDataDisposable != null) {
            getNewDataDisposable.dispose();
        }
        // Every request goes into compositeDisposable so onDestroy can cancel it. The latest list
        // request is also kept so a refresh can cancel it.
        compositeDisposable.add(loadListDisposable = informationService.loadInformationList(id, mTypeId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<InformationListEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<InformationListEntity>> baseEntity) {
                        if (SubInformationFragment.this.swipeRefresh != null) {
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    showList(baseEntity.getData());
                                } else {
                                    // A response that is not a success is handed to disposeFlag
                                    // with the server's code and message. A failed load-more
                                    // marks its footer, as in onExceptionError.
                                    disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                                    if (mPage != 1) {
                                        mAdapter.loadMoreFail();
                                    }
                                }
                            }
                            startGetNew();

                            isRefreshing = false;
                            swipeRefresh.setRefreshing(isRefreshing);
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (swipeRefresh != null) {
                            isRefreshing = false;
                            startGetNew();

                            // mPage is 1 only for a refresh, so stop the pull spinner. Otherwise a
                            // load-more failed, and the adapter's footer shows the failure.
                            if (mPage == 1) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                mAdapter.loadMoreFail();
                            }
                            disposeFlag(e.getCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    private void startGetNew() {
        // The timer fires on a worker thread; getNewDataCount reads the list, so it runs on the
        // main thread, where the list changes.
        getNewDataDisposable = Observable.just(1).delay(Constant.AUTO_LOAD_INFORMATION_DELAY, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            getNewDataCount();
        });
        compositeDisposable.add(getNewDataDisposable);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes informationListEntityList, which is the list the adapter was built
        // with.
        InformationListEntity listEntity = informationListEntityList.get(position);
        switch (view.getId()) {
            case R.id.iv_like:
            case R.id.tv_like:
                // The response handler in lookUp/lookDown updates this object. A second tap before
                // the first reply moves it to the newer row.
                operationEntity = listEntity;
                lookUp(listEntity.getId());
                break;
            case R.id.iv_unlike:
            case R.id.tv_unlike:
                operationEntity = listEntity;
                lookDown(listEntity.getId());
                break;
            case R.id.tv_content:
                // Toggles this row's expanded text and redraws it.
                listEntity.setShowMore(!listEntity.isShowMore());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_share:
                // Taps within 1000 ms of the last accepted share are ignored. Taps at 0 ms and 800
                // ms open one dialog; a tap at 1200 ms opens another.
                if (System.currentTimeMillis() - lastShareMillis > 1000) {
                    lastShareMillis = System.currentTimeMillis();
                    ShareInformationDialogFragment.getNewInstance(listEntity).show(getChildFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InformationListEntity listEntity = informationListEntityList.get(position);
        InformationDetailActivity.start(getContext(), listEntity);
    }

    @Override
    public void onLoadMoreRequested() {
        // With nothing loaded there is no last id to page from, so load-more is ended.
        if (informationListEntityList.size() == 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        // mPage > 1 makes showList append the results and the error path report loadMoreFail.
        mPage++;
        loadList(informationListEntityList.get(informationListEntityList.size() - 1).getId());
    }

    private void showList(List<InformationListEntity> informationList) {
        // Null data returns without changing the list or the load-more state.
        if (informationList == null) {
            return;
        }
        int index;
        if (mPage == 1) {
            index = 0;
            informationListEntityList.clear();
            mInitialMap.clear();
        } else {
            // index is the absolute adapter position of the next item in the combined list.
            index = informationListEntityList.size();
        }
        informationListEntityList.addAll(informationList);
        for (int i = 0; i < informationList.size(); i++) {
            InformationListEntity entity = informationList.get(i);
            // create_time is in seconds, so it is multiplied by 1000 for millis. The long literal
            // keeps the product in long arithmetic.
            entity.setCreateMillionSecond(entity.getCreate_time() * 1000L);
            // This day string is compared between neighbouring items to decide where a new day
            // header goes.
            entity.setCreateDate(TimeUtils.millis2String(entity.getCreateMillionSecond(), "yyyy MM dd"));
            if (mInitialMap.size() == 0) {
                mInitialMap.put(i, getDecorationString(entity.getCreateMillionSecond()));
                index++;
            } else {
                // A header is added only where the day differs from the item just before,
                // including the last item of the earlier pages.
                if (!informationListEntityList.get(index - 1).getCreateDate().equalsIgnoreCase(informationList.get(i).getCreateDate())) {
                    mInitialMap.put(index, getDecorationString(entity.getCreateMillionSecond()));
                }
                index++;
            }
        }

        // A page shorter than 10 items is taken as the last one, and the load-more footer stops.
        if (informationList.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        mAdapter.notifyDataSetChanged();
    }


    private String getDecorationString(long millisecond) {
        String decoration;
        // At or after today's midnight the item is today. Less than 24 h before midnight it is
        // yesterday; anything older shows the full date. With curDate at 00:00, an item at 23:00
        // the evening before is 1 h earlier and gets the yesterday label.
        if (millisecond >= curDate) {
            decoration = getContext().getResources().getString(R.string.today) + " " +
                    TimeUtils.millis2String(millisecond, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
        } else {
            if (curDate - millisecond < 24 * 60 * 60 * 1000) {
                decoration = getContext().getResources().getString(R.string.yesterday) + " " +
                        TimeUtils.millis2String(millisecond, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
            } else {
                decoration = TimeUtils.millis2String(millisecond, "yyyy-MM-dd  EEE", UserInfoUtils.getCurrentLocale());
            }
        }
        return decoration;
    }


    private void getNewDataCount() {
        // The newest item's id, first in the list, is sent as the cursor. With an empty list 0 is
        // sent.
        long lastInformationId = 0;
        if (!ArrayListUtils.isListEmpty(informationListEntityList)) {
            lastInformationId = informationListEntityList.get(0).getId();
        }
        compositeDisposable.add(informationService.loadUnRead(lastInformationId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Integer>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Integer> entity) {
                        if (isAdded()) {
                            if (entity != null && entity.isSuccess()) {
                                // A non-zero count shows the banner with that number.
                                if (entity.getData() != 0) {
                                    llNewCount.setVisibility(View.VISIBLE);
                                    tvNewCount.setText(String.format(getString(R.string.new_information), entity.getData()));
                                } else if (403 == (entity.getCode())) {
                                    // Code 403 clears the stored user info before disposeFlag
                                    // handles it.
                                    UserInfoUtils.cleanUserInfo();
                                    disposeFlag(entity.getCode(), entity.getMsg());
                                }
                            }
                            startGetNew();
                        }

                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isAdded()) {
                            startGetNew();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    private void lookUp(long id) {
        // The load dialog is hidden on both the success and the error path, but only while the
        // fragment is added.
        showLoadDialog();
        compositeDisposable.add(informationService.lookUp(id)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity>() {
                    @Override
                    public void onCatchNext(BaseEntity baseEntity) {
                        if (isAdded()) {
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    if (operationEntity != null) {
                                        // The like state is flipped locally only after the server
                                        // succeeds. is_up 0 becomes 1 with up_num + 1; otherwise
                                        // it becomes 0 with up_num − 1.
                                        if (operationEntity.getIs_up() == 0) {
                                            operationEntity.setIs_up(1);
                                            operationEntity.setUp_num(operationEntity.getUp_num() + 1);
                                        } else {
                                            operationEntity.setIs_up(0);
                                            operationEntity.setUp_num(operationEntity.getUp_num() - 1);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                                }
                            }
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isAdded()) {
                            disposeFlag(e.getCode(), e.getMessage());
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    private void lookDown(long id) {
        showLoadDialog();
        compositeDisposable.add(informationService.lookDown(id)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity>() {
                    @Override
                    public void onCatchNext(BaseEntity baseEntity) {
                        if (isAdded()) {
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    if (operationEntity != null) {
                                        // The same toggle as lookUp, applied to is_down and
                                        // down_num.
                                        if (operationEntity.getIs_down() == 0) {
                                            operationEntity.setIs_down(1);
                                            operationEntity.setDown_num(operationEntity.getDown_num() + 1);
                                        } else {
                                            operationEntity.setIs_down(0);
                                            operationEntity.setDown_num(operationEntity.getDown_num() - 1);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                                }
                            }
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isAdded()) {
                            disposeFlag(e.getCode(), e.getMessage());
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Cancels every pending request so no callback runs on a destroyed fragment.
            compositeDisposable.dispose();
        }
    }
}
