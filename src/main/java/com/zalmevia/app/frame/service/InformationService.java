package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.entity.InformationTypeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 资讯
 */
public interface InformationService {

    @POST("bj_api/news/get_new_type")
    Observable<BaseEntity<List<InformationTypeEntity>>> getInformationType();

    /**
     * lastId is the id of the last item already shown; 0 asks for the newest page.
     */
    @FormUrlEncoded
    @POST("bj_api/News/newsList")
    Observable<BaseEntity<List<InformationListEntity>>> loadInformationList(
            @Field("id") long lastId
    );

    /**
     * Same path as the overload above, plus "type_id". Which overload is called decides whether
     * type_id is sent.
     */
    @FormUrlEncoded
    @POST("bj_api/News/newsList")
    Observable<BaseEntity<List<InformationListEntity>>> loadInformationList(
            @Field("id") long lastId,
            @Field("type_id") int type
    );

    /**
     * The response is a bare Integer count of the items newer than newestId.
     */
    @FormUrlEncoded
    @POST("bj_api/News/getNewCount")
    Observable<BaseEntity<Integer>> loadUnRead(
            @Field("id") long newestId
    );

    /**
     * @param id 资讯id
     * @note 看涨
     */
    @FormUrlEncoded
    @POST("bj_api/News/isUp")
    Observable<BaseEntity> lookUp(
            @Field("id") long id
    );

    /**
     * @param id 资讯id
     * @note 看跌
     */
    @FormUrlEncoded
    @POST("bj_api/News/isDown")
    Observable<BaseEntity> lookDown(
            @Field("id") long id
    );
}
