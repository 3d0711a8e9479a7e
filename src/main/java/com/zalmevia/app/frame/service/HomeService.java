/*
 * Declares one Retrofit call that posts with no form fields and emits the banner list wrapped in
 * BaseEntity once it is subscribed.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BannerEntity;
import com.zalmevia.app.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * @note banner
 */
public interface HomeService {

    @POST("bj_api/home/banner_new")
    Observable<BaseEntity<List<BannerEntity>>> getBannerList();
}
