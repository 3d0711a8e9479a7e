/*
 * Fetches paged log lists from the wallet and robot services and hands each result to the view.
 * Each load method starts one request on an IO thread, observes it on the main thread and adds the
 * subscription to mCompositeDisposable. All eight handlers share one rule: nothing happens if the
 * view is no longer active or the entity is null; otherwise a success with data goes to
 * showLogList and anything else to showError. So each response that passes the check leads to
 * exactly one of those two view calls. The detail type is held only to be pushed to the view in
 * setupListeners.
 */
package com.zalmevia.app.ui.robot.financial_details;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.ConversionDetailListEntity;
import com.zalmevia.app.entity.DetailListEntity;
import com.zalmevia.app.entity.GameTopUpEntity;
import com.zalmevia.app.entity.TransferDetailListEntity;
import com.zalmevia.app.entity.WalletDetailListEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.frame.service.WalletService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class FinancialDetailsPresenter implements FinancialDetailsContract.Presenter {
    /**
     * The fragment-side view; every handler checks isActive on it before any other call.
     */
    final FinancialDetailsContract.View mView;
    /**
     * Kept only so setupListeners can pass it on; no load method reads it.
     */
    private int mDetailType;
    /**
     * Collects each request's subscription as the request starts.
     */
    private CompositeDisposable mCompositeDisposable;
    private RobotService mRobotService;
    private WalletService mWalletService;
    /**
     * Receives the view, the detail type and both services; nothing is requested until a load
     * method is called.
     */
    @Inject
    FinancialDetailsPresenter(FinancialDetailsContract.View mView, int detailType,
                              RobotService robotService, WalletService walletService) {
        this.mView = mView;
        mDetailType = detailType;
        mCompositeDisposable = new CompositeDisposable();
        this.mRobotService = robotService;
        this.mWalletService = walletService;
    }

    /**
     * Runs after the constructor as an injected method and gives the view this presenter and its
     * type code, which the fragment needs before onCreateView starts the first load.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
        mView.setInitData(mDetailType);
    }

    /**
     * Fragment case 103: one page of transfer records, fetched through the one-argument
     * getWalletDetailList and delivered as TransferDetailListEntity rows.
     */
    @Override
    public void loadWalletTransLog(int page) {
        // subscribeOn puts the request on an IO thread and observeOn brings results back to the
        // main thread, so the view is touched only from the UI thread.
        mCompositeDisposable.add(mWalletService.getWalletDetailList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<TransferDetailListEntity>>>() {
                    // Left empty: the view is updated only from onCatchNext and onExceptionError.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<TransferDetailListEntity>> entity) {
                        // A detached fragment or a null entity is ignored, so the view gets
                        // neither showLogList nor showError and its page counter and spinner are
                        // left as they were.
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                // A success with no data is reported as an error with the code
                                // ApiCode.APPFlag.UNKNOW. This way the view still steps
                                // its page counter back and stops its spinner.
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                // The server's own code and message are passed on, and the view
                                // steps its page counter back.
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    // The exception's code and message reach the view only while it is still
                    // active.
                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fragment case 102: wallet log pages from getWalletDetailLog, delivered as
     * WalletDetailListEntity rows.
     */
    @Override
    public void loadWalletLog(int page) {
        mCompositeDisposable.add(mWalletService.getWalletDetailLog(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<WalletDetailListEntity>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<WalletDetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    // Rows are passed as received; the view decides from the list
                                    // size whether load-more ends.
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fragment case 101, where the fragment fixes changeType at "1"; the two-argument
     * getWalletDetailList returns ConversionDetailListEntity rows and changeType is passed through
     * unchanged.
     */
    @Override
    public void loadConversionLog(String changeType, int page) {
        mCompositeDisposable.add(mWalletService.getWalletDetailList(changeType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<ConversionDetailListEntity>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<ConversionDetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                // For a page above 1 this makes the view's adapter show its failed
                                // load-more footer.
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fragment case 112: conversion records from getGyaConversionGybLog, using the same
     * ConversionDetailListEntity rows as loadConversionLog.
     */
    @Override
    public void loadGyaConversionGybLog(int page) {
        mCompositeDisposable.add(mWalletService.getGyaConversionGybLog(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<ConversionDetailListEntity>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<ConversionDetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                // A failed page here also rolls the fragment's page counter back,
                                // so the next scroll asks for the same page again.
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fragment case 113: top-up history pages from loadGameTopUpHistory, delivered as
     * GameTopUpEntity rows.
     */
    @Override
    public void loadGameRechanges(int page) {
        mCompositeDisposable.add(mWalletService.loadGameTopUpHistory(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<GameTopUpEntity>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<GameTopUpEntity>> entity) {
                        // isActive is checked first, so a response that arrives after the fragment
                        // is no longer added does not touch its views.
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fragment case 104: robot transfer log from getTransferLog; its rows are plain
     * DetailListEntity, the view's own list type.
     */
    @Override
    public void loadRobotLog(int page) {
        mCompositeDisposable.add(mRobotService.getTransferLog(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<DetailListEntity>>>() {
                    // Declared before onComplete here, which changes nothing: the callbacks act as
                    // in the wallet loaders.
                    @Override
                    public void onCatchNext(BaseEntity<List<DetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }

                    // Empty, as in the other loaders; only the two callbacks above reach the view.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Fragment case 105: pages from getRobotExtraLog, handled the same way as loadRobotLog.
     */
    @Override
    public void loadRobotExtraLog(int page) {
        mCompositeDisposable.add(mRobotService.getRobotExtraLog(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<DetailListEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<DetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                mView.showError(entity.getCode(), entity.getMsg());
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

    /**
     * Fragment cases 106 to 111 share this method; the fragment fixes incomeType per case and it
     * is passed unchanged to getRobotTypeEarningLog.
     */
    @Override
    public void loadRobotTypeLog(String incomeType, int page) {
        mCompositeDisposable.add(mRobotService.getRobotTypeEarningLog(incomeType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<DetailListEntity>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<DetailListEntity>> entity) {
                        if (mView.isActive() && entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    // Each page's rows go straight to the view, which clears its
                                    // list only when its page counter is 1.
                                    mView.showLogList(entity.getData());
                                } else {
                                    ApiException e = ApiException.handleException(ApiCode.APPFlag.UNKNOW);
                                    mView.showError(e.getCode(), e.getMessage());
                                }
                            } else {
                                mView.showError(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    // The view's showError rolls its page back, so a retry asks for the same page
                    // with the same incomeType.
                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive()) {
                            mView.showError(e.getCode(), e.getMessage());
                        }
                    }
                })
        );
    }
}
