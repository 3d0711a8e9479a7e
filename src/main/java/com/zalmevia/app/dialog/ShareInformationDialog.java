/*
 * Builds a shareable card for one InformationListEntity. onCreate fills the text views, adds three
 * equal-width share buttons, then slides the card down while the share bar rises. When the card
 * lands, a QR code is rendered in the background and the highlighted intro text and image are set.
 * When the bar lands, the content is padded above it after one second. A share tap snapshots
 * llParent into shareBitmap and either saves it to the gallery or hands it to ShareAction for
 * SHARE_MEDIA.WEIXIN or WEIXIN_CIRCLE. Backdrop and cancel taps run outAnim, which dismisses once
 * the card has left.
 */
package com.zalmevia.app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.enums.ShareType;
import com.zalmevia.app.util.ImageUtils;
import com.zalmevia.app.util.TimeUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.qrcode.QRCodeUtil;
import com.zalmevia.app.view.RatioImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShareInformationDialog extends Dialog implements View.OnClickListener {
    LinearLayout llContent;
    LinearLayout llParent;
    LinearLayout llShare;
    /**
     * Kept because UMImage and ShareAction are built from this Activity rather than from the
     * dialog's own Context.
     */
    private Activity activity;
    /**
     * May be null; the text views then keep their layout text and no image is loaded.
     */
    private InformationListEntity mEntity;
    NestedScrollView scrollView;
    LinearLayout llShareItem;
    TextView tvCancel;
    FrameLayout flParent;
    TextView tvIntroduce;
    ImageView ivQrCode;
    RatioImageView ivInformation;

    /**
     * Snapshot of llParent, replaced on every share-button tap; if the snapshot is null, the tap
     * does nothing.
     */
    private Bitmap shareBitmap;
    TextView tvInformationDate;
    TextView tvInformationTitle;
    TextView tvInformationContent;

    public ShareInformationDialog(@NonNull Activity context, InformationListEntity informationListEntity) {
        super(context, R.style.GYB_Dialog);
        activity = context;
        mEntity = informationListEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_share_information);
        try {
            View mainParent = findViewById(R.id.fl_parent);
            if (mainParent != null) {
                ViewGroup.LayoutParams layoutParams = mainParent.getLayoutParams();
                layoutParams.width = UIUtils.getScreenWidth(getContext());
                mainParent.setLayoutParams(layoutParams);
            }
            // Order matters: initView binds llShareItem, scrollView and llShare, which
            // initShareType and inAnim then use. An exception in any step is caught, so the later
            // steps are skipped.
            initView();

            initShareType();

            inAnim();
        } catch (Exception ignored) {

        }
    }

    private void initView() {
        tvInformationDate = findViewById(R.id.tv_information_date);
        tvInformationTitle = findViewById(R.id.tv_information_title);
        tvInformationContent = findViewById(R.id.tv_information_content);
        ivInformation = findViewById(R.id.iv_information);
        ivQrCode = findViewById(R.id.iv_qr_code);
        llContent = findViewById(R.id.ll_content);
        llParent = findViewById(R.id.ll_parent);
        scrollView = findViewById(R.id.scrollView);
        llShareItem = findViewById(R.id.ll_share_item);
        tvCancel = findViewById(R.id.tv_cancel);
        llShare = findViewById(R.id.ll_share);
        flParent = findViewById(R.id.fl_parent);
        tvIntroduce = findViewById(R.id.tv_introduce);

        if (mEntity != null) {
            // Shows the creation time as a weekday name followed by the date and 24-hour time,
            // formatted in the user's current locale.
            tvInformationDate.setText(TimeUtils.millis2String(mEntity.getCreateMillionSecond(), "EEE yyyy-MM-dd HH:mm:ss", UserInfoUtils.getCurrentLocale()));
            tvInformationTitle.setText(mEntity.getTitle());
            // Entries with is_rec equal to 0 use the normal text color; any other value shows the
            // title in orange.
            tvInformationTitle.setTextColor(getContext().getResources().getColor(mEntity.getIs_rec() == 0 ? R.color.color_text : R.color.orange_FC7320));
            tvInformationContent.setText(mEntity.getInfo());
        }

        // Both the full-screen backdrop and the cancel text go through onClick, which plays the
        // exit animation instead of dismissing at once.
        flParent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initShareType() {
        // Three equal-weight children are added below, so each share button takes one third of the
        // row.
        llShareItem.setWeightSum(3);

        // One listener serves all three buttons and chooses the action from the clicked view's
        // ShareType tag. The snapshot is taken at tap time so it includes the QR code and image
        // that load after the slide-in.
        View.OnClickListener clickListener = v -> {
            Object tag = v.getTag();
            if (tag != null && tag instanceof ShareType) {
                createViewBitmap();
                if (shareBitmap == null) {
                    return;
                }
                switch (((ShareType) tag)) {
                    case SAVE:
                        // Only a successful save shows the toast and closes the dialog; a failed
                        // save leaves it open with no message. The two share cases never close the
                        // dialog.
                        if (ImageUtils.saveImageToGallery(getContext(), shareBitmap)) {
                            ToastUtils.showShortToast(getContext(), R.string.save_success);
                            outAnim();
                        }
                        break;
                    case WE_CHAT:
                        share(shareBitmap, SHARE_MEDIA.WEIXIN);
                        break;
                    case WE_CHAT_MOMENTS:
                        share(shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                }
            }
        };

        // 保存到本地
        View ll_save = View.inflate(getContext(), R.layout.holder_share_item, null);
        // Width 0 with weight 1 makes the LinearLayout split the row evenly instead of sizing each
        // button by its content.
        ll_save.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) ll_save.getLayoutParams()).weight = 1;
        ll_save.setTag(ShareType.SAVE);
        ImageView ivShareTypeLogo = ll_save.findViewById(R.id.iv_share_type_logo);
        TextView tvShareTypeName = ll_save.findViewById(R.id.tv_share_type_name);
        ivShareTypeLogo.setImageResource(R.mipmap.ic_save_img);
        tvShareTypeName.setText(R.string.share_save_img);
        ll_save.setOnClickListener(clickListener);
        llShareItem.addView(ll_save);


        // 微信分享
        View ll_wx = View.inflate(getContext(), R.layout.holder_share_item, null);
        ll_wx.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) ll_wx.getLayoutParams()).weight = 1;
        ll_wx.setTag(ShareType.WE_CHAT);
        ivShareTypeLogo = ll_wx.findViewById(R.id.iv_share_type_logo);
        tvShareTypeName = ll_wx.findViewById(R.id.tv_share_type_name);
        ivShareTypeLogo.setImageResource(R.mipmap.ic_wechat);
        tvShareTypeName.setText(R.string.share_wechat);
        ll_wx.setOnClickListener(clickListener);
        llShareItem.addView(ll_wx);


        // 微信朋友圈
        View ll_wx_card = View.inflate(getContext(), R.layout.holder_share_item, null);
        ll_wx_card.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) ll_wx_card.getLayoutParams()).weight = 1;
        ll_wx_card.setTag(ShareType.WE_CHAT_MOMENTS);
        ivShareTypeLogo = ll_wx_card.findViewById(R.id.iv_share_type_logo);
        tvShareTypeName = ll_wx_card.findViewById(R.id.tv_share_type_name);
        ivShareTypeLogo.setImageResource(R.mipmap.ic_wechat_moments);
        tvShareTypeName.setText(R.string.share_wechat_moments);
        ll_wx_card.setOnClickListener(clickListener);
        llShareItem.addView(ll_wx_card);
    }

    private void inAnim() {
        // The card starts 1000 px above its resting place and overshoots slightly before settling
        // at 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(scrollView, "TranslationY", -1000, 0).setDuration(500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The QR code, intro text and image are deferred until the card has landed. The
                // null check skips them if initView did not bind the views.
                if (ivQrCode != null && ivInformation != null) {
                    createQRCode();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getContext().getString(R.string.share_introduce1));
                    // length marks where share_introduce2 starts and length1 where it ends, so
                    // only that middle string is colored orange. For example, parts of 5, 3 and 4
                    // characters color the range 5 to 8 of a 12-character text.
                    int length = builder.length();
                    builder.append(getContext().getString(R.string.share_introduce2));
                    int length1 = builder.length();
                    builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.orange_FC7320)), length, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(getContext().getString(R.string.share_introduce3));
                    tvIntroduce.setText(builder);
                    if (mEntity != null) {
                        // With no image URL the image view is removed from layout, so the card
                        // closes up around the text. Otherwise Glide loads the image
                        // asynchronously into the view.
                        if (TextUtils.isEmpty(mEntity.getNews_img())) {
                            ivInformation.setVisibility(View.GONE);
                        } else {
                            Glide.with(getContext()).load(mEntity.getNews_img()).into(ivInformation);
                        }
                    }
                }
            }
        });
        animator.start();

        // The share bar rises from 500 px below its place during the same 500 ms.
        animator = ObjectAnimator.ofFloat(llShare, "TranslationY", 500, 0).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the share bar is shown, pad the content so it is not hidden behind it
                Observable.just(1).delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // Skipped when llParent was not bound.
                            if (llParent == null) {
                                return;
                            }
                            ViewGroup view = (ViewGroup) llParent.getParent();
                            // Bottom padding becomes the bar height plus 10 px, for example 210 px
                            // for a 200 px bar, so the end of the content can scroll clear of the
                            // bar.
                            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                                    llShare.getHeight() + 10);
                        });
            }
        });
        animator.start();
    }

    private void outAnim() {
        // Reverses inAnim: the card pulls back slightly, then leaves 1000 px upward. dismiss runs
        // only when this animation ends, so the dialog stays visible for those 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(scrollView, "TranslationY", 0, -1000).setDuration(500);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
        animator.start();
        // At the same time, the bar drops by its own measured height, ending just below its
        // resting position.
        animator = ObjectAnimator.ofFloat(llShare, "TranslationY", 0, llShare.getHeight()).setDuration(500);
        animator.start();
    }

    @SuppressLint("CheckResult")
    private void createQRCode() {
        // Encodes the QR bitmap at 150 dp on an io thread, passing the decoded ic_head_def bitmap
        // along with it. The result is delivered on the main thread so it can be set on ivQrCode.
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(
                    "https://downloads.example/redirect/share.html",
                    UIUtils.dip2px(getContext(), 150), "UTF-8",
                    "H",
                    "0",
                    Color.BLACK, Color.WHITE, null,
                    BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_head_def),
                    0.0F);
            e.onNext(qrcodeBitmap);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (ivQrCode != null) {
                        ivQrCode.setImageBitmap(bitmap);
                    }
                });
    }

    private void createViewBitmap() {
        // Captures the card as currently drawn, so a tap before the QR code arrives produces a
        // snapshot without it.
        shareBitmap = UIUtils.loadBitmapFromView(llParent);
    }

    private void share(Bitmap bitmap, SHARE_MEDIA shareMedia) {
        UMImage image = new UMImage(activity, bitmap);
        // All callback methods are empty, so the dialog stays open and shows nothing whether the
        // share succeeds, fails or is cancelled.
        new ShareAction(activity).withMedia(image).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    /**
     * Handles taps on flParent and tvCancel.
     */
    @Override
    public void onClick(View view) {
        outAnim();
    }
}
