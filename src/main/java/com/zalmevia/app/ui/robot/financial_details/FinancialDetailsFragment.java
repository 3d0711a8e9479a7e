/*
 * Shows one kind of paged log list with pull-to-refresh and load-more, the kind being an integer
 * code pushed in through setInitData. onCreateView binds the views, builds the adapter over
 * financialTypeEntityList and starts the first load, and loadList turns the code into one
 * presenter call for page ++mPage. The presenter answers with showLogList or showError, which move
 * mPage, change the shared row list and stop the refresh spinner. setPresenter and setInitData
 * must both run before onCreateView, because the first load already uses mPresenter and
 * mDetailType.
 */
package com.zalmevia.app.ui.robot.financial_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.DetailListEntity;
import com.zalmevia.app.ui.robot.financial_details.adapter.FinancialDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinancialDetailsFragment extends BaseFragment implements FinancialDetailsContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private FinancialDetailAdapter adapter;
    /**
     * The same list instance the adapter is given in initView; rows are changed in place here and
     * then the adapter is notified.
     */
    private List<DetailListEntity> financialTypeEntityList;
    /**
     * Type code from setInitData; it picks the presenter call in loadList and is handed once to
     * the adapter.
     */
    private int mDetailType;
    /**
     * Number of the last page requested; 0 means none yet, and a failed first page drops it back
     * to 0.
     */
    private int mPage;
    Unbinder unbinder;
    /*MVP*/
    private FinancialDetailsContract.Presenter mPresenter;

    public FinancialDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_financial_details, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView(inflater);
        // Calling onRefresh directly does not show the spinner, so it is switched on here first;
        // showLogList or showError switches it off.
        swipeRefresh.setRefreshing(true);
        onRefresh();
        return mRootView;
    }

    private void initView(LayoutInflater inflater) {
        swipeRefresh.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        financialTypeEntityList = new ArrayList<>();
        // The adapter gets mDetailType as it is at this moment, so a type set after onCreateView
        // is not seen by the adapter.
        adapter = new FinancialDetailAdapter(financialTypeEntityList, mDetailType);
        // Scrolling near the end of recycler makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setEmptyView(inflater.inflate(R.layout.layout_list_empty, null));
        recycler.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        // Reset so loadList asks for page 1, which makes showLogList drop the old rows.
        mPage = 0;
        loadList();
    }

    // Requests the next page for the list type chosen by mDetailType
    private void loadList() {
        // Every case pre-increments mPage, so it holds the page just asked for; for example, after
        // a refresh it is 1 and the next load-more asks for 2. An unknown code, including the
        // initial 0, falls to default and sends nothing.
        switch (mDetailType) {
            case 101:
                mPresenter.loadConversionLog("1", ++mPage);
                break;
            case 102:
                mPresenter.loadWalletLog(++mPage);
                break;
            case 103:
                mPresenter.loadWalletTransLog(++mPage);
                break;
            case 104:
                mPresenter.loadRobotLog(++mPage);
                break;
            case 105:
                mPresenter.loadRobotExtraLog(++mPage);
                break;
            case 106:
                mPresenter.loadRobotTypeLog("1", ++mPage);
                break;
            case 107:
                mPresenter.loadRobotTypeLog("8", ++mPage);
                break;
            case 108:
                mPresenter.loadRobotTypeLog("9", ++mPage);
                break;
            case 109:
                mPresenter.loadRobotTypeLog("3", ++mPage);
                break;
            case 110:
                mPresenter.loadRobotTypeLog("4", ++mPage);
                break;
            case 111:
                mPresenter.loadRobotTypeLog("", ++mPage);
                break;
            case 112:
                mPresenter.loadGyaConversionGybLog(++mPage);
                break;
            case 113:
                mPresenter.loadGameRechanges(++mPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(FinancialDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setInitData(int type) {
        mDetailType = type;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showError(int code, String msg) {
        // Above page 1 the failure came from load-more, so the adapter shows its failed footer; a
        // failed first page only stops the spinner.
        if (mPage > 1) {
            adapter.loadMoreFail();
        }
        // Steps back so the same page is asked for again: if page 3 fails, mPage returns to 2 and
        // the next load-more requests 3.
        --mPage;
        swipeRefresh.setRefreshing(false);
        disposeFlag(code, msg);
    }

    @Override
    public void showLogList(List<? extends DetailListEntity> list) {
        // Page 1 replaces the rows; later pages are appended.
        if (mPage == 1) {
            financialTypeEntityList.clear();
        }
        financialTypeEntityList.addAll(list);
        // Ten or more rows means another page may exist; fewer, such as 7, ends load-more so the
        // adapter stops asking. An empty first page also ends it, leaving the empty view.
        if (list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after the superclass has torn
        // down the view.
        unbinder.unbind();
    }
}
