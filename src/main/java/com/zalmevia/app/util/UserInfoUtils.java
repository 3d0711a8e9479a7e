package com.zalmevia.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.entity.MemberEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.enums.WalletCreateState;
import com.zalmevia.app.frame.constant.Constant;

import java.util.Locale;

/**
 * The signed-in session: a MemberEntity kept as Gson JSON under Constant.SP_MEMBER_INFO, and the
 * chosen language under Constant.SP_SELECT_LOCALE (kept when the user logs out).
 */
public class UserInfoUtils {

    private static final String LANGUAGE_CN = "zh";

    private static MemberEntity memberEntity;
    /**
     * Currency symbol of the last profile (UserInfoEntity.c_show); not stored.
     */
    private static String currencyUnit;

    /**
     * The session, read once from SharedPreferences; an empty MemberEntity when logged out,
     * never null.
     */
    public static synchronized MemberEntity getMemberInstance() {
        if (memberEntity == null) {
            String json = SPUtils.getInstance().getString(Constant.SP_MEMBER_INFO);
            if (!TextUtils.isEmpty(json)) {
                try {
                    memberEntity = new Gson().fromJson(json, MemberEntity.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if (memberEntity == null) {
                memberEntity = new MemberEntity();
            }
        }
        return memberEntity;
    }

    private static synchronized void saveMember() {
        SPUtils.getInstance().put(Constant.SP_MEMBER_INFO, new Gson().toJson(getMemberInstance()));
    }

    /**
     * Starts a new session from the login answer and stores it. The rest of the profile comes
     * with setUserData.
     */
    public static synchronized void initMemberEntity(LoginEntity entity) {
        memberEntity = new MemberEntity();
        memberEntity.setToken(entity.getToken());
        memberEntity.setPhone(entity.getMobile());
        memberEntity.setHeadUrl(entity.getAvatar());
        memberEntity.setReceiveAddress(entity.getAddress());
        memberEntity.setWasCreateWallet(entity.getHas_wallet());
        memberEntity.setWasCreateTrasaction(entity.getHas_trade_pwd());
        saveMember();
    }

    /**
     * Copies the profile into the session and stores it.
     */
    public static synchronized void setUserData(UserInfoEntity entity) {
        MemberEntity member = getMemberInstance();
        member.setUid(String.valueOf(entity.getUid()));
        member.setHeadUrl(entity.getAvatar());
        member.setPhone(entity.getMobile());
        member.setReceiveAddress(entity.getAddress());
        // A wallet exists once the user has an address.
        member.setWasCreateWallet(TextUtils.isEmpty(entity.getAddress())
                ? WalletCreateState.UN_CREATE.getState() : WalletCreateState.WAS_CREATE.getState());
        member.setWasCreateTrasaction(entity.getHas_trade_pwd());
        member.setIs_smrz(entity.getIs_smrz());
        member.setRealname(entity.getRealName());
        if (!TextUtils.isEmpty(entity.getC_show())) {
            currencyUnit = entity.getC_show();
        }
        saveMember();
    }

    /**
     * Ends the session (token and profile); the language choice stays.
     */
    public static synchronized void cleanUserInfo() {
        memberEntity = new MemberEntity();
        SPUtils.getInstance().remove(Constant.SP_MEMBER_INFO);
    }

    public static String getToken() {
        return getMemberInstance().getToken();
    }

    public static boolean needLogin() {
        return TextUtils.isEmpty(getToken());
    }

    public static boolean wasCreateWallet() {
        return getMemberInstance().getWasCreateWallet() == WalletCreateState.WAS_CREATE.getState();
    }

    /**
     * state: a WalletCreateState code.
     */
    public static synchronized void setWalletState(int state) {
        getMemberInstance().setWasCreateWallet(state);
        saveMember();
    }

    /**
     * A TransPasswordState code.
     */
    public static int getTransPasswordState() {
        return getMemberInstance().getWasCreateTrasaction();
    }

    public static synchronized void setTransPasswordState(int state) {
        getMemberInstance().setWasCreateTrasaction(state);
        saveMember();
    }

    /**
     * The currency symbol of the last profile, else the app's main currency name.
     */
    public static String getCurrencyUnit() {
        if (!TextUtils.isEmpty(currencyUnit)) {
            return currencyUnit;
        }
        return MyApplication.instance.getString(R.string.main_currency_name);
    }

    /**
     * The chosen language: Simplified Chinese or English. Before any choice, Chinese when the
     * system language is Chinese, else English.
     */
    public static Locale getCurrentLocale() {
        String language = SPUtils.getInstance().getString(Constant.SP_SELECT_LOCALE);
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return LANGUAGE_CN.equalsIgnoreCase(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    /**
     * Stores the language of locale (only Chinese or English are told apart).
     */
    public static void setSelectLocale(Locale locale) {
        SPUtils.getInstance().put(Constant.SP_SELECT_LOCALE, locale.getLanguage());
    }

    /**
     * The language code the server takes: "cn" or "en".
     */
    public static String getLocalStr() {
        return Locale.SIMPLIFIED_CHINESE.getLanguage().equals(getCurrentLocale().getLanguage()) ? "cn" : "en";
    }
}
