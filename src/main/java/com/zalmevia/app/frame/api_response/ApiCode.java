/*
 * Groups integer codes into four nested holders of constants: client-side request failures, server
 * response results, HTTP status codes and app-level flags. ApiException keeps any of these in one
 * code field, so the ranges matter. Request codes sit at 10000 and above, clear of the HTTP
 * statuses in the 400s and 500s.
 */
package com.zalmevia.app.frame.api_response;

public class ApiCode {

    /**
     * Request结果的类型
     */
    public static class Request {
        /**
         * ApiException.parseErrorCode has no branch for UNKNOWN, SSL_ERROR or UPLOAD_ERROR, so
         * ApiException(int) given one of them gets the generic unknown-error text.
         */
        public static final int UNKNOWN = 10000;
        public static final int PARSE_ERROR = 10001;
        public static final int NETWORK_ERROR = 10002;
        public static final int HTTP_ERROR = 10003;
        public static final int SSL_ERROR = 10005;
        public static final int TIMEOUT_ERROR = 10006;
        public static final int INVOKE_ERROR = 10007;
        public static final int CONVERT_ERROR = 10008;
        public static final int UPLOAD_ERROR = 10009;
    }
    /**
     * 响应返回
     */
    public static class Response {
        /**
         * These values overlap APPFlag: HTTP_SUCCESS and SUCCESS are both 0, and both SYSTEM_ERROR
         * constants are -1, so a bare code cannot tell which group it came from.
         */
        public static final int HTTP_SUCCESS = 0;                 //成功
        public static final int SYSTEM_ERROR = -1;                //系统异常
        public static final int ILLEGAL_REQUEST_PARAMETERS = 1001;//非法请求参数
        public static final int RESULT_NOT_DATA = 1002;           //结果没有数据
        public static final int INCLUDE_SENSITIVE_WORDS = 1003;   //包含敏感字符
        public static final int ACCESS_TOKEN_EXPIRED = 1004;      //token失效
        public static final int OPEN_NOT_ACCOUNT = 1005;      //未开通账号注册未开通
    }

    /**
     * Http请求错误
     */
    public static class Http {
        public static final int UNAUTHORIZED = 401;        //未授权
        public static final int FORBIDDEN = 403;           //禁止访问
        public static final int NOT_FOUND = 404;           //找不到
        public static final int REQUEST_TIMEOUT = 408;     //请求超时
        public static final int INTERNAL_SERVER_ERROR = 500; //服务器错误
        public static final int BAD_GATEWAY = 502;          //无效网关
        public static final int SERVICE_UNAVAILABLE = 503;  //服务器崩溃
        public static final int GATEWAY_TIMEOUT = 504;      //网关超时
    }

    public static class APPFlag {
        public static final int SYSTEM_ERROR = -1; //系统异常
        public static final int SUCCESS = 0;  //成功
        public static final int PARAMETER_ERROR = 1; //参数有误
        public static final int SENSITIVE_WORDS = 2; //含有敏感词汇
        public static final int OFF_LINE = 3; //已掉线
        public static final int ACCOUNT_NU_REGIST = 4; //账号未注册
        public static final int ACCOUNT_IS_REGIST = 5; //账号已注册
        public static final int VERIFICATION_CODE_ERROR = 6; //验证码错误
        public static final int UNKNOW = 10; //未知
        /**
         * Equal to 403, so handleException(int) given TOKEN_TIME_OUT produces the same
         * network-error text as Http.FORBIDDEN.
         */
        public static final int TOKEN_TIME_OUT = Http.FORBIDDEN; ///授权TOKEN失效
    }
}
