/*
 * Drives a real-name verification screen: the user enters phone, name, ID number, code and
 * address, picks a dialing region, and supplies one ID photo from the camera or the gallery.
 * Clicks route through onViewClicked. Photo results come back in onActivityResult, are compressed
 * by doZip, possibly in several rounds, and are handed to the presenter. The presenter's callbacks
 * (showUploadSuccess, showSendCodeSuccess, showError and the like) close the loading dialog and
 * update state. Submission is allowed only after showUploadSuccess sets isUploadIDCard. A
 * one-minute countdown on the get-code button starts when the presenter reports a sent code, and
 * onDestroyView tears it down before unbinding the views.
 */
package com.zalmevia.app.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.dialog.dialog_fragment.GetImgDialogFragment;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.ui.select_address.AddressSelectActivity;
import com.zalmevia.app.ui.sys.RegionalListActivity;
import com.zalmevia.app.util.FileUtils;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.GlideImgEngine;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AuthenticationFragment extends BaseFragment
        implements AuthenticationContract.View {

    /**
     * Requested together before the gallery picker opens; the camera path asks only for CAMERA.
     */
    public static String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Handle returned by ButterKnife.bind in onCreateView; released once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_upload_statue)
    TextView tvUploadStatue;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_regional)
    TextView tvRegional;

    /**
     * Assigned through setPresenter and dereferenced directly by the click handlers and doZip, so
     * it must be set before any click or photo result arrives.
     */
    private AuthenticationContract.Presenter mPresenter;
    /**
     * Distinct codes that onActivityResult uses to tell which launched screen is returning.
     */
    private final int REQUEST_CODE_REGIONAL = 1001;
    private final int REQUEST_CODE_ADDRESS = 1002;
    private final int REQUEST_CODE_CHOOSE = 1003;
    private final int REQUEST_TAKE_PHOTO = 1004;
    private final int REQUEST_PERMISSION = 1005;
    private final int REQUEST_PERMISSION_CAMERA = 1006;

    /**
     * Current countdown subscription; disposed before a new one starts and in stopTime.
     */
    private Disposable timeObserver;
    /**
     * Seconds left on the resend countdown; wasGetCode treats any value above zero as a countdown
     * still running.
     */
    private int timeCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_authentication, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setPresenter(AuthenticationContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public boolean isActive() {
        // Reports isAdded, so compression callbacks that arrive after the fragment is detached
        // return without touching views or the presenter.
        return isAdded();
    }

    @OnClick({R.id.tv_address, R.id.tv_regional, R.id.tv_submit,
            R.id.ll_select_address, R.id.ll_upload, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // ll_select_address and tv_address share this branch and open the same address picker.
            case R.id.ll_select_address:
            case R.id.tv_address:
                AddressSelectActivity.start(this, REQUEST_CODE_ADDRESS);
                break;
            case R.id.ll_upload:
                // The dialog only reports the user's choice. Each branch first asks for
                // permissions through AndPermission and registers only an onGranted action, so a
                // refusal launches nothing.
                GetImgDialogFragment dialog = new GetImgDialogFragment();
                dialog.setOnSelectImgListener(new GetImgDialogFragment.OnSelectImgListener() {
                    @Override
                    public void onSelectCamera() {
                        AndPermission.with(getActivity())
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
                        AndPermission.with(getActivity())
                                .permission(PERMISSIONS)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Limited to one image, so onActivityResult reads only the
                                        // first returned path.
                                        Matisse.from(AuthenticationFragment.this)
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
                                })
                                .start();
                    }
                });
                dialog.show(getChildFragmentManager(), "");
                break;
            case R.id.tv_get_code:
                //发送验证码
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_enter_phone);
                    return;
                }
                // Ignores the tap while a countdown from an earlier successful send is still above
                // zero.
                if (wasGetCode()) {
                    return;
                }
                // Closed again by showSendCodeSuccess or showSendCodeError.
                showLoadDialog();
                mPresenter.sendCode(etPhone.getText().toString(),
                        FormatUtils.getRegional(mRegional),
                        UserInfoUtils.getLocalStr(), "");
                break;
            case R.id.tv_regional:
                startActivityForResult(new Intent(getContext(),
                                RegionalListActivity.class),
                        REQUEST_CODE_REGIONAL);
                break;
            case R.id.tv_submit:
                // Checks run in this order: phone, real name, ID, address, code, photo. The first
                // failure shows a toast and stops, so each tap shows at most one message.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_enter_phone);
                    return;
                }
                String realName = etName.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_enter_real_name);
                    return;
                }
                String id = etId.getText().toString();
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_enter_id);
                    return;
                }

                // Only the displayed address text is checked, not the three stored parts.
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_select_address);
                    return;
                }

                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_enter_code);
                    return;
                }

                // Becomes true only in showUploadSuccess.
                if (!isUploadIDCard) {
                    ToastUtils.showShortToast(getContext(), R.string.please_upload_img);
                    return;
                }

                showLoadDialog();
                // The outcome arrives in showUpLoadCheckSuccess or showError.
                mPresenter.doCheckRealName(phone, id, realName, code,
                        selectProvince, selectCity, selectCounty);
                break;
        }
    }

    /**
     * Starts the countdown at 60 and disables the button. Each one-second tick, observed on the
     * main thread, decrements the count and then redraws through upTime. For example, tick 1 shows
     * 59S, tick 60 shows 0S, and tick 61 drops the count to -1 and re-enables the button, about 61
     * seconds after the send succeeded. The interval is not disposed when the count runs out:
     * later ticks keep decreasing it and reapplying the reset text until startTime or stopTime
     * disposes it.
     */
    private void startTime() {
        // Disposes any earlier interval so that two intervals never decrement the same counter.
        if (timeObserver != null) {
            timeObserver.dispose();
        }
        timeCount = 60;
        tvGetCode.setEnabled(false);
        timeObserver = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeCount--;
                        upTime();
                    }
                });
    }

    /**
     * A negative count restores the get-code text and enables the button; otherwise the button
     * shows the remaining seconds with an S suffix.
     */
    private void upTime() {
        if (timeCount < 0) {
            tvGetCode.setText(R.string.get_code);
            tvGetCode.setEnabled(true);
            return;
        }
        tvGetCode.setText(timeCount + "S");
    }

    /**
     * Cancels the countdown and zeroes the count so wasGetCode allows a new request at once. It
     * writes to tvGetCode, so it must run while the views are still bound.
     */
    private void stopTime() {
        if (timeObserver != null) {
            timeObserver.dispose();
        }
        timeCount = 0;
        tvGetCode.setText(R.string.get_code);
        tvGetCode.setEnabled(true);
    }

    private boolean wasGetCode() {
        return timeCount > 0;
    }


    /**
     * Dialing region returned by RegionalListActivity; stays null until a region is picked.
     */
    private String mRegional;
    /**
     * Address parts returned by AddressSelectActivity and passed unchanged to doCheckRealName.
     */
    private String selectProvince;
    private String selectCity;
    private String selectCounty;
    /**
     * Path of the image to compress. It is set to the camera target before the camera opens, to
     * the gallery pick on return, and to each intermediate output during repeated compression.
     */
    private String imageFilePath;


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code; on RESULT_OK the data intent is
        // read directly.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_REGIONAL) {
                String regional = data.getStringExtra(RegionalListActivity.RESULT_EXT);
                // An empty region result keeps the previous selection.
                if (!TextUtils.isEmpty(regional)) {
                    mRegional = regional;
                    tvRegional.setText("+" + mRegional);
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS) {
                selectProvince = data.getStringExtra(AddressSelectActivity.RESULT_EXTRA_PROVINCE);
                selectCity = data.getStringExtra(AddressSelectActivity.RESULT_EXTRA_CITY);
                selectCounty = data.getStringExtra(AddressSelectActivity.RESULT_EXTRA_COUNTRY);
                // Shows the three parts joined with no separator.
                tvAddress.setText(selectProvince + selectCity + selectCounty);
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                //相册选择图片
                List<String> pathList = Matisse.obtainPathResult(data);
                if (pathList == null || pathList.size() == 0) {
                    return;
                }
                imageFilePath = pathList.get(0);

                // Starts compression after a 60 ms delay, delivered on the main thread, so it runs
                // after this onActivityResult call has returned.
                Observable.just(1).delay(60,
                        TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        showLoadDialog();
                        doZip(imageFilePath);
                    }
                });
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                //从相机拍摄，需要进行压缩
                Observable.just(1).delay(60,
                        TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Compresses the path that takePhoto stored before it launched the camera;
                        // the result intent is not read on this path.
                        showLoadDialog();
                        doZip(imageFilePath);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            int requestResult = grantResults[0];
        }
    }

    /**
     * Builds a timestamped .jpg path in the image cache folder and keeps it in imageFilePath for
     * the later REQUEST_TAKE_PHOTO result. It then asks the camera app to write the photo to that
     * path.
     */
    private void takePhoto() {
        imageFilePath = FileUtils.getImgCacheFolder().getAbsolutePath() +
                "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(imageFilePath);
        Uri imageUri = Uri.fromFile(file);

        //拍照获取图片
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Uri uritempFile ;
        // Up to API level M the camera gets a plain file URI; above M the file is shared through
        // the FileProvider authority that MyApplication supplies. The putExtra below uses the same
        // key as the one above and replaces it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uritempFile = Uri.fromFile(file);
        } else {
            //大于等于7.0则需要进行转换
            uritempFile = FileProvider.getUriForFile(getContext(),
                    MyApplication.instance.getFileProviderUriForFile(), file);
        }
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        startActivityForResult(openCameraIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Compresses the image with Luban into the cache folder. On success, an output still larger
     * than Constant.MAX_IMAGE_UP_LOAD_SIZE is fed back into doZip; otherwise its path goes to
     * presenter.getImgBase64. The loading dialog stays up across these rounds and is closed by the
     * presenter's callbacks or by onError here.
     */
    private void doZip(String path) {
        Luban.with(getContext())
                .load(path)
                .ignoreBy(150)
                .setTargetDir(FileUtils.getImgCacheFolder().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!isActive()) {
                            return;
                        }
                        //压缩之后大于2M的继续进行压缩
                        if (file.length() > Constant.MAX_IMAGE_UP_LOAD_SIZE) {
                            // Keeps imageFilePath pointing at the newest output.
                            imageFilePath = file.getAbsolutePath();
                            doZip(file.getAbsolutePath());
                        } else {
                            mPresenter.getImgBase64(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isActive()) {
                            return;
                        }
                        hideLoadDialog();
                        ToastUtils.showShortToast(getContext(), e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void showUploadSuccess(String info) {
        hideLoadDialog();
        // Unlocks submission; no code in this class sets it back to false.
        isUploadIDCard = true;
        tvUploadStatue.setText(R.string.was_up_load);
    }

    @Override
    public void showError(int code, String message) {
        hideLoadDialog();
        // disposeFlag is inherited from BaseFragment.
        disposeFlag(code, message);
    }


    @Override
    public void showUpLoadCheckSuccess(String info) {
        hideLoadDialog();
        ToastUtils.showShortToast(getContext(), info);
        // Reports success to the host activity and closes the screen.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showSendCodeSuccess(String info) {
        hideLoadDialog();
        // The countdown begins only after the presenter confirms the code was sent.
        startTime();
        ToastUtils.showShortToast(getContext(), info);
    }

    private boolean isUploadIDCard;

    @Override
    public void showSendCodeError(int code, String message) {
        hideLoadDialog();
        // Resets the countdown so that a failed send can be retried immediately.
        stopTime();
        disposeFlag(code, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopTime writes to tvGetCode, so it has to run before unbind clears the bound views.
        stopTime();
        unbinder.unbind();
    }

}
