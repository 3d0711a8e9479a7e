/*
 * Drives the currency detail screen. After construction, setupListeners binds the presenter to the
 * view and pushes the injected currency id and name into it, and loadCurrencyInfo later fetches
 * details from WalletService. The fetch subscribes on the io scheduler and delivers on the Android
 * main thread, and each outcome reaches the view only while the view reports itself active.
 * Subscriptions are collected in one CompositeDisposable owned by the presenter.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.CurrencyInfoEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CurrencyDataDetailPresenter implements CurrencyDataDetailContract.Presenter {
    final CurrencyDataDetailContract.View mView;
    private CompositeDisposable mCompositeDisposable;
    private WalletService mWalletService;
    private int mCurrencyId;
    private String mCurrencyName;

    @Inject
    CurrencyDataDetailPresenter(CurrencyDataDetailContract.View view, WalletService walletService,
                                 int currencyId, String currencyName) {
        mView = view;
        mCurrencyId = currencyId;
        mCurrencyName = currencyName;
        mWalletService = walletService;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Runs through the members injector right after the constructor, so once injection returns the
     * view already holds this presenter and the initial id and name.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
        mView.setInitData(mCurrencyId, mCurrencyName);
    }

    @Override
    public void loadCurrencyInfo(int currencyId) {
        // The argument, not mCurrencyId, picks which currency is requested, and the returned
        // disposable is added to the composite.
        mCompositeDisposable.add(mWalletService.getCurrencyInfo(currencyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<CurrencyInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<CurrencyInfoEntity> entity) {
                        // A response that arrives after the view has become inactive is dropped,
                        // so no UI call reaches it.
                        if (mView.isActive()) {
                            // A null entity produces no view call at all, and a non-success entity
                            // hands its own code and message to showError.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    mView.showCurrencyInfo(entity.getData());
                                } else {
                                    mView.showError(entity.getCode(), entity.getMsg());
                                }
                            }
                        }
                    }

                    // Errors delivered as ApiException reach the view through the same showError
                    // path as unsuccessful responses.
                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }

                    // Completion needs no UI work, because results are handled in onCatchNext and
                    // failures in onExceptionError.
                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
