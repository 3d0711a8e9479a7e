/*
 * onCreate reads the asset from the intent, fills the header and list, and loads the first history
 * page. Submit checks the typed address and then opens the password screen. onActivityResult sends
 * a returned password to extract() and puts a scanned code into the address field. A successful
 * extract() resets the page counter and reloads the history from page 1. loadHistory() advances
 * mPage before each request, and showHistoryError() moves it back. Every request goes into
 * compositeDisposable, which onDestroy disposes.
 */
package com.zalmevia.app.ui.wallet.game_asset.extract_asset;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.AssetExtractHistoryEntity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.GameAssetCurrencyEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;
import wallet.zenpen.com.zxinglibrary.bean.ZxingConfig;

/**
 * 提取游戏资产: shows one asset, takes the receiving address (typed or scanned) and the
 * transaction password, extracts the asset, and lists its extractions page by page. A successful
 * extraction sets RESULT_OK so the asset list reloads on return.
 */
public class ExtractAssetActivity extends BaseCheckLogoutActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * startForResult() writes this key and onCreate() reads it; the entity travels as a
     * Serializable extra.
     */
    private static final String EXTRA_ASSET = "extra_asset";
    /**
     * The two request codes tell onActivityResult whether the password screen or the scanner
     * returned.
     */
    private static final int REQUEST_CODE_PASSWORD = 1001;
    private static final int REQUEST_CODE_QR_CODE = 1002;

    @BindView(R.id.tv_currency_type)
    TextView tvCurrencyType;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Must be in the intent, because onCreate reads its name and count right away and every
     * request uses its id.
     */
    private GameAssetCurrencyEntity mAsset;
    /**
     * The address checked on submit, sent once the password returns.
     */
    private String mAddress;
    /**
     * The adapter shares this list; it is changed in place and then the adapter is told about the
     * change.
     */
    private List<AssetExtractHistoryEntity> mHistoryList;
    private ExtractHistoryAdapter mHistoryAdapter;
    /**
     * Last history page requested; 0 before the first, so the next request asks for page 1.
     */
    private int mPage;

    /**
     * Holds every wallet request so onDestroy can cancel all of them together.
     */
    private CompositeDisposable compositeDisposable;
    private WalletService walletService;

    public static void startForResult(Activity activity, GameAssetCurrencyEntity entity, int requestCode) {
        Intent intent = new Intent(activity, ExtractAssetActivity.class);
        intent.putExtra(EXTRA_ASSET, entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_asset);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.extract_asset, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        mAsset = (GameAssetCurrencyEntity) getIntent().getSerializableExtra(EXTRA_ASSET);
        compositeDisposable = new CompositeDisposable();
        walletService = MyApplication.instance.getAppComponent().getWalletService();

        tvCurrencyType.setText(mAsset.getName().toUpperCase());
        tvAsset.setText(mAsset.getNum());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHistoryList = new ArrayList<>();
        mHistoryAdapter = new ExtractHistoryAdapter(mHistoryList);
        // The load-more listener is tied to recyclerView and calls onLoadMoreRequested when the
        // user scrolls to the end of the list.
        mHistoryAdapter.setOnLoadMoreListener(this, recyclerView);
        mHistoryAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_list_empty, null));
        recyclerView.setAdapter(mHistoryAdapter);
        // mPage is 0 at this point, so this first load asks for page 1.
        loadHistory();
    }

    @OnClick({R.id.tv_scan, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // The scanner opens only once the camera permission is granted; the address comes
                // back under REQUEST_CODE_QR_CODE.
                AndPermission.with(this).permission(Manifest.permission.CAMERA).onGranted(permissions -> {
                    ZxingConfig config = new ZxingConfig();
                    config.setPlayBeep(false);
                    config.setDecodeBarCode(false);
                    config.setReactColor(R.color.color_main_blue);
                    config.setScanLineColor(R.color.color_main_blue);
                    config.setShowbottomLayout(false);
                    CaptureActivity.start(ExtractAssetActivity.this, config, REQUEST_CODE_QR_CODE);
                }).start();
                break;
            case R.id.tv_submit:
                // The address is captured at submit time, so editing the field while the password
                // screen is open does not change what gets sent.
                mAddress = etAddress.getText().toString();
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_address);
                    return;
                }
                // Both checks return before the password screen opens, so extract() only ever runs
                // with an address that passed them.
                if (!FormatUtils.checkReceiverAddress(mAddress)) {
                    ToastUtils.showShortToast(this, R.string.address_error);
                    return;
                }
                PasswordInputActivity.startForResult(this, REQUEST_CODE_PASSWORD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password entry or scan changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A returned password triggers the extraction at once, using the mAddress saved when
        // submit was tapped.
        if (requestCode == REQUEST_CODE_PASSWORD) {
            extract(data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD));
        } else if (requestCode == REQUEST_CODE_QR_CODE) {
            // The scanned text is checked like a typed one, on submit.
            etAddress.setText(data.getStringExtra("codedContent"));
        }
    }

    private void extract(String password) {
        // The dialog is hidden in both the success and error callbacks, but not if the activity is
        // already finishing.
        showLoadDialog();
        compositeDisposable.add(walletService.extractGameAsset(mAsset.getG_id(), password, mAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> entity) {
                        // Once the activity is finishing, the callback skips all UI work.
                        if (isFinishing()) return;
                        hideLoadDialog();
                        // A null response only hides the dialog; no result is set and the history
                        // is not reloaded.
                        if (entity == null) return;
                        if (entity.isSuccess()) {
                            ToastUtils.showShortToast(ExtractAssetActivity.this, entity.getMsg());
                            // RESULT_OK tells the caller to reload its asset list when this screen
                            // closes.
                            setResult(RESULT_OK);
                            // An extraction takes the whole asset.
                            tvAsset.setText("0");
                            etAddress.setText("");
                            // Resetting to 0 makes the next loadHistory() ask for page 1, which
                            // replaces the old rows instead of appending.
                            mPage = 0;
                            loadHistory();
                        } else {
                            // A failure reported by the server goes to the shared disposeFlag
                            // handler with its code and message.
                            disposeFlag(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        hideLoadDialog();
                        disposeFlag(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Requests the page after mPage; page 1 replaces the rows, later pages are appended.
     */
    private void loadHistory() {
        // The pre-increment means the value checked at the page-1 test is the page that was
        // requested: with mPage 0, page 1 is fetched and mPage stays 1.
        compositeDisposable.add(walletService.loadExtractHistory(++mPage, mAsset.getG_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<AssetExtractHistoryEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<AssetExtractHistoryEntity>> entity) {
                        if (isFinishing() || entity == null) return;
                        if (entity.isSuccess()) {
                            List<AssetExtractHistoryEntity> list = entity.getData();
                            if (mPage == 1) {
                                mHistoryList.clear();
                            }
                            mHistoryList.addAll(list);
                            // A full page of 10 means more may follow.
                            if (list.size() >= 10) {
                                mHistoryAdapter.loadMoreComplete();
                            } else {
                                mHistoryAdapter.loadMoreEnd();
                            }
                            // The list is changed in place, so the whole adapter is refreshed.
                            mHistoryAdapter.notifyDataSetChanged();
                        } else {
                            showHistoryError(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        showHistoryError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Steps mPage back so the failed page is asked for again.
     */
    private void showHistoryError(int code, String msg) {
        // Only later pages show the load-more failure footer. For example, a failed page 3 shows
        // the footer and leaves mPage at 2, so the next load-more asks for page 3 again. A failed
        // page 1 leaves mPage at 0.
        if (mPage > 1) {
            mHistoryAdapter.loadMoreFail();
        }
        --mPage;
        disposeFlag(code, msg);
    }

    @Override
    public void onLoadMoreRequested() {
        // Each scroll to the end fetches the page after mPage.
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels all pending extract and history requests, so none of their callbacks
        // run after the activity is destroyed.
        compositeDisposable.dispose();
    }
}
