/*
 * A settings screen offering three actions: changing the avatar, checking the app version and
 * logging out. For the avatar, a dialog picks camera or gallery, and after the permission is
 * granted the image returns in onActivityResult. There doZip compresses it with Luban until it
 * fits the upload limit, getImgBase64 encodes it on an io thread, and setHeadImg uploads it.
 * imageFilePath carries the image through these steps, and compositeDisposable holds the network
 * calls until onDestroy. The caller learns the outcome through a RESULT_OK intent carrying
 * EXTRA_CHANGE_URL and EXTRA_LOG_OUT.
 */
package com.zalmevia.app.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.dialog.dialog_fragment.ExitAppDialogFragment;
import com.zalmevia.app.dialog.dialog_fragment.GetImgDialogFragment;
import com.zalmevia.app.dialog.dialog_fragment.UpgradeDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.VersionEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.util.AppManager;
import com.zalmevia.app.util.FileUtils;
import com.zalmevia.app.util.GlideImgEngine;
import com.zalmevia.app.util.ImageUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingActivity extends BaseActivity {
    /**
     * Boolean result extra telling the caller the avatar changed. It is put by the toolbar back
     * handler, by a successful upload and by logout.
     */
    public static final String EXTRA_CHANGE_URL = "extra_change_url";
    /**
     * Boolean result extra, put as true only when the user confirms logout.
     */
    public static final String EXTRA_LOG_OUT = "extra_log_out";

    @BindView(R.id.tv_change_head_url)
    TextView tvChangeHeadUrl;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Becomes true after a successful avatar upload, so the toolbar back and logout paths still
     * report the change when they build their own result intent.
     */
    private boolean haveChangeHeadUrl;

    //申请多个权限
    public static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private final int REQUEST_CODE_CHOOSE = 1001;
    private final int REQUEST_PERMISSION = 1002;
    private final int REQUEST_CAMERA = 1003;

    private MemberService memberService;

    private CompositeDisposable compositeDisposable;
    /**
     * Path of the image being processed: the camera output file set before capture, the picked
     * file after selection, then each compressed output. The camera branch of onActivityResult
     * reads the value set in takePhoto, because that result carries no path.
     */
    private String imageFilePath;
    private SysService sysService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Back reports RESULT_OK with EXTRA_CHANGE_URL only when an upload succeeded; otherwise it
        // finishes without setting a result here.
        baseInitToolbar(R.color.color_white,R.string.setting,R.color.color_text,R.mipmap.ic_arrow_left_blue,R.color.color_main_blue,R.string.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(haveChangeHeadUrl){
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CHANGE_URL,true);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
        });
        StatusBarFontHelper.setStatusBarMode(this,true);

        // Debug builds append Constant.DEBUG_VERSION after the version name.
        if(MyApplication.instance.isDebug()){
            tvCheckVersion.setText(getResources().getString(R.string.version) + MyApplication.instance.getVersionName() + Constant.DEBUG_VERSION);
        }else {
            tvCheckVersion.setText(getResources().getString(R.string.version) + MyApplication.instance.getVersionName());
        }

        // Created before any click can start a request. checkVersion and setHeadImg add to it, and
        // disposing it in onDestroy cancels their pending subscriptions.
        compositeDisposable = new CompositeDisposable();
        memberService = MyApplication.instance.getAppComponent().getMemberService();
        sysService = MyApplication.instance.getAppComponent().getSysService();

        // Requests the whole PERMISSIONS set up front without callbacks. The camera and gallery
        // paths below ask again for the single permission each needs and only proceed on grant.
        AndPermission.with(this)
                .permission(PERMISSIONS)
                .start();

    }

    @OnClick({R.id.tv_change_head_url,R.id.tv_check_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_head_url:
                GetImgDialogFragment getImgDialogFragment = new GetImgDialogFragment();
                getImgDialogFragment.setOnSelectImgListener(new GetImgDialogFragment.OnSelectImgListener() {
                    @Override
                    public void onSelectCamera() {
                        // The camera opens only after CAMERA is granted; if it is denied nothing
                        // happens.
                        AndPermission.with(SettingActivity.this)
                                .permission(Manifest.permission.CAMERA)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        takePhoto();
                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onSelectLocal() {
                        AndPermission.with(SettingActivity.this)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Opens the Matisse picker limited to one image; the
                                        // chosen path comes back in onActivityResult under
                                        // REQUEST_CODE_CHOOSE.
                                        Matisse.from(SettingActivity.this)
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
                getImgDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_check_version:
                checkVersion();
                break;
            case R.id.tv_logout:
                // On confirm, stored user info is cleared and the caller gets both extras before
                // the screen finishes. Dismissing the dialog changes nothing.
                ExitAppDialogFragment exitAppDialogFragment = new ExitAppDialogFragment();
                exitAppDialogFragment.setOnClickSureListener(()->{
                    UserInfoUtils.cleanUserInfo();
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CHANGE_URL,haveChangeHeadUrl);
                    intent.putExtra(EXTRA_LOG_OUT,true);
                    setResult(RESULT_OK,intent);
                    finish();
                });
                exitAppDialogFragment.show(getSupportFragmentManager(),"");
                break;
        }
    }
    /*
     * 拍照调用相机
     * */
    private void takePhoto() {
        // The current time in milliseconds names the file, for example 1700000000000.jpg in the
        // image cache folder.
        String fileName = System.currentTimeMillis() + "";
        imageFilePath = FileUtils.getImgCacheFolder().getAbsolutePath() + "/" + fileName + ".jpg";
        File out = new File(imageFilePath);
        Uri uri = Uri.fromFile(out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Up to API 23 a file URI is passed. Above that, a FileProvider content URI is used with
        // the authority from MyApplication, since newer Android versions reject file URIs shared
        // with another app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(out) : FileProvider.getUriForFile(SettingActivity.this, MyApplication.instance.getFileProviderUriForFile(), out));
        // 指定使用相机拍照后图片的存储路径，使用MediaStore.EXTRA_OUTPUT字段
        // 否则onActivityResult 回调中data为null
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // 图片路径 同样视频地址也是这个 根据requestCode
            List<String> pathList = Matisse.obtainPathResult(data);
            // A null or empty selection leaves imageFilePath unchanged and starts nothing.
            if (pathList == null || pathList.size() == 0) return;

            imageFilePath = pathList.get(0);

            // Waits 60 ms, then shows the loading dialog and starts compression on the main
            // thread. The dialog stays open until the upload finishes or fails.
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

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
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
        }
    }

    /**
     * Luban leaves images under 150 KB uncompressed and writes its output to the image cache
     * folder. Each success is checked against Constant.MAX_IMAGE_UP_LOAD_SIZE: an output still
     * above it becomes the input of another pass, so compression repeats until a file fits, and
     * that file is then encoded and uploaded.
     */
    private void doZip(final String imgFilePath) {
        Luban.with(this)
                .load(imgFilePath)
                .ignoreBy(150)//不压缩小于150kb的图片
                .setTargetDir(FileUtils.getImgCacheFolder().getAbsolutePath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Once the activity is finishing, the result is dropped without hiding the
                        // dialog or starting further work.
                        if (isFinishing()) return;

                        if (file.length() > Constant.MAX_IMAGE_UP_LOAD_SIZE) {
                            imageFilePath = file.getAbsolutePath();
                            doZip(imageFilePath);
                        } else {
                            getImgBase64(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        // A compression failure ends the flow: the dialog closes and the error
                        // message is shown as a toast.
                        hideLoadDialog();
                        ToastUtils.showShortToast(SettingActivity.this, e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    private void getImgBase64(String imgPath) {
        // Encoding runs on an io thread. An empty result or a failed read only closes the loading
        // dialog and uploads nothing.
        Observable.create((ObservableEmitter<String> emitter) -> {
            // A null or empty string from getImageStr counts as empty for the TextUtils.isEmpty
            // check below.
            String imgStr = ImageUtils.getImageStr(imgPath);
            emitter.onNext(imgStr);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String imgStr) -> {
                    if (TextUtils.isEmpty(imgStr)) {
                        hideLoadDialog();
                    } else {
                        setHeadImg(imgStr);
                    }
                }, throwable -> hideLoadDialog());
    }

    /**
     * Sends the encoded image prefixed with Constant.UP_LOAD_IMG_HEAD. Any response shows its
     * message. On success, haveChangeHeadUrl is set and the RESULT_OK intent is stored
     * immediately, so the result holds however the screen is closed. A null entity only closes the
     * dialog.
     */
    private void setHeadImg(String imgStr) {
        compositeDisposable.add(memberService.setHeadImg(Constant.UP_LOAD_IMG_HEAD + imgStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<String>>() {
                    @Override
                    public void onCatchNext(BaseEntity<String> entity) {
                        if (isFinishing()) return;

                        if (entity != null) {
                            ToastUtils.showShortToast(SettingActivity.this, entity.getMsg());
                            if (entity.isSuccess()) {
                                haveChangeHeadUrl = true;
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_CHANGE_URL,true);
                                setResult(RESULT_OK,intent);
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;

                        // Network or API failures show the exception message and close the dialog;
                        // the flag and result stay as they were.
                        ToastUtils.showShortToast(SettingActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Fetches the server's version info and lets MyApplication.needUpVersion compare its edition
     * with the installed one. A newer edition opens the upgrade dialog; otherwise a "latest
     * version" toast appears. If the call succeeds but has null data, only the dialog closes.
     */
    private void checkVersion() {
        showLoadDialog();
        compositeDisposable.add(sysService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<VersionEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<VersionEntity> entity) {
                        if (isFinishing()) return;

                        if (entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    if (MyApplication.instance.needUpVersion(entity.getData().getEdition())) {
                                        UpgradeDialogFragment upgradeDialogFragment = UpgradeDialogFragment.getNewInstance(entity.getData());
                                        upgradeDialogFragment.setOnCancelUpDataListener(() -> {
                                            // Declining the upgrade exits the whole app through
                                            // AppManager, not just this screen.
                                            AppManager.getAppManager().AppExit(SettingActivity.this);
                                        });
                                        upgradeDialogFragment.show(getSupportFragmentManager(),"");
                                    }else {
                                        ToastUtils.showShortToast(SettingActivity.this, R.string.It_is_the_latest_version);
                                    }
                                }
                            } else {
                                // A failed response shows the server message. If the code is
                                // TOKEN_TIME_OUT, stored user info is also cleared and the screen
                                // closes.
                                ToastUtils.showShortToast(SettingActivity.this, entity.getMsg());
                                if(entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT){
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        // Request errors only close the dialog, with no toast.
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }))
        ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload or version request still running, so their callbacks cannot reach a
        // destroyed activity.
        compositeDisposable.dispose();
    }

}
