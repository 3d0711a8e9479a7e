/*
 * Lists the user's game asset currencies from a single unpaged request, with a fixed tip text as a
 * footer. onCreate builds the views through init, shows the spinner and loads through onRefresh.
 * Pull-to-refresh and a RESULT_OK return from the extract screen both reload the list. Replies
 * arrive on the main thread and are applied only while the activity is not finishing. Tapping a
 * currency opens the extract screen for a result.
 */
package com.zalmevia.app.ui.wallet.game_asset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.GameAssetCurrencyEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.wallet.game_asset.extract_asset.ExtractAssetActivity;
import com.zalmevia.app.util.ArrayListUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GameAssetCurrencyListActivity extends BaseCheckLogoutActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * No extras are needed, because the list is fetched on creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameAssetCurrencyListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private GameAssetCurrencyAdapter mAssetCurrencyAdapter;
    private List<GameAssetCurrencyEntity> mCurrencyEntityList;

    private CompositeDisposable compositeDisposable;
    private WalletService walletService;

    /**
     * Tags the extract request, so onActivityResult reloads only for that screen's result.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_refresh_list);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.game_asset, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, 0, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        init();
        // Setting the spinner by hand does not call the listener, so onRefresh is invoked
        // explicitly for the first load.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    private void init() {
        compositeDisposable = new CompositeDisposable();
        walletService = MyApplication.instance.getAppComponent().getWalletService();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.color_main_blue);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCurrencyEntityList = new ArrayList<>();
        mAssetCurrencyAdapter = new GameAssetCurrencyAdapter(mCurrencyEntityList);
        mAssetCurrencyAdapter.setOnItemClickListener(this);

        TextView footView = new TextView(this);
        footView.setText(getResources().getString(R.string.game_asset_tips));
        int padding = UIUtils.dip2px(this, 10);
        footView.setPadding(padding, padding, padding, padding);
        // The footer is added once here. showList changes only the data list, so the tip stays
        // below whatever rows are loaded.
        mAssetCurrencyAdapter.addFooterView(footView);
        recyclerView.setAdapter(mAssetCurrencyAdapter);
    }

    @Override
    public void onRefresh() {
        loadList();
    }

    private void loadList() {
        // Each call adds one subscription. Nothing cancels an earlier one, so overlapping
        // refreshes each apply their own reply.
        compositeDisposable.add(walletService.loadGameAsset("0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<GameAssetCurrencyEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<GameAssetCurrencyEntity>> listBaseEntity) {
                        // Skips UI work once the activity is finishing, because the reply can
                        // arrive after the user has left.
                        if (!isFinishing()) {
                            if (listBaseEntity != null) {
                                if (listBaseEntity.isSuccess()) {
                                    showList(listBaseEntity.getData());
                                } else {
                                    // On a failure reply the current rows stay as they are, and
                                    // only disposeFlag handles the code and message.
                                    disposeFlag(listBaseEntity.getCode(), listBaseEntity.getMsg());
                                }
                            }
                            // Runs for success, failure and null replies alike, so the spinner
                            // always stops after any reply while the activity is alive.
                            swipeRefresh.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onExceptionError(ApiException apiException) {
                        if (!isFinishing()) {
                            disposeFlag(apiException.getCode(), apiException.getMessage());
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showList(List<GameAssetCurrencyEntity> entities) {
        // A null or empty result returns early and leaves the previous rows on screen instead of
        // clearing them.
        if (ArrayListUtils.isListEmpty(entities)) {
            return;
        }
        // Clears and refills in place, because the adapter holds this same list instance.
        mCurrencyEntityList.clear();
        mCurrencyEntityList.addAll(entities);
        mAssetCurrencyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameAssetCurrencyEntity entity = mCurrencyEntityList.get(position);
        // Passes the tapped entity to the extract screen. The position is valid because the
        // adapter shows exactly this list.
        ExtractAssetActivity.startForResult(this, entity, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the extract request triggers a reload. A cancelled or unrelated
        // result leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending load, so its callbacks do not run after the activity is gone.
        compositeDisposable.dispose();
    }
}
