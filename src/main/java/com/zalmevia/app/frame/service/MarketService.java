/*
 * Declares one Retrofit call that posts an empty request to the market-list path and emits the
 * wrapped list of MarketListEntity.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.MarketListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * @note 行情接口
 */
public interface MarketService {

    @POST("gyb_api/Wallet/getMarkerList")
    Observable<BaseEntity<List<MarketListEntity>>> getMarketList();
}
