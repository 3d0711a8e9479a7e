/*
 * Shows one currency's transfer records, one page at a time, filtered by the list type and
 * currency id from the arguments. onCreateView inflates the root view once and keeps it across
 * view recreation; init runs only on that first inflation, builds the adapter over a shared list
 * and starts the first load. Pull-to-refresh goes through onRefresh, which resets to page 1, and
 * scrolling to the end goes through onLoadMoreRequested, which advances the page. Both call
 * loadList, whose main-thread callbacks either pass rows to showList or roll the page back.
 * isRefreshing tracks whether the spinner should be showing.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail.child_fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.CurrencyTranEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.wallet.currency_data_detail.adapter.ChildListAdapter;
import com.zalmevia.app.ui.wallet.currency_data_detail.bill_detail.BillDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CurrencyChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * init reads both keys from the arguments bundle, so the fragment must be given one; a missing
     * key falls back to 1.
     */
    public static final String EXTRA_LIST_TYPE = "extra_list_type";
    public static final String EXTRA_CURRENCY_ID = "extra_currency_id";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced on every onCreateView and released in onDestroyView, so binding and unbinding stay
     * paired per view lifetime.
     */
    Unbinder unbinder;

    private int mListType;
    private int mCurrencyId;
    /**
     * Page most recently requested. The result handlers read this field, not the page they were
     * called with, and a value of 1 makes showList replace rows instead of appending them.
     */
    private int mPage;
    /**
     * Set only by onRefresh and cleared by every result path, so a load-more alone never turns the
     * spinner on.
     */
    private boolean isRefreshing;

    private ChildListAdapter childListAdapter;
    private List<CurrencyTranEntity> currencyTranEntities;
    private CompositeDisposable mCompositeDisposable;
    private WalletService mWalletService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a second call the kept root view may still sit in the old container, and a view can
        // have only one parent. It is detached first and rebound, because onDestroyView unbound
        // it.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_currency_child, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // Runs only on first inflation, so the list, the adapter and the loaded rows survive
            // later view recreation.
            init();
        } else {
            if (null != mRootView.getParent()) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    private void init() {
        swipeRefresh.setColorSchemeResources(R.color.color_main_blue);
        swipeRefresh.setOnRefreshListener(this);
        // Calling setRefreshing does not invoke the refresh listener, so the spinner is shown here
        // by hand before onRefresh loads data.
        swipeRefresh.setRefreshing(true);
        mCompositeDisposable = new CompositeDisposable();
        mWalletService = MyApplication.instance.getAppComponent().getWalletService();
        Bundle data = getArguments();
        mListType = data.getInt(EXTRA_LIST_TYPE, 1);
        mCurrencyId = data.getInt(EXTRA_CURRENCY_ID, 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        currencyTranEntities = new ArrayList<>();
        childListAdapter = new ChildListAdapter(currencyTranEntities);
        childListAdapter.setOnItemClickListener(this);
        childListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(childListAdapter);

        // Starts the first load. Clearing the disposables has no effect here because the set was
        // just created.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the spinner that onStop may have hidden if a refresh request is still pending.
        swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides only the spinner and leaves isRefreshing set, so onResume can show it again while
        // the request is still in flight.
        if (isRefreshing) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is backed by this same list, so the click position indexes it directly.
        CurrencyTranEntity currencyTranEntity = currencyTranEntities.get(position);
        BillDetailActivity.start(getContext(), currencyTranEntity.getId());
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showList replace the rows instead of appending. A pending
        // load-more is dropped, so its late page cannot be taken for page 1.
        mCompositeDisposable.clear();
        mPage = 1;
        isRefreshing = true;
        loadList(mPage);
    }

    private void loadList(final int page) {
        // Fetches on the io scheduler and delivers on the main thread. The subscription goes into
        // the composite so that onRefresh and onDestroy can cancel it.
        mCompositeDisposable.add(mWalletService.loadTransferHistory(page, mListType, mCurrencyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<CurrencyTranEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<CurrencyTranEntity>> response) {
                        // After onDestroyView the bound views are null. A reply that arrives then
                        // is dropped, and the page is not touched.
                        if (null != swipeRefresh) {
                            if (null != response) {
                                if (response.isSuccess()) {
                                    showList(response.getData());
                                } else {
                                    disposeFlag(response.getCode(), response.getMsg());
                                    // Only a load-more failure is reported to the adapter.
                                    // Decrementing rolls back the page, so after page 3 fails,
                                    // mPage is 2 and the next load-more asks for page 3 again.
                                    if (mPage != 1) {
                                        childListAdapter.loadMoreFail();
                                    }
                                    mPage--;
                                    isRefreshing = false;
                                    swipeRefresh.setRefreshing(isRefreshing);
                                }
                            } else {
                                if (mPage != 1) {
                                    childListAdapter.loadMoreFail();
                                }
                                mPage--;
                                isRefreshing = false;
                                swipeRefresh.setRefreshing(isRefreshing);
                            }

                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (null != swipeRefresh) {
                            // Any exception is treated as a failed page. The page is rolled back,
                            // the adapter's load-more is marked failed, and the spinner is
                            // cleared.
                            disposeFlag(e.getCode(), e.getMessage());
                            mPage--;
                            childListAdapter.loadMoreFail();
                            isRefreshing = false;
                            swipeRefresh.setRefreshing(isRefreshing);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showList(List<CurrencyTranEntity> list) {
        // Successful replies with no data are handled like failures: the page is rolled back and
        // load-more is marked failed unless on page 1.
        if (null == list) {
            if (mPage != 1) {
                childListAdapter.loadMoreFail();
            }
            mPage--;
            isRefreshing = false;
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Page 1 replaces the rows, and later pages append to them.
        if (mPage == 1) {
            currencyTranEntities.clear();
        }
        currencyTranEntities.addAll(list);

        // A page of 10 or more rows may have a successor, so load-more stays enabled. For example,
        // 7 rows calls loadMoreEnd and the adapter stops requesting pages.
        if (list.size() >= 10) {
            childListAdapter.loadMoreComplete();
        } else {
            childListAdapter.loadMoreEnd();
        }
        // Redraws everything because page 1 may have replaced every row.
        childListAdapter.notifyDataSetChanged();
        isRefreshing = false;
        swipeRefresh.setRefreshing(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request. Each failure path decrements it again.
        mPage++;
        loadList(mPage);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls swipeRefresh and recyclerView, which the null check in loadList's
        // callbacks depends on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created. Cancels pending requests with the fragment.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
