/*
 * Hosts the main screen: a non-swiping pager of home pages driven by a bottom radio group, with
 * toolbar buttons to show the user's receive QR code or to scan one. The radio listener gates each
 * tab behind login and wallet checks. It moves the pager and toolbar when the checks pass, and
 * otherwise bounces to another tab and opens a login or wallet screen. The page list is shared
 * with the adapter and swapped between one game page (logged out) and five pages (logged in) on
 * login results, logout and resume. Version and user-data requests and the delayed page reset
 * share one CompositeDisposable that onDestroy disposes.
 */
package com.zalmevia.app.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.dialog.dialog_fragment.ReceiveQRCodeDialogFragment;
import com.zalmevia.app.dialog.dialog_fragment.UpgradeDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.entity.VersionEntity;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.ui.home.adapter.HomePageAdapter;
import com.zalmevia.app.ui.home.information.HomeNewInformationFragment;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.ui.sys.CreateWalletPasswordActivity;
import com.zalmevia.app.ui.sys.LoginActivity;
import com.zalmevia.app.ui.transfer_accounts.TransferAccountActivity;
import com.zalmevia.app.ui.wallet.currency_data_detail.CurrencyDataDetailActivity;
import com.zalmevia.app.util.AppManager;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.view.EnableScrollViewPage;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;
import wallet.zenpen.com.zxinglibrary.bean.ZxingConfig;

public class HomeActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct from the private ones below.
     */
    public static final int REQUEST_LOGIN = 1001;
    public static final int REQUEST_SETTING = 1002;
    /**
     * Requested once in onCreate with no grant or deny handlers; only the camera is asked for
     * again, right before scanning.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Private codes continue from 1003 so they never collide with the two public ones.
     */
    private final int REQUEST_CREATE_WALLET = 1003;
    private final int REQUEST_PERMISSION = 1004;
    private final int REQUEST_SCAN_QR_CODE = 1005;
    private final int REQUEST_PERMISSION_CAMERA = 1006;
    /**
     * Filled in by HomeActivity_ViewBinding from these ids; the tool strip, search bar and title
     * are toggled per tab by the radio listener.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_tool)
    FrameLayout flTool;
    @BindView(R.id.view_page)
    EnableScrollViewPage viewPager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_home_game)
    RadioButton rbHomeGame;
    @BindView(R.id.rb_home_information)
    RadioButton rbHomeInformation;
    @BindView(R.id.rb_home_market)
    RadioButton rbHomeMarket;
    @BindView(R.id.rb_home_wallet)
    RadioButton rbHomeWallet;
    @BindView(R.id.rb_home_mine)
    RadioButton rbHomeMine;
    /**
     * References to the current page instances; the game page is created on every path, the other
     * four only by createNewFragments.
     */
    private BaseHomeFragment mHomeGameFragment;
    private BaseHomeFragment mHomeInformationFragment;
    private BaseHomeFragment mHomeMarketFragment;
    private BaseHomeFragment mHomeWalletFragment;
    private BaseHomeFragment mHomeMineFragment;
    /**
     * 主页切换的fragment集合
     */
    private List<Fragment> mFragmentList;

    /**
     * Holds mFragmentList; every change to that list in this class is followed by
     * notifyDataSetChanged so the pager reloads its pages.
     */
    private HomePageAdapter homePageAdapter;
    /**
     * 上次所在的tab id
     */
    private int lastCheckId;
    /**
     * 是否第一次加载完成
     */
    private boolean isFirstLoad;

    /**
     * Null until checkVersion or initUserData creates it; the delayed reset in onResume also adds
     * to it, which relies on checkVersion having run in onCreate.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Fetched from the app component on first use in initUserData.
     */
    private MemberService memberService;

    /**
     * Fetched from the app component on first use in checkVersion.
     */
    private SysService sysService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run before initView, which reads the bound views and attaches the tab listener.
        ButterKnife.bind(this);
        initView();
        // Requests the startup permissions without waiting for the answer; the version check
        // starts at once.
        AndPermission.with(this)
                .permission(PERMISSIONS)
                .start();
        checkVersion();
    }

    private void initView() {
        mFragmentList = new ArrayList<>();
        // A logged-out user starts with the game page alone; a successful login result later swaps
        // in all five.
        if (UserInfoUtils.needLogin()) {
            mHomeGameFragment = new HomeGameFragment();
            mFragmentList.add(mHomeGameFragment);
        } else {
            createNewFragments();
        }
        // Swiping is disabled, so pages change only through the radio group.
        viewPager.setCanScroll(false);
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(homePageAdapter);
        initNavBottom();
        // Each branch maps a tab to pager index 0-4 and its toolbar layout; the indexes follow the
        // order in which createNewFragments adds pages.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home_game:
                    // Only the game tab shows the search bar; the information and market tabs
                    // replace it with a title.
                    flTool.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_home_information:
                    // Without a token the tab is refused. Checking the game tab re-enters this
                    // listener, which shows page 0 and records the game id as lastCheckId. The
                    // return keeps this tab's id from overwriting it, and the login screen opens
                    // for REQUEST_LOGIN.
                    if (TextUtils.isEmpty(UserInfoUtils.getToken())) {
                        radioGroup.check(R.id.rb_home_game);
                        startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class)
                                , REQUEST_LOGIN);
                        return;
                    }
                    flTool.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.home_information);
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.rb_home_market:
                    if (TextUtils.isEmpty(UserInfoUtils.getToken())) {
                        radioGroup.check(R.id.rb_home_game);
                        startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class)
                                , REQUEST_LOGIN);
                        return;
                    }
                    flTool.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.home_market);
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.rb_home_wallet:
                    if (TextUtils.isEmpty(UserInfoUtils.getToken())) {
                        radioGroup.check(R.id.rb_home_game);
                        startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class), REQUEST_LOGIN);
                        return;
                    }
                    // With a token but no wallet, the group is sent back to the previous tab. For
                    // example, from market the re-entered listener shows page 2 again and
                    // lastCheckId stays market, while the wallet password screen opens for
                    // REQUEST_CREATE_WALLET.
                    if (!UserInfoUtils.wasCreateWallet()) {
                        radioGroup.check(lastCheckId);
                        startActivityForResult(new Intent(HomeActivity.this
                                , CreateWalletPasswordActivity.class), REQUEST_CREATE_WALLET);
                        return;
                    }
                    // Wallet and mine hide the whole tool strip and leave the search bar and title
                    // settings as they were.
                    flTool.setVisibility(View.GONE);
                    viewPager.setCurrentItem(3);
                    break;
                case R.id.rb_home_mine:
                    if (TextUtils.isEmpty(UserInfoUtils.getToken())) {
                        radioGroup.check(R.id.rb_home_game);
                        startActivityForResult(new Intent(HomeActivity.this
                                , LoginActivity.class), REQUEST_LOGIN);
                        return;
                    }
                    flTool.setVisibility(View.GONE);
                    viewPager.setCurrentItem(4);
                    break;
                default:
                    break;
            }
            // Refused tabs return early, so this records only an accepted tab or an id that fell
            // to default.
            lastCheckId = checkedId;
        });
        // Set after the listener is attached so this first check runs it, showing page 0 with the
        // search bar and seeding lastCheckId with the game id.
        radioGroup.check(R.id.rb_home_game);
    }

    private void initNavBottom() {
        // Icon side is 20 dp converted to pixels, so the icons keep the same physical size across
        // screen densities.
        int iconSize = UIUtils.dip2px(HomeActivity.this, 20.0F);
        Drawable game = getResources().getDrawable(R.drawable.selector_home_game);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon needs setBounds
        // first or it would have empty bounds; the second argument places it above the label.
        game.setBounds(0, 0, iconSize, iconSize);
        rbHomeGame.setCompoundDrawables(null, game, null, null);

        Drawable information = getResources().getDrawable(R.drawable.selector_home_information);
        information.setBounds(0, 0, iconSize, iconSize);
        rbHomeInformation.setCompoundDrawables(null, information, null, null);

        Drawable market = getResources().getDrawable(R.drawable.selector_home_market);
        market.setBounds(0, 0, iconSize, iconSize);
        rbHomeMarket.setCompoundDrawables(null, market, null, null);

        Drawable wallet = getResources().getDrawable(R.drawable.selector_home_wallet);
        wallet.setBounds(0, 0, iconSize, iconSize);
        rbHomeWallet.setCompoundDrawables(null, wallet, null, null);

        Drawable mine = getResources().getDrawable(R.drawable.selector_home_mine);
        mine.setBounds(0, 0, iconSize, iconSize);
        rbHomeMine.setCompoundDrawables(null, mine, null, null);
    }

    private void createNewFragments() {
        // Clears first so repeated calls, such as one after each login, leave exactly five fresh
        // pages in the order tab indexes 0-4 expect.
        mFragmentList.clear();
        mHomeGameFragment = new HomeGameFragment();
        mHomeInformationFragment = new HomeNewInformationFragment();
        mHomeMarketFragment = new HomeMarketFragment();
        mHomeWalletFragment = new HomeWalletFragment();
        mHomeMineFragment = new HomeMineFragment();
        mFragmentList.add(mHomeGameFragment);
        mFragmentList.add(mHomeInformationFragment);
        mFragmentList.add(mHomeMarketFragment);
        mFragmentList.add(mHomeWalletFragment);
        mFragmentList.add(mHomeMineFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未登录时只保留游戏fragment
        if (UserInfoUtils.needLogin()) {
            // isFirstLoad becomes true only in doOnLogout, which has already reset the pages, so
            // after a logout this skips scheduling the delayed reset.
            if (isFirstLoad) {
                return;
            }
            isFirstLoad = false;
            // After 1 s, drops every page except the game page and selects it. The game tab is
            // checked before the list shrinks, so the pager never points past the single page.
            // onDestroy cancels it with the other subscriptions.
            compositeDisposable.add(Observable.just(1)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            radioGroup.check(R.id.rb_home_game);
                            mFragmentList.clear();
                            mHomeGameFragment = new HomeGameFragment();
                            mFragmentList.add(mHomeGameFragment);
                            homePageAdapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            //钱包创建状态为-1时重新获取用户数据
            if (UserInfoUtils.getMemberInstance().getWasCreateWallet() == -1) {
                // initUserData returns early when logged out; otherwise a new request is added on
                // each resume for as long as the state stays -1.
                initUserData();
            }
        }
    }

    @OnClick({R.id.iv_qr_code, R.id.iv_scan_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                //启动登陆界面
                if (UserInfoUtils.needLogin()) {
                    startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class)
                            , REQUEST_LOGIN);
                    return;
                }
                //未创建钱包
                if (TextUtils.isEmpty(UserInfoUtils.getMemberInstance().getReceiveAddress())) {
                    startActivityForResult(new Intent(this, CreateWalletPasswordActivity.class)
                            , REQUEST_CREATE_WALLET);
                    return;
                }
                // Shows the receive address together with the user's avatar URL, under an empty
                // fragment tag.
                ReceiveQRCodeDialogFragment receiveQRCodeDialogFragment = ReceiveQRCodeDialogFragment.getNewInstance(UserInfoUtils.getMemberInstance().getReceiveAddress()
                        , UserInfoUtils.getMemberInstance().getHeadUrl());
                receiveQRCodeDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_scan_qr_code:
                // Every check below runs only after camera permission is granted. The order is
                // token, then wallet, then transaction password, and each gate opens the screen
                // for the first missing step.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                if (TextUtils.isEmpty(UserInfoUtils.getToken())) {
                                    startActivityForResult(new Intent(HomeActivity.this
                                            , LoginActivity.class)
                                            , REQUEST_LOGIN);
                                    return;
                                }
                                if (!UserInfoUtils.wasCreateWallet()) {
                                    startActivityForResult(new Intent(HomeActivity.this
                                            , CreateWalletPasswordActivity.class)
                                            , REQUEST_CREATE_WALLET);
                                    return;
                                }
                                // Unlike the other two gates, this one shows a toast and uses
                                // plain startActivity, so no result comes back and the user has to
                                // tap scan again.
                                if (UserInfoUtils.getTransPasswordState() == TransPasswordState.UN_CREATE.getState()) {
                                    ToastUtils.showShortToast(HomeActivity.this, R.string.please_create_trad_password);
                                    startActivity(new Intent(HomeActivity.this
                                            , CreateTransactionPasswordActivity.class));
                                    return;
                                }
                                // Scanner set up for QR only: no beep, barcode decoding off,
                                // main-blue frame and scan line, bottom bar hidden; its result
                                // returns under REQUEST_SCAN_QR_CODE.
                                ZxingConfig zxingConfig = new ZxingConfig();
                                zxingConfig.setPlayBeep(false);
                                zxingConfig.setDecodeBarCode(false);
                                zxingConfig.setReactColor(R.color.color_main_blue);
                                zxingConfig.setScanLineColor(R.color.color_main_blue);
                                zxingConfig.setShowbottomLayout(false);
                                CaptureActivity.start(HomeActivity.this, zxingConfig, REQUEST_SCAN_QR_CODE);
                            }
                        })
                        .start();
                break;
            default:
                break;
        }
    }

    private void initUserData() {
        // Logged-out users are skipped, so the lazy fields below stay unset and no request is
        // sent.
        if (UserInfoUtils.needLogin()) {
            return;
        }
        // Created lazily here and in checkVersion because either one may run first. The
        // subscriptions share it, so onDestroy cancels them all.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (memberService == null) {
            memberService = MyApplication.instance.getAppComponent().getMemberService();
        }
        getUserInfo();
    }

    private void getUserInfo() {
        // Needs initUserData to have set compositeDisposable and memberService first.
        compositeDisposable.add(memberService
                .getUserInfo()
                .timeout(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<UserInfoEntity> userInfo) {
                        // Only a successful response carrying data replaces the stored user; the
                        // currency symbol is set on the entity before storing, so the stored copy
                        // already carries it.
                        if (userInfo != null && userInfo.isSuccess() && userInfo.getData() != null) {
                            //设置货币符号
                            userInfo.getData().setC_show(HomeActivity.this, R.string.main_currency_name);
                            UserInfoUtils.setUserData(userInfo.getData());
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 返回值处理,主要处理创建完钱包之后的逻辑
     * 如果返回值是-1,表示创建完钱包,则重新获取用户数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // A missing intent or extra counts as no language change.
                boolean needUpdate = data != null && data.getBooleanExtra(LoginActivity.RESULT_EXTRA_CHANGE_LANGUAGE, false);
                if (needUpdate) {
                    //切换语言后延迟重建界面
                    Observable.just(1)
                            .delay(80, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    recreate();
                                }
                            });
                }
                // A successful login rebuilds all five pages; this runs even when a recreate is
                // already queued above.
                if (resultCode == RESULT_OK) {
                    createNewFragments();
                    homePageAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_SETTING:
                // Results from the settings screen need no handling here.
                break;
            case REQUEST_CREATE_WALLET:
                // Only a confirmed wallet creation refetches user data; after a cancel, the tab
                // stays where the wallet gate sent it back.
                if (resultCode == RESULT_OK) {
                    initUserData();
                }
                break;
            case REQUEST_SCAN_QR_CODE:
                // The scanned text is a receiving address: it opens the transfer screen of the
                // main currency with that address filled in.
                if (resultCode == RESULT_OK) {
                    // codedContent is the extra the scanner returns its text under; the currency
                    // id and name tie the transfer to the main currency.
                    Intent intent = new Intent(HomeActivity.this, TransferAccountActivity.class);
                    intent.putExtra(TransferAccountActivity.EXTRA_ADDRESS, data.getStringExtra("codedContent"));
                    intent.putExtra(TransferAccountActivity.EXTRA_CURRENCY_ID, CurrencyDataDetailActivity.CURRENCY_TYPE_GYB);
                    intent.putExtra(TransferAccountActivity.EXTRA_CURRENCY_NAME, getString(R.string.main_currency_name));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from BaseHomeFragment after user info is cleared. Checking the game button first
     * moves the pager to page 0 through the tab listener while all pages still exist; the list
     * then shrinks to a new game page. Setting isFirstLoad stops the next onResume from scheduling
     * the same reset again.
     */
    public void doOnLogout() {
        isFirstLoad = true;
        rbHomeGame.setChecked(true);
        mFragmentList.clear();
        mHomeGameFragment = new HomeGameFragment();
        mFragmentList.add(mHomeGameFragment);
        homePageAdapter.notifyDataSetChanged();
    }


    private void checkVersion() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (sysService == null) {
            sysService = MyApplication.instance.getAppComponent().getSysService();
        }
        compositeDisposable.add(sysService
                .getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<VersionEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<VersionEntity> versionEntityBaseEntity) {
                        // Results that arrive after finish are dropped, so no dialog is shown on a
                        // closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (versionEntityBaseEntity != null) {
                            if (versionEntityBaseEntity.isSuccess()) {
                                if (versionEntityBaseEntity.getData() != null
                                        && MyApplication.instance.needUpVersion(versionEntityBaseEntity.getData().getEdition())) {
                                    UpgradeDialogFragment upgradeDialogFragment = UpgradeDialogFragment
                                            .getNewInstance(versionEntityBaseEntity.getData());
                                    upgradeDialogFragment.setOnCancelUpDataListener(() -> {
                                        //退出app
                                        AppManager.getAppManager().AppExit(HomeActivity.this);
                                    });
                                    upgradeDialogFragment.show(getSupportFragmentManager(), "");
                                }
                            } else if (versionEntityBaseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                UserInfoUtils.cleanUserInfo();
                                HomeActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the version, user-info and delayed-reset subscriptions, so none of
        // them calls back into a destroyed activity.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Also cancels any toast still showing and releases the share SDK instance obtained for
        // this activity.
        ToastUtils.cancelToast();
        UMShareAPI.get(this).release();
    }
}
