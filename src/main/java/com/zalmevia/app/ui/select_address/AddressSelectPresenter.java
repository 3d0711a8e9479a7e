/*
 * Loads the province, city and county lists from SysService and passes each reply to the view.
 * Each request runs on the io scheduler, delivers on the main thread and is kept in one
 * CompositeDisposable. The constructor, followed by setupListeners during injection, hands this
 * presenter to the view, which can then call the load methods. A reply reaches the view only while
 * isActive is true: success data goes to that level's show method, and a failed body or an
 * exception goes to showError.
 */
package com.zalmevia.app.ui.select_address;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.CityEntity;
import com.zalmevia.app.entity.CountyEntity;
import com.zalmevia.app.entity.ProvinceEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.SysService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AddressSelectPresenter implements AddressSelectContract.Presenter {

    private SysService mSysService;
    /**
     * Holds each request's subscription so that they can be disposed together.
     */
    private CompositeDisposable mCompositeDisposable;
    final AddressSelectContract.View mView;

    @Inject
    AddressSelectPresenter(AddressSelectContract.View view, SysService sysService) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mSysService = sysService;
    }

    /**
     * Runs by injection after the constructor, so the view only receives this presenter once it is
     * fully built.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
    }

    @Override
    public void loadProvinceList() {
        // subscribeOn moves the network call off the main thread; observeOn brings the callbacks
        // back to it because the view touches widgets.
        Disposable disposable = mSysService.loadProvinceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<ProvinceEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<ProvinceEntity>> listBaseEntity) {
                        // isActive stops updates to a fragment that is no longer added; an
                        // unsuccessful body is reported with its own code and msg.
                        if (mView.isActive() && listBaseEntity != null) {
                            if (listBaseEntity.isSuccess()) {
                                mView.showProvinceList(listBaseEntity.getData());
                            } else {
                                mView.showError(listBaseEntity.getCode(), listBaseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive())
                            mView.showError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadCityList(int provinceId) {
        // The same flow as the province load, keyed by provinceId; successful data goes to
        // showCityList.
        Disposable disposable = mSysService.loadCityList(provinceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<CityEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<CityEntity>> listBaseEntity) {
                        if (mView.isActive() && listBaseEntity != null) {
                            if (listBaseEntity.isSuccess()) {
                                mView.showCityList(listBaseEntity.getData());
                            } else {
                                mView.showError(listBaseEntity.getCode(), listBaseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive())
                            mView.showError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadCountyList(int cityId) {
        // The same flow keyed by cityId; successful data goes to showCountyList.
        Disposable disposable = mSysService.loadCountyList(cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<CountyEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<CountyEntity>> listBaseEntity) {
                        if (mView.isActive() && listBaseEntity != null) {
                            if (listBaseEntity.isSuccess()) {
                                mView.showCountyList(listBaseEntity.getData());
                            } else {
                                mView.showError(listBaseEntity.getCode(), listBaseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (mView.isActive())
                            mView.showError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
