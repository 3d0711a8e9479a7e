/*
 * Retrofit declarations for wallet operations: creating a wallet, reading balances and currency
 * info, paged flow and transfer histories, and gya-to-gyb and other conversions. It also covers
 * game asset balances and extraction, transfers, the transaction password and the robot fee
 * payment. Each call yields an RxJava Observable that performs the POST when subscribed, paged
 * lists take an int page, and every money amount is sent as a String. Password-bearing calls
 * differ on the int encryption flag: transfer and conversionBalance send it, while
 * gyaConversionGyb, extractGameAsset and surePayTurnOnRobotCost do not.
 */
package com.zalmevia.app.frame.service;

import com.zalmevia.app.entity.AssetExtractHistoryEntity;
import com.zalmevia.app.entity.BalanceEntity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.ConversionDetailListEntity;
import com.zalmevia.app.entity.CreateWalletEntity;
import com.zalmevia.app.entity.CurrencyInfoEntity;
import com.zalmevia.app.entity.CurrencyTranEntity;
import com.zalmevia.app.entity.GameAssetCurrencyEntity;
import com.zalmevia.app.entity.GameTopUpEntity;
import com.zalmevia.app.entity.GyaConGybInfoEntity;
import com.zalmevia.app.entity.TransactionInfoEntity;
import com.zalmevia.app.entity.TranscationDetailEntity;
import com.zalmevia.app.entity.TransferDetailListEntity;
import com.zalmevia.app.entity.WalletDetailListEntity;
import com.zalmevia.app.entity.WalletInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @note 钱包接口
 */
public interface WalletService {

    /**
     * @note     创建钱包
     */
    @POST("gyb_api/wallet/create")
    @FormUrlEncoded
    Observable<BaseEntity<CreateWalletEntity>> createWallet(
            @Field("pwd") String password
    );

    /**
     * @note     查询钱包余额
     */
    @POST("gyb_api/wallet/getBalance")
    Observable<BaseEntity<Void>> getWallet();

    /**
     * @note     钱包信息展示
     */
    @POST("gyb_api/wallet/getTokenBalance_new")
    Observable<BaseEntity<WalletInfoEntity>> getWalletData();

    /**
     * @note     流水明细
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/get_change_list")
    Observable<BaseEntity<List<ConversionDetailListEntity>>> getWalletDetailList(
            @Field("type") String type,
            @Field("page") int page
    );

    /**
     * @note     流水明细(gyb)
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/get_gyb_record")
    Observable<BaseEntity<List<WalletDetailListEntity>>> getWalletDetailLog(
            @Field("page") int page
    );

    /**
     * Overloads the two-argument getWalletDetailList but posts to a different path and returns
     * TransferDetailListEntity items. Adding or dropping the type argument at a call site
     * therefore switches both the endpoint and the result type without any compile error.
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/get_traccount_list")
    Observable<BaseEntity<List<TransferDetailListEntity>>> getWalletDetailList(
            @Field("page") int page
    );

    /**
     * page, type and currency_id are all ints, so a misordered call compiles; the form keys come
     * from the annotations, not the argument positions.
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/transaction_list")
    Observable<BaseEntity<List<CurrencyTranEntity>>> loadTransferHistory(
            @Field("page") int page,
            @Field("type") int type,
            @Field("currency_id") int currency_id
    );

    @FormUrlEncoded
    @POST("gyb_api/sun/transaction_detail")
    Observable<BaseEntity<TranscationDetailEntity>> loadTransferDetail(
            @Field("id") int id
    );

    /**
     * @note gya兑换gyb
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/gya_change_submit")
    Observable<BaseEntity<GyaConGybInfoEntity>> gyaConversionGyb(
            @Field("payPassword") String payPassword,
            @Field("money") String money
    );

    /**
     * @note gya兑换gyb信息
     */
    @POST("gyb_api/sun/gya_change")
    Observable<BaseEntity<GyaConGybInfoEntity>> gyaConversionGybInfo();

    /**
     * @note gyb余额
     */
    @POST("gyb_api/sun/traccount")
    Observable<BaseEntity<BalanceEntity>> getGYBBalance();


    /**
     * Reads a BalanceEntity for the given int type; conversionBalance then submits to
     * change_gyb_submit using the same type key.
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/change_gyb")
    Observable<BaseEntity<BalanceEntity>> getConversionBalance(
            @Field("type") int type
    );

    /**
     * Parameters run type, money, state, payPassword, encryption, unlike transfer, where
     * payPassword comes first.
     */
    @FormUrlEncoded
    @POST("gyb_api/sun/change_gyb_submit")
    Observable<BaseEntity<Void>> conversionBalance(
            @Field("type") int type,
            @Field("money") String money,
            @Field("state") int state,
            @Field("payPassword") String payPassword,
            @Field("encryption") int encryption
    );

    /**
     * The game id is a String sent under g_id, while the currency ids elsewhere in this interface
     * are ints.
     */
    @POST("gyb_api/Game/get_balance")
    @FormUrlEncoded
    Observable<BaseEntity<List<GameAssetCurrencyEntity>>> loadGameAsset(
            @Field("g_id") String gameId
    );

    /**
     * Pages through extraction records for one game; page comes before gameId in the signature.
     */
    @POST("gyb_api/game/get_extract_list")
    @FormUrlEncoded
    Observable<BaseEntity<List<AssetExtractHistoryEntity>>> loadExtractHistory(
            @Field("page") int page,
            @Field("g_id") String gameId
    );

    /**
     * The destination walletAddress goes under the key address, the same key transfer uses.
     */
    @POST("gyb_api/game/extract_submit")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> extractGameAsset(
            @Field("g_id") String gameId,
            @Field("payPassword") String payPassword,
            @Field("address") String walletAddress
    );

    @POST("gyb_api/sun/game_recharge_list")
    @FormUrlEncoded
    Observable<BaseEntity<List<GameTopUpEntity>>> loadGameTopUpHistory(
            @Field("page") int page
    );

    /**
     * money, address and remark are three adjacent Strings, so swapping them still compiles;
     * currency_id and encryption are the only ints.
     */
    @POST("gyb_api/sun/traccount_submit")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> transfer(
            @Field("payPassword") String payPassword,
            @Field("currency_id") int currency_id,
            @Field("money") String money,
            @Field("address") String address,
            @Field("remark") String remark,
            @Field("encryption") int encryption
    );

    /**
     * Uses the same path as getGYBBalance, but adds a currency_id field and maps the response to
     * TransactionInfoEntity rather than BalanceEntity.
     */
    @POST("gyb_api/sun/traccount")
    @FormUrlEncoded
    Observable<BaseEntity<TransactionInfoEntity>> getTransactionInfo(
            @Field("currency_id") int currencyId
    );

    /**
     * Takes the same int currency id as getTransactionInfo but posts to get_currency_balance.
     */
    @POST("gyb_api/sun/get_currency_balance")
    @FormUrlEncoded
    Observable<BaseEntity<CurrencyInfoEntity>> getCurrencyInfo(
            @Field("currency_id") int currencyId
    );

    /**
     * @note 创建新的交易密码
     */
    @POST("bj_api/user/updatePayPwd")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> createTransactionPassword(
            @Field("newPwd") String password,
            @Field("checkPwd") String passwordConfirm,  //确认密码
            @Field("oldPwd") String passwordOld,  //原密码
            @Field("encryption") int passwordFlag //加密标记
    );

    /**
     * @note gya兑换gyb记录
     */
    @POST("gyb_api/sun/gya_change_list")
    @FormUrlEncoded
    Observable<BaseEntity<List<ConversionDetailListEntity>>> getGyaConversionGybLog(
            @Field("page") int page
    );

    /**
     * Sends only the pay password, with no amount and no encryption flag.
     */
    @POST("gyb_api/sun/robot_fee_submit")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> surePayTurnOnRobotCost(
            @Field("payPassword") String payPassword
    );
}
