/*
 * Shows a full-height dialog with a news card (date, title, body, optional image), a QR code and
 * an intro line, and lets the user save or send a snapshot of that card. getNewInstance puts the
 * entity in the arguments. onCreateView binds the views, fills in the text, builds three share
 * buttons and starts the entry animations; the end callbacks of those animations load the QR code,
 * intro text and image. A share button snapshots llParent into shareBitmap, then either saves it
 * to the gallery or hands it to the Umeng share action. outAnim plays the slide in reverse and
 * dismisses the dialog when it finishes.
 */
package com.zalmevia.app.dialog.dialog_fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseDialogFragment;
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

public class ShareInformationDialogFragment extends BaseDialogFragment {

  /**
   * Argument key under which getNewInstance stores the entity and onCreateView reads it back.
   */
  private static final String EXTRA_ENTITY = "extra_entity";
  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears every
   * bound view field to null.
   */
  Unbinder unbinder;
  @BindView(R.id.tv_information_date)
  TextView tvInformationDate;
  @BindView(R.id.tv_information_title)
  TextView tvInformationTitle;
  @BindView(R.id.tv_information_content)
  TextView tvInformationContent;
  @BindView(R.id.iv_information)
  RatioImageView ivInformation;
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.ll_parent)
  LinearLayout llParent;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  @BindView(R.id.ll_share_item)
  LinearLayout llShareItem;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.ll_share)
  LinearLayout llShare;
  @BindView(R.id.fl_parent)
  FrameLayout flParent;
  @BindView(R.id.tv_introduce)
  TextView tvIntroduce;

  private View rootView;
  private InformationListEntity mEntity;
  /**
   * Snapshot of llParent, rebuilt on every share click so it shows whatever has loaded by then (QR
   * code, image, intro text).
   */
  private Bitmap shareBitmap;

  /**
   * The entity travels as a Serializable argument, so it is restored with the fragment's arguments
   * if the fragment is recreated.
   */
  public static ShareInformationDialogFragment getNewInstance(InformationListEntity entity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_ENTITY, entity);
    ShareInformationDialogFragment fragment = new ShareInformationDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // A transparent window background, so only the inflated layout is visible.
    getDialog().getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back and outside touches do not close the dialog; it closes only through outAnim, either
    // from cancel, from a tap on flParent or after a successful save.
    setCancelable(false);
    // Inflated without a parent; the window size is set later in onStart.
    rootView = inflater.inflate(R.layout.dialog_share_information, null);
    unbinder = ButterKnife.bind(this, rootView);
    mEntity = (InformationListEntity) getArguments().getSerializable(EXTRA_ENTITY);
    if (mEntity != null) {
      tvInformationDate.setText(
          TimeUtils
              .millis2String(mEntity.getCreateMillionSecond(), "EEE yyyy-MM-dd HH:mm:ss",
                  UserInfoUtils.getCurrentLocale()));

      tvInformationTitle.setText(mEntity.getTitle());
      // An is_rec of 0 uses the normal text colour; any other value makes the title orange.
      tvInformationTitle.setTextColor(getResources().getColor(
          mEntity.getIs_rec() == 0 ? R.color.color_text : R.color.orange_FC7320));
      tvInformationContent.setText(mEntity.getInfo());
    }
    // Share items are added before the animations start, so the share bar slides in already
    // filled.
    initShareType();
    inAnim();
    return rootView;
  }

  /**
   * Fills the share row with three items, each 0 wide with weight 1 against a weightSum of 3, so
   * each takes a third of the width. All three share one listener that switches on the ShareType
   * tag of the clicked view.
   */
  private void initShareType() {
    llShareItem.setWeightSum(3);
    View.OnClickListener listener = clickedView -> {
      Object tag = clickedView.getTag();
      if (tag != null && tag instanceof ShareType) {
        // The snapshot is taken on every click before dispatch; if it comes back null the click
        // does nothing.
        createViewBitmap();
        if (shareBitmap != null) {
          switch ((ShareType) tag) {
            case SAVE:
              // Only a successful save shows the toast and closes the dialog; on failure the
              // dialog stays open with no message.
              if (ImageUtils.saveImageToGallery(getContext(), shareBitmap)) {
                ToastUtils.showShortToast(getContext(), R.string.save_success);
                outAnim();
              }
              break;
            case WE_CHAT:
              // Sharing leaves the dialog open; the share result is not acted on here.
              share(shareBitmap, SHARE_MEDIA.WEIXIN);
              break;
            case WE_CHAT_MOMENTS:
              share(shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
              break;
            default:
              break;
          }

        }
      }
    };

    View itemView = View.inflate(getContext(), R.layout.holder_share_item, null);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1;
    itemView.setLayoutParams(layoutParams);
    // The tag is what the listener switches on, so a new item needs both a ShareType tag and a
    // matching case.
    itemView.setTag(ShareType.SAVE);
    ImageView ivLogo = itemView.findViewById(R.id.iv_share_type_logo);
    TextView tvName = itemView.findViewById(R.id.tv_share_type_name);
    ivLogo.setImageResource(R.mipmap.ic_save_img);
    tvName.setText(R.string.share_save_img);
    itemView.setOnClickListener(listener);
    llShareItem.addView(itemView);

    itemView = View.inflate(getContext(), R.layout.holder_share_item, null);
    layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1;
    itemView.setLayoutParams(layoutParams);
    itemView.setTag(ShareType.WE_CHAT);
    ivLogo = itemView.findViewById(R.id.iv_share_type_logo);
    tvName = itemView.findViewById(R.id.tv_share_type_name);
    ivLogo.setImageResource(R.mipmap.ic_wechat);
    tvName.setText(R.string.share_wechat);
    itemView.setOnClickListener(listener);
    llShareItem.addView(itemView);

    itemView = View.inflate(getContext(), R.layout.holder_share_item, null);
    layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1;
    itemView.setLayoutParams(layoutParams);
    itemView.setTag(ShareType.WE_CHAT_MOMENTS);
    ivLogo = itemView.findViewById(R.id.iv_share_type_logo);
    tvName = itemView.findViewById(R.id.tv_share_type_name);
    ivLogo.setImageResource(R.mipmap.ic_wechat_moments);
    tvName.setText(R.string.share_wechat_moments);
    itemView.setOnClickListener(listener);
    llShareItem.addView(itemView);
  }

  /**
   * The card slides in from 1000 px above with an overshoot over 500 ms, while the share bar rises
   * from 500 px below. Filling the QR code, intro text and image is put off until the card
   * animation ends.
   */
  private void inAnim() {
    ObjectAnimator objectAnimator =
        ObjectAnimator.ofFloat(scrollView, "TranslationY", -1000, 0).setDuration(500);
    objectAnimator.setInterpolator(new OvershootInterpolator());
    objectAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // These fields are null if the view was unbound before the animation ended, for example
        // after a quick dismiss.
        if (ivQrCode != null && ivInformation != null) {
          createQRCode();
          SpannableStringBuilder builder = new SpannableStringBuilder();
          builder.append(getString(R.string.share_introduce1));
          // start and end enclose only the second string, so only that segment turns orange; with
          // EXCLUSIVE_EXCLUSIVE the text appended after it does not take the colour.
          int start = builder.length();
          builder.append(getString(R.string.share_introduce2));
          int end = builder.length();
          builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_FC7320)),
              start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          builder.append(getString(R.string.share_introduce3));
          tvIntroduce.setText(builder);

          if (mEntity != null) {
            // A null or empty image URL hides the image view entirely (GONE), so it takes no space
            // in the card or the snapshot.
            if (TextUtils.isEmpty(mEntity.getNews_img())) {
              ivInformation.setVisibility(View.GONE);
            } else {
              Glide.with(ShareInformationDialogFragment.this)
                  .load(mEntity.getNews_img())
                  .into(ivInformation);
            }
          }
        }
      }
    });
    objectAnimator.start();
    ObjectAnimator shareAnimator = ObjectAnimator
        .ofFloat(llShare, "TranslationY", 500, 0)
        .setDuration(500);
    shareAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Once the share bar is laid out, pad the content so it is not hidden behind it
            Observable
                .just(1)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                  // Runs a second after the bar stops, and llParent is null if the view was
                  // unbound in the meantime. The padding goes on llParent's parent: left, top and
                  // right stay the same, and bottom becomes the bar height plus 10 px (for
                  // example, a 160 px bar gives 170 px).
                  if (llParent != null) {
                    ViewGroup viewGroup = (ViewGroup) llParent.getParent();
                    int left = viewGroup.getPaddingLeft();
                    int top = viewGroup.getPaddingTop();
                    int right = viewGroup.getPaddingRight();
                    int bottom = llShare.getHeight() + 10;
                    viewGroup.setPadding(left, top, right, bottom);
                  }
                });
          }
        });
    shareAnimator.start();
  }

  /**
   * Reverse of inAnim: the card rises to 1000 px above with an anticipate curve, and the bar drops
   * by its own height. Only the card animator's end triggers the dismiss.
   */
  private void outAnim() {
    ObjectAnimator objectAnimator =
        ObjectAnimator.ofFloat(scrollView, "TranslationY", 0, -1000).setDuration(500);
    objectAnimator.setInterpolator(new AnticipateInterpolator());
    objectAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // dismissAllowingStateLoss still dismisses when this runs after the host's state has been
        // saved.
        dismissAllowingStateLoss();
      }
    });
    objectAnimator.start();
    ObjectAnimator
        .ofFloat(llShare, "TranslationY", 0, llShare.getHeight())
        .setDuration(500)
        .start();
  }

  /**
   * Builds a 150 dp (converted to pixels) black-on-white QR bitmap for a fixed address on the io
   * scheduler. It uses error level "H", margin "0" and the ic_head_def bitmap, then delivers the
   * result on the main thread.
   */
  private void createQRCode() {
    Observable.create((ObservableOnSubscribe<Bitmap>) e -> e.onNext(
        QRCodeUtil.createQRCodeBitmap("https://app-download.example/redirect/share.html", UIUtils
                .dip2px(getContext(), 150), "UTF-8",
            "H", "0", Color.BLACK, Color.WHITE, null,
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_head_def), 0)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bitmap -> {
          // Null if the view was unbound before the bitmap arrived.
          if (ivQrCode != null) {
            ivQrCode.setImageBitmap(bitmap);
          }
        });
  }

  private void createViewBitmap() {
    // 合成图片
    shareBitmap = UIUtils.loadBitmapFromView(llParent);
  }

  /**
   * Wraps the bitmap in a UMImage and starts a share from the hosting activity to the given
   * platform. None of the four callbacks does anything, so the outcome is not reported back.
   */
  private void share(Bitmap bitmap, SHARE_MEDIA shareMedia) {
    UMImage imageThumb = new UMImage(getContext(), bitmap);
    new ShareAction(getActivity()).withMedia(imageThumb)
        .setPlatform(shareMedia).
        setCallback(new UMShareListener() {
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
   * Makes the window full screen width and tall enough to fill the screen below the status bar,
   * anchored at the bottom; for example, 1920 minus 72 gives 1848 px.
   */
  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = UIUtils.getScreenWidth(getContext());
    layoutParams.height =
        UIUtils.getScreenHeight(getContext()) - UIUtils.getStatusBarHeight(getContext());
    layoutParams.gravity = Gravity.BOTTOM;
    window.setAttributes(layoutParams);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, pending animation and Rx callbacks see null view fields, which is why they check
    // for null.
    unbinder.unbind();
  }

  /**
   * tv_cancel and fl_parent both run outAnim. ll_parent is routed here too but matches no case, so
   * a click on it does nothing.
   */
  @OnClick({R.id.tv_cancel, R.id.fl_parent, R.id.ll_parent})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
      case R.id.fl_parent:
        outAnim();
        break;
    }
  }
}
