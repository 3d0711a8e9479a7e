/*
 * Groups app-wide compile-time constants: storage key strings, download links paired with Android
 * package names, input-length limits, a regional calling code and timing and size values. Every
 * field is a public static final primitive or String set from a constant expression. The Java
 * compiler therefore inlines each value into the classes that read it, so changing one means
 * recompiling every class that uses it.
 */
package com.zalmevia.app.frame.constant;

/**
 * @note: 常量表
 */

public class Constant {

    public static final boolean NEED_ENCRYPT = false;   //上传下载是否需要加密
    public static final String APP_N = "dmo";

    public static final String SP_IS_FIRST_LOAD = "sp_is_first_load";   //是否第一次加载
    public static final String SP_MEMBER_INFO = "sp_member_info";   //会员信息
    public static final String SP_SELECT_LOCALE = "sp_select_locale";   //语言设置

    public static final String MEMBER_CLUB_URL = "http://club.example/index.php?mod=member&act=login&url=P21vZD1tZW1iZXI=";
    /**
     * Each external app below is described by a download link beside its package-name string, so
     * adding another app means adding both constants together.
     */
    public static final String ZENPE_WALLET_DOWNLOAD_LINK = "https://files.example/ZENCHAINLine";
    public static final String ZENPE_WALLET_PACKAGE_NAME = "com.zenpen.wallet";

    public static final String BIHU_DOWNLOAD_LINK = "http://static.bihuex.com/download/app.html";
    public static final String BIHU_REGIST_LINK = "https://www.bihuex.com/ac/los/index.html?code=REFERRAL_CODE";
    public static final String BIHU_PACKAGE_NAME = "bihuex.com";

    public static final String GAME_PACKAGE_NAME_THE_NEW_SWORDSMAN_DOWNLOAD_LINK = "https://files.example/redirect/jxqy.html";
    public static final String GAME_PACKAGE_NAME_THE_NEW_SWORDSMAN = "com.efun.jxqy.tw";

    public static final String GAME_PACKAGE_NAME_LONGEVITY_DOWNLOAD_LINK = "https://files.example/redirect/csj.html";
    public static final String GAME_PACKAGE_NAME_LONGEVITY = "com.gametaiwan.csjapk";  //游戏 --- 长生诀 下载包名

    public static final String GAME_PACKAGE_NAME_FANTASY_WESTWARD_JOURNEY_DOWNLOAD_LINK = "https://files.example/redirect/xyH5.html";
    public static final String GAME_PACKAGE_NAME_FANTASY_WESTWARD_JOURNEY = "";  //游戏 --- 幻想西游 下载包名

    public static final String CQ_GAME_DOWNLOAD_LINK = "https://files.example/redirect/zpcq.html";
    public static final String CQ_GAME_PACKAGE_NAME = "com.zpyx.legend";

    public static final String GAME_DOWNLOAD_LINK = "https://games.example/";
    public static final String GAME_PACKAGE_NAME = "com.RedBird.Arcade.Customer";
    public static final String GAME_HOST = "com.redbird.u3d.jieji";
    public static final String GAME_SCHEME = "hongniaojieji";
    public static final String APP_DOWNLOAD_ADDRESS = "https://files.example/redirect/dmo.html";

    /**
     * Prefix of a data URI that declares base64-encoded JPEG content; a base64 body appended right
     * after the comma forms a complete data URI string.
     */
    public static final String UP_LOAD_IMG_HEAD = "data:image/jpeg;base64,";
    public static final String DEBUG_VERSION = "(10)";

    public static final int MIN_PASSWORD_LOGIN_LENGTH = 6;  //最小登录密码长度
    public static final int MAX_PASSWORD_TRANSACTION_LENGTH = 6;    //最大交易密码长度

    /**
     * International calling code for mainland China, stored without the leading plus sign.
     */
    public static final String CHINA_MAINLAND_REGIONAL = "86";

    public static final int AUTO_LOAD_INFORMATION_DELAY = 60;   //自动刷新信息列表时间间隔
    /**
     * 2 * 1024 * 1024 evaluates to 2,097,152 bytes; the product fits in an int before it is
     * widened to long, so it does not overflow.
     */
    public static final long MAX_IMAGE_UP_LOAD_SIZE = 2 * 1024 * 1024;    //2M
}
