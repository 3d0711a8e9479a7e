/*
 * Declares two Retrofit calls for paged member lists. Both post a form with a single int page
 * field and return the same wrapped FansListEntity, and they differ only in path: getShareList
 * reaches myTeam and getTeamList reaches myBlend.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.FansListEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 粉丝接口
 */
public interface FansService {

    @POST("gyb_api/members/myTeam")
    @FormUrlEncoded
    Observable<BaseEntity<FansListEntity>> getShareList(
            @Field("page") int page
    );

    @POST("gyb_api/members/myBlend")
    @FormUrlEncoded
    Observable<BaseEntity<FansListEntity>> getTeamList(
            @Field("page") int page
    );
}
