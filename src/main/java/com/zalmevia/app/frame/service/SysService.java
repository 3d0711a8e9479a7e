/*
 * Retrofit declarations for account and system requests: protocol text, version check,
 * verification codes, login, registration, and reset or change of both the login and transaction
 * passwords. It also covers the province, city and county lists, the phone-region list, the
 * real-name check and the language setting. Methods with parameters send them as form fields keyed
 * by the @Field names, not the Java parameter names, and each result comes through an RxJava
 * Observable that makes the request when subscribed. Many methods take several adjacent String
 * parameters, so callers must match the order exactly, because a swapped call still compiles.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.CityEntity;
import com.zalmevia.app.entity.CountyEntity;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.entity.ProvinceEntity;
import com.zalmevia.app.entity.RegionalEntity;
import com.zalmevia.app.entity.VersionEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 系统接口
 */
public interface SysService {

    @FormUrlEncoded
    @POST("bj_api/auth/agreement")
    Observable<BaseEntity<String>> loadProtocol(
            @Field("lang") String lang
    );

    @POST("bj_api/help/app_home")
    Observable<BaseEntity<VersionEntity>> getVersion();

    /**
     * All four parameters are Strings, so the compiler cannot catch a misordered call; keep the
     * order mobile, new_mobile, lang, type.
     */
    @FormUrlEncoded
    @POST("bj_api/user/sendMsg")
    Observable<BaseEntity<Void>> sendCode(
            @Field("mobile") String account,  //手机号(账号)
            @Field("new_mobile") String newMobile,  //绑定新手机
            @Field("lang") String lang,  //语言
            @Field("type") String type  //应用场景
    );

    /**
     * The login name is posted under the key mobile, the same key sendCode uses for the account.
     */
    @FormUrlEncoded
    @POST("bj_api/auth/login")
    Observable<BaseEntity<LoginEntity>> login(
            @Field("mobile") String userName,  //登录name
            @Field("new_mobile") String newMobile,  //绑定新手机
            @Field("password") String password,  //密码
            @Field("encryption") int passwordFlag, //加密标记
            @Field("lang") String lang  //语言
    );

    /**
     * In login and register, lang comes after encryption, but here it comes before it, and
     * resetTransPassword leaves lang out entirely; check each signature rather than copying
     * argument lists between them.
     */
    @FormUrlEncoded
    @POST("bj_api/auth/forgetPwd")
    Observable<BaseEntity<Void>> resetLoginPassword(
            @Field("mobile") String mobile,  //手机号(账号)
            @Field("new_mobile") String newMobile,  //绑定新手机
            @Field("code") String code,  //验证码
            @Field("password") String newPassword,  //新密码
            @Field("rePassword") String passwordIdentical,  //确认新密码
            @Field("lang") String lang,  //语言
            @Field("encryption") int passwordFlag //加密标记
    );

    @POST("gyb_api/Sunaddress/get_province")
    Observable<BaseEntity<List<ProvinceEntity>>> loadProvinceList();

    /**
     * The city and county lookups each send one int under the key id and return lists of different
     * entity types.
     */
    @FormUrlEncoded
    @POST("gyb_api/Sunaddress/get_city")
    Observable<BaseEntity<List<CityEntity>>> loadCityList(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("gyb_api/Sunaddress/get_county")
    Observable<BaseEntity<List<CountyEntity>>> loadCountyList(
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("bj_api/auth/register")
    Observable<BaseEntity<Void>> register(
            @Field("mobile") String account,  //手机号
            @Field("code") String code,  //验证码
            @Field("password") String newPassword,  //新密码
            @Field("rePassword") String passwordIdentical,  //确认新密码
            @Field("pid") String pid,
            @Field("encryption") int passwordFlag, //加密标记
            @Field("lang") String lang  //语言
    );

    /**
     * @note 获取手机号所属国家/地区列表
     */
    @POST("gyb_api/sun/get_mobile_erea")
    @FormUrlEncoded
    Observable<BaseEntity<List<RegionalEntity>>> loadRegionalList(
            @Field("lang") String lang
    );

    /**
     * Posts to bj_api/auth/changePwd, while the transaction-password change below posts to
     * bj_api/user/updatePayPwd with the same three password keys.
     */
    @POST("bj_api/auth/changePwd")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> changeLoginPassword(
            @Field("oldPwd") String oldPassword,  //原密码
            @Field("newPwd") String newPassword,  //新密码
            @Field("checkPwd") String passwordIdentical,  //确认新密码
            @Field("encryption") int passwordFlag //加密标记
    );

    @FormUrlEncoded
    @POST("bj_api/auth/forgetTradePwd")
    Observable<BaseEntity<Void>> resetTransPassword(
            @Field("mobile") String mobile,  //手机号(账号)
            @Field("new_mobile") String newMobile,  //绑定新手机
            @Field("code") String code,  //验证码
            @Field("password") String newPassword,  //新密码
            @Field("rePassword") String passwordIdentical,  //确认新密码
            @Field("encryption") int passwordFlag //加密标记
    );

    /**
     * This path and these four keys match WalletService.createTransactionPassword, which declares
     * its parameters as newPwd, checkPwd, oldPwd instead; for equal values the form sent is the
     * same.
     */
    @FormUrlEncoded
    @POST("bj_api/user/updatePayPwd")
    Observable<BaseEntity<Void>> changeTransPassword(
            @Field("oldPwd") String oldPassword,  //原密码
            @Field("newPwd") String newPassword,  //新密码
            @Field("checkPwd") String passwordIdentical,  //确认新密码
            @Field("encryption") int passwordFlag //加密标记
    );

    /**
     * The district goes under the key country, and the name under realname even though the Java
     * parameter is userName; with seven Strings in a row, a misordered call compiles without
     * warning.
     */
    @POST("gyb_api/members/smrz")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> doCheckRealName(
            @Field("mobile") String phoneNumber,  //手机号
            @Field("idcard") String idCard,  //身份证
            @Field("realname") String userName,   //姓名
            @Field("code") String code,   //验证码
            @Field("province") String province,   //省
            @Field("city") String city,   //市
            @Field("country") String country   //区
    );

    @POST("gyb_api/sun/set_lang")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> setLang(
            @Field("mobile") String phoneNumber,  //手机号
            @Field("lang") String lang  //语言
    );

}
