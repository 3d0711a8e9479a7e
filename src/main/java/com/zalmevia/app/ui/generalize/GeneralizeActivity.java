/*
 * Shows the logged-in user's invite poster and lets them save or share it as an image. onCreate
 * binds the views, takes MemberService from the app component and calls loadUserInfo. loadUserInfo
 * fetches the user info on an io thread and, on success, fills the poster through showPoster;
 * error codes and failures go to disposeFlag. Tapping share opens ShareListDialogFragment, but
 * only once userInfoEntity is set. The chosen target gets a bitmap snapshot of the poster layout,
 * which is either saved to the gallery or passed to share. onDestroy disposes compositeDisposable,
 * which holds the request.
 */
package com.zalmevia.app.ui.generalize;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.dialog.dialog_fragment.ShareListDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.enums.ShareType;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.util.ImageUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.qrcode.QRCodeUtil;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 推广: the user's invite poster, a QR code of the share URL and the phone number as invite code
 * (register sends it as pid). Share saves the poster to the gallery or shares it to WeChat.
 */
public class GeneralizeActivity extends BaseCheckLogoutActivity {

    /**
     * Filled by GeneralizeActivity_ViewBinding, which assigns these fields directly, so they must
     * not be private.
     */
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_share)
    TextView tvShare;

    private MemberService memberService;
    /**
     * Holds the user info request so onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set once the poster is filled; share does nothing before that.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.generalize, R.color.color_text, R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        // Must exist before loadUserInfo, which adds its subscription here.
        compositeDisposable = new CompositeDisposable();
        // Taken from the shared app component, so MyApplication.onCreate must already have run.
        memberService = MyApplication.instance.getAppComponent().getMemberService();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Hidden again at the end of both callbacks below, except when the activity is already
        // finishing.
        showLoadDialog();
        // The request runs on an io thread, and results come back on the main thread because the
        // callbacks touch views.
        compositeDisposable.add(memberService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<UserInfoEntity> entity) {
                        // A late response does not update a screen that is closing.
                        if (isFinishing()) return;
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                // A success with null data leaves the poster empty and share
                                // disabled, since userInfoEntity stays null.
                                if (entity.getData() != null) {
                                    showPoster(entity.getData());
                                }
                            } else {
                                // Non-success codes go to disposeFlag together with the server
                                // message.
                                disposeFlag(entity.getCode(), entity.getMsg());
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        // Failures arrive as ApiException and take the same disposeFlag path as a
                        // failed code.
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showPoster(UserInfoEntity entity) {
        // Stored first; this field is what enables onViewClicked.
        userInfoEntity = entity;
        // invite_code is a format string, and the mobile number fills it in as the invite code.
        tvInviteCode.setText(getString(R.string.invite_code, entity.getMobile()));
        // QR code of the share URL, drawn black on white, sized at 150 dp converted to pixels.
        ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(entity.getShareUrl(), UIUtils.dip2px(this, 150),
                "UTF-8", "H", "0", Color.BLACK, Color.WHITE, null, null, 0));
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked(View view) {
        // Taps before the poster has data are ignored.
        if (userInfoEntity == null) return;
        ShareListDialogFragment shareListDialogFragment = new ShareListDialogFragment();
        shareListDialogFragment.setShareListener(new ShareListDialogFragment.ShareListener() {
            @Override
            public void onClickShare(ShareType shareType) {
                // The poster as it is drawn now.
                Bitmap bitmap = UIUtils.loadBitmapFromView(llPoster);
                // A null snapshot ends the click with no feedback.
                if (bitmap == null) return;
                switch (shareType) {
                    case SAVE:
                        // The toast shows save_success or save_failed according to the boolean
                        // result of saveImageToGallery.
                        ToastUtils.showShortToast(GeneralizeActivity.this,
                                ImageUtils.saveImageToGallery(GeneralizeActivity.this, bitmap)
                                        ? R.string.save_success : R.string.save_failed);
                        break;
                    case WE_CHAT:
                        // Both chat targets share the same snapshot through share and differ only
                        // in the SHARE_MEDIA value.
                        share(bitmap, SHARE_MEDIA.WEIXIN);
                        break;
                    case WE_CHAT_MOMENTS:
                        share(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    // Any other ShareType does nothing here.
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Shown with an empty tag, so it is not meant to be found again by tag.
        shareListDialogFragment.show(getSupportFragmentManager(), "");
    }

    private void share(Bitmap bitmap, SHARE_MEDIA shareMedia) {
        // Wraps the bitmap as a UMImage and sends it to the given platform. Only onError gives
        // feedback; the other callbacks stay empty.
        new ShareAction(this).withMedia(new UMImage(this, bitmap))
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The error can arrive after the screen has started closing; no toast is
                        // shown then.
                        if (isFinishing()) return;
                        ToastUtils.showShortToast(GeneralizeActivity.this, R.string.share_failed);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending user info request after the activity is torn down.
        compositeDisposable.dispose();
    }
}
