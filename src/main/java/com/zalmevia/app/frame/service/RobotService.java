/*
 * Retrofit declarations for the robot feature: status and earnings queries, a switch call carrying
 * an is_start flag, transfers into the robot, extraction of earnings, and paged logs. Each call
 * returns an RxJava Observable, so no request is sent until a subscriber attaches. Calls that move
 * funds send money as a String and pair the pay password with an int encryption flag, but the
 * order of those parameters differs between methods.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.DetailListEntity;
import com.zalmevia.app.entity.ExtractEntity;
import com.zalmevia.app.entity.RobotDataEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 机器人接口
 */
public interface RobotService {

    /**
     * Uses the same path and response type as robotTypeEarning, so both methods send an identical
     * request.
     */
    @POST("gyb_api/sun/robot")
    Observable<BaseEntity<RobotDataEntity>> getRobotData();

    /**
     * @note 释放提取
     */
    @POST("gyb_api/sun/extract")
    Observable<BaseEntity<ExtractEntity>> extract();

    /**
     * payPassword and money are both Strings and sit next to each other here, so swapping them at
     * a call site still compiles; transferRobot and extractEarning put encryption between them
     * instead.
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/robot_open")
    Observable<BaseEntity<Void>> robotSwitch(
            @Field("payPassword") String payPassword,
            @Field("money") String money,
            @Field("encryption") int passwordFlag,
            @Field("is_start") int isStart
    );

    @POST("gyb_api/sun/my_profit")
    Observable<BaseEntity<RobotDataEntity>> robotEarning();

    @POST("gyb_api/sun/robot")
    Observable<BaseEntity<RobotDataEntity>> robotTypeEarning();

    @FormUrlEncoded
    @POST("gyb_api/sun/recharge_log")
    Observable<BaseEntity<List<DetailListEntity>>> getTransferLog(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("gyb_api/sun/profit_log")
    Observable<BaseEntity<List<DetailListEntity>>> getRobotTypeEarningLog(
            @Field("type") String type,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("gyb_api/sun/transfer_robot")
    Observable<BaseEntity<Void>> transferRobot(
            @Field("payPassword") String payPassword,
            @Field("encryption") int passwordFlag,
            @Field("money") String money
    );

    @FormUrlEncoded
    @POST("gyb_api/sun/get_extract_list")
    Observable<BaseEntity<List<DetailListEntity>>> getRobotExtraLog(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("gyb_api/sun/extract_submit")
    Observable<BaseEntity<Void>> extractEarning(
            @Field("payPassword") String payPassword,
            @Field("encryption") int passwordFlag,
            @Field("money") String money
    );

}
