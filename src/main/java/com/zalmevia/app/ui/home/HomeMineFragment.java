/*
 * Shows the signed-in member's profile page (avatar, masked phone, tag chips, level badge,
 * earnings and fan count), loaded from the member service and reloaded by pull-to-refresh or after
 * returning from the settings, verification or avatar flows. The layout is inflated once and kept
 * in mRootView, so init runs only on the first creation while later creations only rebind the
 * views. Server requests go into compositeDisposable, which onDestroyView clears. Changing the
 * avatar runs from a chooser dialog through the camera or gallery result, then Luban compression
 * repeated until the file is under the size limit, then Base64 encoding on an io thread and an
 * upload, after which the profile is loaded again.
 */
package com.zalmevia.app.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.dialog.dialog_fragment.GetImgDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.enums.AuthState;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.ui.authentication.AuthenticationActivity;
import com.zalmevia.app.ui.generalize.GeneralizeActivity;
import com.zalmevia.app.ui.my_fans.MyFansActivity;
import com.zalmevia.app.ui.personal_data.PersonalDataActivity;
import com.zalmevia.app.ui.robot.RobotActivity;
import com.zalmevia.app.ui.safe_setting.SafeSettingActivity;
import com.zalmevia.app.ui.setting.SettingActivity;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.ui.sys.CreateWalletPasswordActivity;
import com.zalmevia.app.util.FileUtils;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.GlideImgEngine;
import com.zalmevia.app.util.ImageUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.WebUtils;
import com.zalmevia.app.view.FlowLayout;
import com.zalmevia.app.view.RoundImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own refresh listener, so swipes and the code's own reloads all go through onRefresh.
 */
public class HomeMineFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Requested as one group before the gallery picker opens; the camera option asks only for
     * CAMERA.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Replaced on every bind in onCreateView and released in onDestroyView; between those two
     * calls the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.fl_tags)
    FlowLayout flTags;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.ll_title)
    View llTitle;
    @BindView(R.id.ll_authorized)
    View llAuthorized;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_authorized)
    TextView tvAuthorized;


    /**
     * Created once in init and shared by every request made while the view exists.
     */
    private CompositeDisposable compositeDisposable;
    private MemberService memberService;
    /**
     * Null until the first successful load; the fans entry and the transaction-password result
     * both check for that.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Shared between the capture or pick step and the delayed compression: takePhoto sets it
     * before the camera opens, a gallery result sets it to the picked path, and each compression
     * pass that is still too large overwrites it with the new file.
     */
    private String imageFilePath;
    /**
     * Request codes that onActivityResult dispatches on, so they must stay distinct;
     * REQUEST_PERMISSION is compared only in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_REAL_NAME = 1001;
    private final int REQUEST_CODE_TRANSACTION_PASSWORD = 1002;
    private final int REQUEST_CODE_CHOOSE = 1003;
    private final int REQUEST_PERMISSION = 1004;
    private final int REQUEST_CAMERA = 1005;
    private final int REQUEST_SETTING = 1006;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is null only before the first creation; after that the same view tree is
        // handed back each time.
        if (null == mRootView) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(R.layout.fragment_home_mine, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            init();
        } else {
            // A retained view still attached to an earlier container must be detached first, since
            // adding a view that already has a parent throws IllegalStateException.
            if (null != mRootView.getParent()) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            // onDestroyView unbinds, which nulls the bound fields, so each re-creation must bind
            // again even though init() does not run again. A refresh that onDestroyView cut short
            // runs again.
            unbinder = ButterKnife.bind(this, mRootView);
            if (swipeRefreshLayout.isRefreshing()) onRefresh();
        }
        return mRootView;
    }

    private void init() {
        // The label is filled from the locally stored currency unit before any request;
        // loadUserInfo sets it again after setUserData, so it follows whatever unit the fresh
        // profile stores.
        TextView textView = mRootView.findViewById(R.id.tv_earnings_of_today);
        textView.setText(String.format(getString(R.string.earnings_of_today_gyb), UserInfoUtils.getCurrencyUnit()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the cached member's phone until the server profile arrives and initUserInfoView
        // replaces it with getMobile.
        tvPhone.setText(FormatUtils.getPassPhone(UserInfoUtils.getMemberInstance().getPhone()));
        // The container and the service must exist before the onRefresh call below, which uses
        // both.
        compositeDisposable = new CompositeDisposable();
        memberService = MyApplication.instance.getAppComponent().getMemberService();
        // Shows the spinner for the first load; either response path of loadUserInfo turns it off
        // while the fragment is added.
        swipeRefreshLayout.setRefreshing(true);
        // Pushes the title below the status bar; the cast requires llTitle's parent to be a
        // LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) llTitle.getLayoutParams();
        params.setMargins(0,UIUtils.getStatusBarHeight(getContext()),0,0);
        llTitle.setLayoutParams(params);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The request runs on an io thread and delivers on the main thread for the view updates.
        // Each callback checks isAdded because the response can arrive after the fragment is
        // detached.
        Disposable disposable = memberService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<UserInfoEntity> entity) {
                        if (isAdded()) {
                            if (null != entity) {
                                if (entity.isSuccess() && null != entity.getData()) {
                                    // Runs before the entity is cached or shown, so the stored
                                    // copy and the views both see its effect.
                                    entity.getData().setC_show(getContext(), R.string.main_currency_name);
                                    userInfoEntity = entity.getData();
                                    initUserInfoView(userInfoEntity);
                                    // Stores the profile for other screens; this must come before
                                    // the label update below, which reads the currency unit back
                                    // from UserInfoUtils.
                                    UserInfoUtils.setUserData(userInfoEntity);
                                    TextView textView = mRootView.findViewById(R.id.tv_earnings_of_today);
                                    textView.setText(String.format(getString(R.string.earnings_of_today_gyb), UserInfoUtils.getCurrencyUnit()));
                                } else {
                                    // A failed response shows the server message; only the
                                    // token-timeout code also clears the local user data and
                                    // passes the code to disposeFlag.
                                    ToastUtils.showShortToast(getContext(), entity.getMsg());
                                    if (entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                        UserInfoUtils.cleanUserInfo();
                                        disposeFlag(entity.getCode(), entity.getMsg());
                                    }
                                }
                            }
                            // Reached for success, failure and a null entity alike, so the spinner
                            // always stops when a response arrives while the fragment is added.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        // When not added the spinner is left running; onCreateView starts the load
                        // again if the retained layout still shows refreshing.
                        if (isAdded()) {
                            ToastUtils.showShortToast(getContext(), e.getMessage());
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Rebuilds the profile views from a fresh entity; the tag row is emptied first so repeated
     * refreshes do not stack duplicate chips.
     */
    private void initUserInfoView(UserInfoEntity userInfoDTO) {
        Glide.with(this).load(userInfoDTO.getAvatar())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_head_def)).into(ivHead);
        tvPhone.setText(FormatUtils.getPassPhone(userInfoDTO.getMobile()));
        flTags.removeAllViews();
        // The player chip appears only when robot_start is exactly 1.
        if (userInfoDTO.getRobot_start() == 1) {
            TextView view = new TextView(getContext());
            view.setText(getResources().getString(R.string.player));
            view.setBackgroundResource(R.drawable.shape_rect_blue_5511869f_round_2);
            view.setTextColor(getResources().getColor(R.color.color_white));
            view.setTextSize(11);
            view.setPadding(7, 3, 7, 3);
            flTags.addView(view);
        }
        // The agent chip appears only for a non-null, non-empty agent name.
        if (!TextUtils.isEmpty(userInfoDTO.getAgent_name())) {
            TextView view = new TextView(getContext());
            view.setText(userInfoDTO.getAgent_name());
            view.setBackgroundResource(R.drawable.shape_rect_blue_55127be2_round_2);
            view.setTextColor(getResources().getColor(R.color.color_white));
            view.setTextSize(11);
            view.setPadding(7, 3, 7, 3);
            flTags.addView(view);
        }
        // Level 0 leaves the badge untouched, so a badge set by an earlier refresh stays. For
        // example level 2 gives the gold icon, while any value outside 0 to 3, such as 7 or -1,
        // falls to the crystal icon.
        if (userInfoDTO.getRobot_level() != 0) {
            int resId;
            switch (userInfoDTO.getRobot_level()) {
                case 1:
                    resId = R.mipmap.ic_level_silver;
                    break;
                case 2:
                    resId = R.mipmap.ic_level_gold;
                    break;
                case 3:
                    resId = R.mipmap.ic_level_jade;
                    break;
                default:
                    resId = R.mipmap.ic_level_crystal;
                    break;
            }
            ivLevel.setBackgroundResource(resId);
        }
        // The pattern always keeps two decimals and one leading digit: 12.3 becomes "12.30", 3
        // becomes "3.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        tvEarnings.setText("≈¥ " + df.format(userInfoDTO.getT_profit()));
        // Appending "" turns the count into text, so setText never treats a numeric value as a
        // resource id.
        tvFansCount.setText(userInfoDTO.getChild_num() + "");
        // Hides the authorization entry and its divider once verified; nothing here shows them
        // again, so they stay hidden for the life of the retained view.
        if (userInfoDTO.getIs_smrz()== AuthState.IS_CHECK.getState()){
            llAuthorized.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife routes clicks on each listed id to this one handler.
     */
    @OnClick({R.id.ll_personal_data, R.id.ll_my_fans, R.id.ll_generalize, R.id.ll_robot, R.id.iv_head, R.id.ll_safe_setting, R.id.ll_member_club, R.id.iv_setting, R.id.ll_authorized})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_data:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.iv_head:
                // Each option of the chooser asks for its permissions first and continues only on
                // grant; no denial action is set, so a refusal just ends the flow.
                GetImgDialogFragment imgDialogFragment = new GetImgDialogFragment();
                imgDialogFragment.setOnSelectImgListener(new GetImgDialogFragment.OnSelectImgListener() {
                    @Override
                    public void onSelectCamera() {
                        AndPermission.with(getActivity()).permission(Manifest.permission.CAMERA).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                takePhoto();
                            }
                        }).start();
                    }

                    @Override
                    public void onSelectLocal() {
                        //本地相册
                        AndPermission.with(getActivity()).permission(PERMISSIONS).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The picker result comes back through onActivityResult under
                                // REQUEST_CODE_CHOOSE; maxSelectable is 1, and only the first path
                                // is read there.
                                Matisse.from(HomeMineFragment.this)
                                        .choose(MimeType.ofImage())
                                        .showSingleMediaType(true)
                                        .countable(true)
                                        .maxSelectable(1)
                                        .theme(R.style.Matisse_Zhihu)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideImgEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                            }
                        }).start();
                    }
                });
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                imgDialogFragment.show(getChildFragmentManager(), "");
                break;
            case R.id.ll_safe_setting:
                startActivity(new Intent(getActivity(), SafeSettingActivity.class));
                break;
            case R.id.ll_my_fans:
                // Ignored until a profile load has succeeded, since the two fan counts come from
                // the loaded entity.
                if (null != userInfoEntity) {
                    MyFansActivity.start(getContext(), userInfoEntity.getZt_num(), userInfoEntity.getTeam_num());
                }
                break;
            case R.id.ll_generalize:
                startActivity(new Intent(getContext(), GeneralizeActivity.class));
                break;
            case R.id.ll_robot:
                // Checks run in order: a wallet must exist, then a transaction password, and only
                // then does the robot screen open. The password screen is started for a result so
                // onActivityResult can record its creation.
                if (!UserInfoUtils.wasCreateWallet()) {
                    startActivity(new Intent(getContext(), CreateWalletPasswordActivity.class));
                    return;
                }
                if (UserInfoUtils.getMemberInstance().getWasCreateTrasaction() == TransPasswordState.UN_CREATE.getState()) {
                    ToastUtils.showShortToast(getContext(), R.string.please_create_trad_password);
                    startActivityForResult(new Intent(getContext(), CreateTransactionPasswordActivity.class), REQUEST_CODE_TRANSACTION_PASSWORD);
                    return;
                }

                startActivity(new Intent(getActivity(), RobotActivity.class));
                break;
            case R.id.ll_member_club:
                // Opens a fixed web address through WebUtils; nothing from the loaded profile is
                // added to it.
                WebUtils.jumpToBrow(getContext(), "http://member.app.example/index.php?mod=member&act=login&url=P21vZD1tZW1iZXI=");
                break;
            case R.id.iv_setting:
                // Started for a result because settings reports logout or an avatar change through
                // flags in the returned intent.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQUEST_SETTING);
                break;
            case R.id.ll_authorized:
                // Started for a result so a successful verification reloads the profile, which
                // then hides this entry.
                startActivityForResult(new Intent(getContext(), AuthenticationActivity.class), REQUEST_CODE_REAL_NAME);
                break;
        }
    }

    private void takePhoto() {
        // Naming the file by the current time in milliseconds gives each capture a new file; the
        // path is kept in the field because the camera result carries no path.
        imageFilePath = FileUtils.getImgCacheFolder().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        File captureFile = new File(imageFilePath);
        Uri imgUri = Uri.fromFile(captureFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imgUri);
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(captureFile);
        } else {
            uri = FileProvider.getUriForFile(getContext(), MyApplication.instance.getFileProviderUriForFile(), captureFile);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * The url argument is not read; the method reloads the profile, which returns the new avatar.
     * The null check covers calls while the views are unbound, and onRefresh still runs because
     * the service and container outlive the view.
     */
    public void upDataHeadUrl(String url) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        onRefresh();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK, such as a cancel, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_REAL_NAME) {
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();

            } else if (requestCode == REQUEST_CODE_TRANSACTION_PASSWORD) {
                // Updates both the loaded entity and the stored state, so the robot entry's check
                // passes next time without a reload.
                if (null != userInfoEntity) {
                    userInfoEntity.setHas_trade_pwd(TransPasswordState.WAS_CREATE.getState());
                }
                UserInfoUtils.setTransPasswordState(TransPasswordState.WAS_CREATE.getState());
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                List<String> mSelected = Matisse.obtainPathResult(intent);
                // A cancelled or empty pick returns early and leaves imageFilePath unchanged.
                if (mSelected == null || mSelected.size() == 0) {
                    return;
                }
                /**
                 * 返回的路径
                 */
                imageFilePath = mSelected.get(0);
                // Compress after a short delay, back on the main thread
                Observable.just(1)
                        .delay(60, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                showLoadDialog();
                                doZip(imageFilePath);
                            }
                        });
            } else if (requestCode == REQUEST_CAMERA) {

                // The camera result reads the path set in takePhoto; the intent is not read
                // because the photo is written to the EXTRA_OUTPUT file.
                Observable.just(1)
                        .delay(60, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                showLoadDialog();
                                doZip(imageFilePath);
                            }
                        });
            } else if (requestCode == REQUEST_SETTING) {
                // Settings can return RESULT_OK without data.
                if (null == intent)
                    return;
                // Logout is checked first, so when both flags are set only logout happens.
                if (intent.getBooleanExtra(SettingActivity.EXTRA_LOG_OUT, false)) {
                    doOnLogout();
                } else if (intent.getBooleanExtra(SettingActivity.EXTRA_CHANGE_URL, false)) {
                    upDataHeadUrl("");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    /**
     * Luban compresses asynchronously and does not compress files under 150 KB, writing its output
     * into the same cache folder as camera captures. The loading dialog stays open across passes
     * and is closed by onError, by getImgBase64's empty or failed paths, or by the upload
     * callbacks.
     */
    private void doZip(String imageFilePath) {

        Luban.with(getContext())
                .load(imageFilePath)
                .ignoreBy(150)
                .setTargetDir(FileUtils.getImgCacheFolder().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A detached fragment stops the chain here without closing the dialog.
                        if (!isAdded())
                            return;
                        // Still over 2 MB: compress the result again
                        if (file.length() > Constant.MAX_IMAGE_UP_LOAD_SIZE) {
                            HomeMineFragment.this.imageFilePath = file.getAbsolutePath();
                            doZip(HomeMineFragment.this.imageFilePath);
                        } else {
                            getImgBase64(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error closes the dialog and shows the error message as a
                        // toast.
                        if (!isAdded())
                            return;
                        hideLoadDialog();
                        ToastUtils.showShortToast(getContext(), e.getMessage());
                    }
                }).launch();
    }

    /**
     * The parameter hides the field of the same name, so the encoding reads the final compressed
     * file that was passed in.
     */
    private void getImgBase64(String imageFilePath) {
        // The emitter sends a single value and never completes, and the subscriber only reads that
        // value. onDestroyView cancels it with the other requests.
        compositeDisposable.add(Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(ImageUtils.getImageStr(imageFilePath)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base64 -> {
                    // An empty encoding, like a failed read, stops the upload silently. The only
                    // cleanup is closing the dialog.
                    if (TextUtils.isEmpty(base64)) {
                        hideLoadDialog();
                    } else {
                        setHeadImg(base64);
                    }
                }, throwable -> hideLoadDialog()));
    }

    private void setHeadImg(String base64) {
        // The prefix constant is joined in front of the Base64 text, and the server receives one
        // string.
        compositeDisposable.add(memberService.setHeadImg(Constant.UP_LOAD_IMG_HEAD + base64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<String>>() {
                    @Override
                    public void onCatchNext(BaseEntity<String> entity) {
                        if (!isAdded())
                            return;
                        if (null != entity) {
                            // The server message is shown for success and failure alike.
                            ToastUtils.showShortToast(getContext(), entity.getMsg());
                            if (entity.isSuccess()) {
                                // Success reloads the profile so the avatar shown is the one the
                                // server now holds.
                                upDataHeadUrl("");

                            }
                        }
                        // Reached for any response while the fragment is added, so the dialog
                        // closes whether or not the upload succeeded.
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        // An error closes the dialog without a toast.
                        if (!isAdded())
                            return;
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
        // mRootView and the container are kept for reuse, so only the bindings and the pending
        // requests are released here.
        unbinder.unbind();
        // clear rather than dispose keeps the container usable, since init does not run again when
        // onCreateView reuses the view and new requests are added to this same container.
        compositeDisposable.clear();
    }

}
