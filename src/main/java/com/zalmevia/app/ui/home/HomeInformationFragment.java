/*
 * Shows a paged news list with date headers that reloads on pull-to-refresh, grows by load-more
 * keyed on the last item's id, and is polled on a timer for a count of newer items. onRefresh and
 * onLoadMoreRequested both go through loadList, whose successful reply feeds showList; mPage tells
 * showList whether to replace or append, and tells the error paths which indicator to reset. A
 * finished load or poll reply calls startGetNew, whose timer calls getNewDataCount, and loadList
 * cancels a pending timer before loading. Like and dislike replies update the tapped entity in
 * place. All requests share one CompositeDisposable that onDestroyView clears.
 */
package com.zalmevia.app.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.dialog.dialog_fragment.ShareInformationDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.InformationService;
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
 * 主页资讯
 */
public class HomeInformationFragment extends BaseHomeFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private final String TAG = "HomeInformationFragment";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; onCreateView replaces it each
     * time the kept root view is bound again.
     */
    Unbinder unbinder;
    /**
     * Banner shown when the poll reports a non-zero count; tapping it runs a refresh, and
     * onRefresh hides it again.
     */
    @BindView(R.id.ll_new_count)
    View llNewCount;
    @BindView(R.id.tv_new_count)
    TextView tvNewCount;
    private InformationService informationService;
    private CompositeDisposable compositeDisposable;
    /**
     * Rows in adapter order: index 0 supplies the id sent by the new-count poll, and the last
     * entry supplies the id that load-more pages from.
     */
    private List<InformationListEntity> informationListEntityList;
    private InformationListAdapter mAdapter;
    /**
     * Maps an absolute list position to the header text drawn above it. It stays one instance, the
     * one handed to the decoration in init, and showList clears and refills it in place rather
     * than reassigning it.
     */
    private LinkedHashMap<Integer, String> mInitialMap;
    /**
     * Only compared with 1: at 1 the next reply replaces the list and error handling stops the
     * spinner; above 1 the reply appends and failures mark the footer. The request itself is keyed
     * by id, not by this count.
     */
    private int mPage;
    private Disposable getNewDataDisposable;
    private Disposable loadListDisposable;
    /**
     * The row whose like or dislike request is pending; it is the same object held in the list, so
     * changing its fields and notifying the adapter redraws that row.
     */
    private InformationListEntity operationEntity;
    /**
     * Set only by onRefresh, where it is used to derive curDate.
     */
    private long refreshTime;
    /**
     * Only ever 0 here, so a refresh always asks for the first page; load-more passes the last
     * item's id directly instead of using this field.
     */
    private long lastLoadId;
    /**
     * Local midnight of the refresh day in milliseconds; getDecorationString measures header dates
     * against it.
     */
    private long curDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so init() runs only once and the list,
        // adapter and polling carry over: onDestroyView cancels the pending requests, so a
        // refresh cut short runs again, and otherwise polling restarts.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_information, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            init();
        } else {
            if (mRootView.getParent() != null)
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            unbinder = ButterKnife.bind(this, mRootView);
            if (swipeRefresh.isRefreshing()) onRefresh();
            else startGetNew();
        }
        return mRootView;
    }

    /**
     * Builds the list, adapter, header decoration and listeners once, then starts the first load.
     * The decoration reads mInitialMap for its header text, with a 30 dp header height passed to
     * its constructor.
     */
    private void init() {
        compositeDisposable = new CompositeDisposable();
        informationService = MyApplication.instance.getAppComponent().getInformationService();
        mInitialMap = new LinkedHashMap<>();
        FloatingBarItemDecoration decoration = new FloatingBarItemDecoration
                (getContext(), mInitialMap, UIUtils.dip2px(getContext(), 30), getResources().getColor(R.color.color_white), getResources().getColor(R.color.gray_8C9EAE), UIUtils.dip2px(getContext(), 10));
        decoration.setNormalDecorationH(UIUtils.dip2px(getContext(), 0));
        swipeRefresh.setOnRefreshListener(this);
        informationListEntityList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InformationListAdapter(informationListEntityList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(decoration);
        // The banner takes the same path as pull-to-refresh; the spinner must be switched on by
        // hand because calling onRefresh directly does not show it, and the reply switches it off.
        llNewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
        // setRefreshing(true) does not call the listener, so the first load is started by calling
        // onRefresh explicitly.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        refreshTime = System.currentTimeMillis();
        lastLoadId = 0;
        // The reload brings in the items the banner counted, so the banner is hidden until the
        // next poll finds more.
        llNewCount.setVisibility(View.GONE);
        // Truncates refreshTime to local midnight by formatting only the date and parsing it back
        // with 00:00; a refresh at 09:41 yields 00:00 of that same day.
        curDate = TimeUtils.string2Millis(TimeUtils.millis2String(refreshTime, "yyyy-MM-dd ") + "00:00", "yyyy-MM-dd HH:mm");
        // The list request still pending is cancelled: a load-more would answer with an older
        // page while mPage is 1, and that page would replace the list.
        if (loadListDisposable != null) loadListDisposable.dispose();
        loadList(lastLoadId);
    }

    /**
     * Requests a page keyed by lastId: onRefresh sends 0 and load-more sends the id of the last
     * row shown. A successful reply goes to showList; the other outcomes reset the spinner or the
     * footer.
     */
    private void loadList(long lastId) {
        // Cancels the pending 60 s poll so it cannot fire during this load. The load reschedules
        // it when it finishes. The request is kept so a refresh can cancel it.
        if (getNewDataDisposable != null) getNewDataDisposable.dispose();
        compositeDisposable.add(loadListDisposable = informationService.loadInformationList(lastId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<InformationListEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<InformationListEntity>> baseEntity) {
                        // Replies that arrive after detach are dropped before startGetNew, so no
                        // new timer is armed and polling stops.
                        if (!isAdded()) return;
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                showList(baseEntity.getData());
                            } else {
                                disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                                // A failed load-more marks its footer, as in onExceptionError.
                                if (mPage != 1) mAdapter.loadMoreFail();
                            }
                        }
                        // Polling is re-armed after success, a failure code and a null reply
                        // alike.
                        startGetNew();
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        startGetNew();
                        // mPage tells which request failed: a refresh only needs its spinner
                        // stopped, while a load-more has its footer marked as failed.
                        if (mPage == 1) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        disposeFlag(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // With no rows there is no last id to page from, so the footer is closed instead of
        // sending a request.
        if (informationListEntityList.size() == 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        // Raised before the request so that showList appends the reply instead of replacing the
        // list.
        mPage++;
        loadList(informationListEntityList.get(informationListEntityList.size() - 1).getId());
    }

    /**
     * 加载列表
     */
    private void showList(List<InformationListEntity> data) {
        // A reply without data leaves the rows and headers as they were.
        if (data == null) return;
        int index = 0;
        if (mPage == 1) {
            informationListEntityList.clear();
            mInitialMap.clear();
        } else {
            // Old size, which is the absolute position of the first new row; header keys are
            // offset by it.
            index = informationListEntityList.size();
        }
        informationListEntityList.addAll(data);
        for (int j = 0; j < data.size(); j++) {
            InformationListEntity entity = data.get(j);
            // Converts create_time to milliseconds by multiplying by 1000; the 1000L literal makes
            // the product long arithmetic.
            entity.setCreateMillionSecond(entity.getCreate_time() * 1000L);
            // Day key used for the comparison below; the pattern drops the time of day, so two
            // items from the same day produce equal strings.
            entity.setCreateDate(TimeUtils.millis2String(entity.getCreateMillionSecond(), "yyyy MM dd"));
            // a date header goes before the first item and wherever the day changes
            if (mInitialMap.size() == 0) {
                mInitialMap.put(j, getDecorationString(entity.getCreateMillionSecond()));
            } else if (!informationListEntityList.get(index + j - 1).getCreateDate()
                    .equalsIgnoreCase(data.get(j).getCreateDate())) {
                // Reached when this row's day differs from the row before it in the full list. For
                // j = 0, index + j - 1 reaches back into the previous page: with 10 old rows, row
                // 10 is compared with row 9, and a header keyed 10 is added only if the day
                // changed.
                mInitialMap.put(index + j, getDecorationString(entity.getCreateMillionSecond()));
            }
        }

        // A page of fewer than 10 items is taken as the last one and the footer stops asking for
        // more; a final page of exactly 10 therefore leads to one more request.
        if (data.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // A full rebind, because new header positions in mInitialMap change how rows are
        // decorated.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Chooses a header label by comparing with curDate. At or after midnight gives the today text
     * with month, day and weekday; less than one day before midnight gives the yesterday text;
     * anything older gives the full date. An item from 23:00 the evening before midnight is one
     * hour before curDate, so it is labelled yesterday.
     */
    private String getDecorationString(long time) {
        if (time >= curDate)
            return getContext().getResources().getString(R.string.today) + " " + TimeUtils.millis2String(time, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
        if (curDate - time < DateUtils.DAY_IN_MILLIS)
            return getContext().getResources().getString(R.string.yesterday) + " " + TimeUtils.millis2String(time, "MM-dd EEE", UserInfoUtils.getCurrentLocale());
        return TimeUtils.millis2String(time, "yyyy-MM-dd  EEE", UserInfoUtils.getCurrentLocale());
    }

    private void startGetNew() {
        // A one-shot 60 s timer. Each reply to getNewDataCount schedules the next one, so polling
        // repeats. The field holds only the latest timer so loadList can cancel it. The timer fires
        // on a worker thread; getNewDataCount reads the list, so it runs on the main thread.
        getNewDataDisposable = Observable.just(1).delay(Constant.AUTO_LOAD_INFORMATION_DELAY, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            getNewDataCount();
        });
        compositeDisposable.add(getNewDataDisposable);
    }

    private void getNewDataCount() {
        // With an empty list the poll sends 0; otherwise it sends the id of the first row.
        long maxId = 0;
        if (!ArrayListUtils.isListEmpty(informationListEntityList)) {
            maxId = informationListEntityList.get(0).getId();
        }
        compositeDisposable.add(informationService.loadUnRead(maxId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Integer>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Integer> baseEntity) {
                        if (!isAdded()) return;
                        if (baseEntity != null && baseEntity.isSuccess()) {
                            // A non-zero count shows the banner with the count formatted into
                            // new_information; a zero count leaves any visible banner unchanged.
                            if (baseEntity.getData() != 0) {
                                llNewCount.setVisibility(View.VISIBLE);
                                tvNewCount.setText(String.format(getString(R.string.new_information), baseEntity.getData()));
                            } else {
                                // The token-timeout code is only checked when the count is zero;
                                // the stored user info is cleared before disposeFlag handles the
                                // code.
                                if (baseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                                }
                            }
                        }
                        // Re-arms the timer after every reply, so polls repeat at one delay plus
                        // the request time rather than at a fixed rate.
                        startGetNew();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        startGetNew();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InformationListEntity entity = informationListEntityList.get(position);
        InformationDetailActivity.start(getContext(), entity);
    }

    /**
     * item里面的子视图的点击事件（点赞等）
     * 改变子视图内容
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InformationListEntity entity = informationListEntityList.get(position);
        // Like and dislike requests carry only the id, so the entity is stored in operationEntity
        // for the reply to update.
        switch (view.getId()) {
            case R.id.iv_like:
            case R.id.tv_like:
                operationEntity = entity;
                lookUp(entity.getId());
                break;
            case R.id.iv_unlike:
            case R.id.tv_unlike:
                operationEntity = entity;
                lookDown(entity.getId());
                break;
            case R.id.tv_share:
                // Share taps less than 1000 ms after the last accepted tap are ignored, so a
                // double tap opens only one dialog.
                if (System.currentTimeMillis() - lastShareMillis > 1000) {
                    lastShareMillis = System.currentTimeMillis();
                    ShareInformationDialogFragment.getNewInstance(entity).show(getChildFragmentManager(), "");
                }
                break;
            case R.id.tv_content:
                // The expanded state lives on the entity, so it persists when rows are recycled
                // and rebound.
                entity.setShowMore(!entity.isShowMore());
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last accepted share tap; it starts at 0, so the first tap always passes the
     * check.
     */
    private long lastShareMillis;

    /**
     * 点赞
     */
    private void lookUp(long informationId) {
        // The load dialog stays up until a reply arrives; it is hidden on success, on a failure
        // code, on a null reply and on error, but not when the reply comes after detach.
        showLoadDialog();
        compositeDisposable.add(informationService.lookUp(informationId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity>() {
                    @Override
                    public void onCatchNext(BaseEntity baseEntity) {
                        if (!isAdded()) return;
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                if (operationEntity != null) {
                                    // Mirrors the toggle locally: with up_num 4 and is_up 0 the
                                    // row becomes 5 and 1, and a second successful tap returns it
                                    // to 4 and 0.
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

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 踩
     */
    private void lookDown(long informationId) {
        showLoadDialog();
        compositeDisposable.add(informationService.lookDown(informationId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity>() {
                    @Override
                    public void onCatchNext(BaseEntity baseEntity) {
                        if (!isAdded()) return;
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                if (operationEntity != null) {
                                    // Same toggle as lookUp, applied to the dislike flag and
                                    // count.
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

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops pending requests and polling so no callback reaches the unbound views. The
        // container stays usable, since the reused root sends its requests through it again.
        if (compositeDisposable != null) compositeDisposable.clear();
    }
}
