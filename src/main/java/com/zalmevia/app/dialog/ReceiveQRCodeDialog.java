/*
 * Dialog that shows a text code, lets the user copy it and renders a QR code of the same text with
 * a picture in its center. The QR bitmap is generated on an RxJava io thread and set on the main
 * thread. With no headUrl, the center picture is the bundled default head image; otherwise it is
 * the image Glide downloads. If the download fails, the QR code is built without a center picture,
 * directly on the main thread. The progress view is hidden once a bitmap is set or generation
 * fails.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalmevia.app.R;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.qrcode.QRCodeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReceiveQRCodeDialog extends Dialog {

    /**
     * imageView and progress are found in onCreate and updated from the async callbacks, which
     * therefore rely on onCreate having run.
     */
    ImageView imageView;
    View progress;
    /**
     * The text that is displayed, copied and encoded into the QR code.
     */
    String code_msg;
    /**
     * Null or empty selects the bundled ic_head_def image as the QR center picture.
     */
    private String mHeadUrl;

    public ReceiveQRCodeDialog(@NonNull Context context, String msg, String headUrl) {
        super(context, R.style.GYB_Dialog);
        code_msg = msg;
        mHeadUrl = headUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_qrcode);

        try {
            View rootView = findViewById(R.id.ll_parent);
            if (null != rootView) {
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                // Dialog width is 75% of the screen width, truncated to int: a 1080 px screen
                // gives 810 px.
                lp.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.75f);
                rootView.setLayoutParams(lp);
            }

            imageView = findViewById(R.id.iv_qr_code);
            progress = findViewById(R.id.progress_circular);

            findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

            TextView addressView = findViewById(R.id.tv_address);
            addressView.setText(code_msg);

            // Puts code_msg on the clipboard as plain text labeled ReceiveQRCodeDialogFragment,
            // then toasts R.string.copy_success.
            findViewById(R.id.tv_copy).setOnClickListener(view -> {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("ReceiveQRCodeDialogFragment", code_msg);
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showShortToast(getContext(), R.string.copy_success);
            });

            if (TextUtils.isEmpty(mHeadUrl)) {
                // 无头像地址时使用默认头像作为二维码中间的图标
                Observable
                        .create((ObservableEmitter<Bitmap> emitter) -> {
                            // Exceptions from decoding the default image or building the QR code
                            // go to emitter.onError instead of being thrown from the emitter.
                            try {
                                emitter.onNext(QRCodeUtil.createQRCodeBitmap(code_msg, UIUtils.dip2px(getContext(), 150), "UTF-8"
                                        , "H", "0"
                                        , Color.BLACK, Color.WHITE, null,
                                        BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_head_def)
                                        , 0));
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<Bitmap>() {
                            @Override
                            public void onCatchNext(Bitmap bitmap) {
                                // Called on the main thread because of observeOn, so the bitmap
                                // can be set on the view directly.
                                imageView.setImageBitmap(bitmap);
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onExceptionError(ApiException ex) {
                                // A generation failure only hides the spinner; the image view gets
                                // no QR code.
                                progress.setVisibility(View.GONE);
                            }

                            // The emitter emits one bitmap and never signals completion, so this
                            // is not reached.
                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // The listener is consulted before the target: onLoadFailed handles failure
                // itself, and onResourceReady returning false lets the SimpleTarget receive the
                // bitmap.
                Glide.with(getContext())
                        .asBitmap()
                        .load(mHeadUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Fallback QR code with no center picture, built synchronously on
                                // the main thread inside Glide's failure callback.
                                imageView.setImageBitmap(QRCodeUtil.createQRCodeBitmap(code_msg, UIUtils.dip2px(getContext(), 150), "UTF-8"
                                        , "H", "0"
                                        , Color.BLACK, Color.WHITE, null,
                                        null
                                        , 0));
                                progress.setVisibility(View.GONE);
                                // Returning true tells Glide the failure is handled, so the
                                // target's own failure callback is skipped.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // False passes the downloaded bitmap on to the SimpleTarget below.
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Encodes the downloaded bitmap into the QR code off the main
                                // thread, as in the default-image branch, but passes 0.2f instead
                                // of 0 as the last argument.
                                Observable
                                        .create((ObservableEmitter<Bitmap> emitter) -> {
                                            try {
                                                emitter.onNext(QRCodeUtil.createQRCodeBitmap(code_msg, UIUtils.dip2px(getContext(), 150), "UTF-8"
                                                        , "H", "0"
                                                        , Color.BLACK, Color.WHITE, null,
                                                        resource
                                                        , 0.2f));
                                            } catch (Exception e) {
                                                emitter.onError(e);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableErrObserver<Bitmap>() {
                                            @Override
                                            public void onCatchNext(Bitmap bitmap) {
                                                // Delivered on the main thread; shows the QR bitmap
                                                // and hides the spinner.
                                                imageView.setImageBitmap(bitmap);
                                                progress.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onExceptionError(ApiException ex) {
                                                // A generation error leaves the image empty and only
                                                // hides the spinner.
                                                progress.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                            }
                        });
            }
        } catch (Exception e) {

        }
    }
}
