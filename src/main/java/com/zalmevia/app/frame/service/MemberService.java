/*
 * Retrofit calls for the current member: fetching profile info and uploading two images, the
 * ID-card photo and the avatar. Each image goes as one String form field to its own path and is
 * answered with a String payload.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 我的接口
 */
public interface MemberService {

    @POST("bj_api/user/info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo();

    @FormUrlEncoded
    @POST("bj_api/user/smrzimg")
    Observable<BaseEntity<String>> upLoadIdCar(
            @Field("avatar") String idCard
    );

    @FormUrlEncoded
    @POST("bj_api/user/headimg")
    Observable<BaseEntity<String>> setHeadImg(
            @Field("avatar") String avatar
    );
}
