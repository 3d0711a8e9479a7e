/*
 * Shows a market price list fetched in a single request with pull-to-refresh, plus a trade button
 * that opens an installed app or, when the app is absent, a web page. onCreateView builds the list
 * once through init, which turns the spinner on and calls onRefresh; each successful reply
 * replaces the whole list and every reply stops the spinner. The request is held in a
 * CompositeDisposable that onDestroyView clears, while the root view is kept for the next
 * onCreateView.
 */
package com.zalmevia.app.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.MarketListEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.MarketService;
import com.zalmevia.app.ui.home.adapter.MarketListAdapter;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.WebUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页币价
 */
public class HomeMarketFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;

    private MarketService marketService;
    private CompositeDisposable compositeDisposable;
    private MarketListAdapter adapter;
    /**
     * One list kept for the fragment's life; it is passed to the adapter in init, and onRefresh
     * clears and refills it in place.
     */
    private List<MarketListEntity> marketListEntityList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused across view recreation, so init() and its first refresh run only
        // once. A refresh that onDestroyView cut short runs again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_market, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            init();
        } else {
            if (mRootView.getParent() != null)
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            unbinder = ButterKnife.bind(this, mRootView);
            if (swipeRefresh.isRefreshing()) onRefresh();
        }
        return mRootView;
    }

    private void init() {
        swipeRefresh.setOnRefreshListener(this);
        compositeDisposable = new CompositeDisposable();
        marketService = MyApplication.instance.getAppComponent().getMarketService();
        marketListEntityList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new MarketListAdapter(marketListEntityList);
        recycler.setAdapter(adapter);
        // setRefreshing(true) does not call the listener, so the first load is started by calling
        // onRefresh explicitly.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Replies that arrive after detach are dropped by the isAdded checks; onDestroyView cancels
        // the request, so no reply reaches the unbound views.
        compositeDisposable.add(marketService.getMarketList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableErrObserver<BaseEntity<List<MarketListEntity>>>() {
            @Override
            public void onCatchNext(BaseEntity<List<MarketListEntity>> baseEntity) {
                if (!isAdded()) return;
                if (baseEntity != null) {
                    if (baseEntity.isSuccess()) {
                        // Success with null data keeps the previous rows; otherwise the list is
                        // cleared and refilled, then the whole adapter is notified.
                        if (baseEntity.getData() != null) {
                            marketListEntityList.clear();
                            marketListEntityList.addAll(baseEntity.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failure code shows the server's message as a short toast and leaves
                        // the rows as they were.
                        ToastUtils.showShortToast(getContext(), baseEntity.getMsg());
                    }
                }
                // The spinner stops after success, a failure code and a null reply alike.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onExceptionError(ApiException e) {
                if (!isAdded()) return;
                ToastUtils.showShortToast(getContext(), e.getMessage());
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 跳转交易：已安装则打开应用，否则打开网页
     */
    @OnClick({R.id.tv_immediate_transaction})
    public void onViewClicked(View view) {
        // Launches the installed package through its launch intent, or opens a fixed page in the
        // browser through WebUtils when isAppInstall reports it absent.
        switch (view.getId()) {
            case R.id.tv_immediate_transaction:
                if (MyApplication.instance.isAppInstall("bihuex.com")) {
                    startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("bihuex.com"));
                } else {
                    WebUtils.jumpToBrow(getContext(), "https://www.bihuex.com/ac/los/index.html?code=001PLYPKR");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测是否安装软件，若有/无进行跳转
     */
    private void checkInstallAndStartGame(String packageName, String downloadUrl) {
        // The same installed-or-browser choice as onViewClicked, with the package name and the
        // page address supplied by the caller.
        if (MyApplication.instance.isAppInstall(packageName)) {
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            WebUtils.jumpToBrow(getContext(), downloadUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings and the pending request are released. mRootView and the container stay for
        // reuse by onCreateView.
        unbinder.unbind();
        compositeDisposable.clear();
    }
}
