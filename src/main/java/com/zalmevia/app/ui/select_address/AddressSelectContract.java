/*
 * Pairs the picker's presenter and view: each load call fetches one level by its parent's id and
 * answers through the matching show method or through showError.
 */
package com.zalmevia.app.ui.select_address;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;
import com.zalmevia.app.entity.CityEntity;
import com.zalmevia.app.entity.CountyEntity;
import com.zalmevia.app.entity.ProvinceEntity;

import java.util.List;

public interface AddressSelectContract {

    interface Presenter extends BasePresenter {

        void loadProvinceList();

        /**
         * provinceId is the ID of the chosen province; the cities come back through showCityList.
         */
        void loadCityList(int provinceId);

        void loadCountyList(int cityId);

    }

    interface View extends BaseView<Presenter> {

        void showProvinceList(List<ProvinceEntity> provinceEntities);

        void showCityList(List<CityEntity> cityEntities);

        void showCountyList(List<CountyEntity> countyEntities);

        /**
         * code and message come either from an unsuccessful response body or from a failed
         * request.
         */
        void showError(int code, String message);

    }
}
