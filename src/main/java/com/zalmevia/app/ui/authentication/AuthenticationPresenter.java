/*
 * Drives the identity-verification screen through three requests: sending a verification code,
 * reading a picture file into Base64 and uploading it, and submitting real-name check data. Each
 * request runs on the io scheduler, and its result comes back on the main thread. Results reach
 * the view only while `mView.isActive()` is true. Every subscription is added to one
 * `CompositeDisposable`. `getImgBase64` feeds its result straight into `uploadIdCard`, so a
 * picture is always encoded before it is uploaded. The presenter registers itself with the view in
 * `setupListeners`, which injection calls after the constructor.
 */
package com.zalmevia.app.ui.authentication;

import android.text.TextUtils;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.util.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AuthenticationPresenter implements AuthenticationContract.Presenter{

    final AuthenticationContract.View mView;
    /**
     * Collects every subscription the request methods start, so clearing or disposing this one
     * container cancels all pending requests together.
     */
    private CompositeDisposable mCompositeDisposable;
    private SysService mSysService;
    private MemberService mMemberService;

    @Inject
    AuthenticationPresenter(AuthenticationContract.View view, SysService sysService,MemberService memberService) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mSysService=sysService;
        mMemberService=memberService;
    }

    /**
     * Runs through method injection once the constructor has finished, so the view is never handed
     * a partly built presenter.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
    }

    @Override
    public void sendCode(String mobile, String areaCode, String lang, String type) {
        // The request is sent on the io scheduler and the result is observed on the main thread,
        // because the view methods below touch UI widgets.
        mCompositeDisposable.add(
                mSysService.sendCode(mobile,areaCode,lang,type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                            @Override
                            public void onCatchNext(BaseEntity<Void> bean) {
                                // A null body is dropped without any callback. A response with
                                // `isSuccess()` false goes to the same `showSendCodeError` as
                                // transport failures, so the view handles server rejections and
                                // network errors in one place.
                                if (mView.isActive()&&bean!=null) {
                                    if(bean.isSuccess()){
                                        mView.showSendCodeSuccess(bean.getMsg());
                                    }else{
                                        mView.showSendCodeError(bean.getCode(),bean.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                // `DisposableErrObserver` hands failures over as an
                                // `ApiException`, which carries a code as well as a message. The
                                // `isActive` check keeps a closed view from being updated.
                                if (mView.isActive()) {
                                    mView.showSendCodeError(  e.getCode(),e.getMessage());
                                }
                            }

                            // Nothing is done on completion, because the single emission is
                            // already handled in `onCatchNext`.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    @Override
    public void getImgBase64(String picPath) {
        // The image is read and encoded on the io scheduler. The stream emits a single string and
        // never calls onComplete; a failed read is reported like an empty encoding.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // `picStr` may be null or empty when the file cannot be read; the `TextUtils.isEmpty`
            // check below covers both cases.
            String picStr=ImageUtils.getImageStr(picPath);
            emitter.onNext(picStr);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmapStr -> {
            // The upload is started only for a non-empty encoding. An empty or null result is
            // shown as an unknown error with an empty message.
            if (TextUtils.isEmpty(bitmapStr)) {
                mView.showError(ApiCode.APPFlag.UNKNOW, "");
            } else {
                uploadIdCard(bitmapStr);
            }
        }, throwable -> mView.showError(ApiCode.APPFlag.UNKNOW, "")));
    }

    @Override
    public void uploadIdCard(String base64Str) {
        // The service receives the encoding with `Constant.UP_LOAD_IMG_HEAD` put in front of it,
        // so callers must pass the bare Base64 text without that prefix.
        mCompositeDisposable.add(
                mMemberService.upLoadIdCar(Constant.UP_LOAD_IMG_HEAD+base64Str)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<String>>() {
                            @Override
                            public void onCatchNext(BaseEntity<String> bean) {
                                if (mView.isActive()&&bean!=null) {
                                    if(bean.isSuccess()){
                                        mView.showUploadSuccess(bean.getMsg());
                                    }else{
                                        // Unlike `sendCode`, a rejected upload goes to the generic
                                        // `showError` rather than to an upload-specific error
                                        // method.
                                        mView.showError(bean.getCode(),bean.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                if (mView.isActive()) {
                                    mView.showError(  e.getCode(),e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    @Override
    public void doCheckRealName(String mobile, String idCard, String realName, String code, String province, String city, String county) {
        // All seven form values are forwarded unchanged and in the same order. No validation
        // happens here, so empty fields reach the server as they are.
        mCompositeDisposable.add(
                mSysService.doCheckRealName(mobile,idCard,realName,code,province,city,county)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                            @Override
                            public void onCatchNext(BaseEntity<Void> bean) {
                                if (mView.isActive()&&bean!=null) {
                                    if(bean.isSuccess()){
                                        // Success reports only the server message; the response
                                        // body is typed `Void`, so it carries no data.
                                        mView.showUpLoadCheckSuccess(bean.getMsg());
                                    }else{
                                        mView.showError(bean.getCode(),bean.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                if (mView.isActive()) {
                                    mView.showError(  e.getCode(),e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
