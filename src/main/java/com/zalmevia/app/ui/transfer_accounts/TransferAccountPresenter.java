/*
 * Presenter for the transfer screen that sends wallet requests and routes their results to a
 * TransferAccountContract.View. The constructor stores the injected view, service and initial
 * currency id, name and address. The @Inject method setupListeners then hands this presenter and
 * that data to the view. getTransactionInfo and transferSubmit each subscribe on the IO scheduler,
 * deliver on the Android main thread, and keep their subscription in a shared CompositeDisposable.
 * Results reach the view only while it reports itself active.
 */
package com.zalmevia.app.ui.transfer_accounts;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.TransactionInfoEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class TransferAccountPresenter implements TransferAccountContract.Presenter {
    private WalletService mWalletService;
    /**
     * Collects the subscription of every request this presenter starts, so they can be held and
     * disposed of as a group.
     */
    private CompositeDisposable mCompositeDisposable;
    final TransferAccountContract.View mView;
    private int mCurrencyId;
    private String mCurrencyName;
    private String mAddress;

    @Inject
    TransferAccountPresenter(TransferAccountContract.View view, WalletService walletService, int currencyId
            , @Named("CurrencyName") String currencyName,@Named("Address") String address) {
        mView = view;
        this.mAddress = address;
        this.mCurrencyId = currencyId;
        this.mCurrencyName = currencyName;
        this.mWalletService = walletService;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Dagger's members injector runs this right after the constructor, so the view receives a
     * fully built presenter together with its initial currency id, address and name.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
        mView.setInitData(mCurrencyId,mAddress,mCurrencyName);
    }

    @Override
    public void getTransactionInfo(int id) {
        mCompositeDisposable.add(mWalletService.getTransactionInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<TransactionInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<TransactionInfoEntity> holder) {
                        // A view that is no longer active gets nothing, and a null response is
                        // dropped without any callback.
                        if (mView.isActive() && holder!=null) {
                            if (holder.isSuccess()){
                                mView.showTransactionInfo(holder);
                            }else {
                                // The request reached the server but was refused, so the server's
                                // own code and message are passed to the view.
                                mView.showError(holder.getCode(),holder.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        // Network or parsing failures reach here as ApiException, and they use the
                        // same showError path as refused responses.
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void transferSubmit(String transactionPwd, int currencyId, String amount, String address,
                               String remark, int type) {
        // Every argument goes to the service unchanged; the currencyId given here is used, not the
        // mCurrencyId stored at construction.
        mCompositeDisposable.add(mWalletService.transfer(transactionPwd, currencyId, amount, address, remark, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> holder) {
                        if (mView.isActive() && holder!=null) {
                            if (holder.isSuccess()){
                                // On success the view gets only the server's message, because the
                                // response carries no body (Void).
                                mView.showTransferSuccess(holder.getMsg());
                            }else {
                                mView.showError(holder.getCode(),holder.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
