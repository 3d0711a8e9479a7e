/*
 * Turns failures into an Exception that carries one integer code and a user-facing message.
 * handleException(Throwable) sorts a throwable by type into a code and a fixed Chinese message.
 * handleException(int) and the one-argument constructor instead look the message up in string
 * resources through parseErrorCode. The resource lookup and the no-network check both read
 * MyApplication.instance, so neither may run before it is set.
 */
package com.zalmevia.app.frame.api_response;

import android.net.ParseException;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.frame.api_response.ApiCode.Http;
import com.zalmevia.app.frame.api_response.ApiCode.Request;
import com.zalmevia.app.util.NetworkUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private int code;
    /**
     * Kept apart from Throwable's own message. getMessage is overridden to return this field, so
     * setMessage and handleException can replace it after construction.
     */
    private String message;

    /**
     * The message starts as the cause's message, which may be null.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiException(int code) {
        this.code = code;
        parseErrorCode(code);
    }

    /**
     * Request codes and Http statuses never collide, so one chain of checks covers both groups.
     * 408 maps to the timeout text, 503 to the busy text, and most other HTTP statuses to the
     * network text.
     */
    private void parseErrorCode(int code) {
        if (code == Request.PARSE_ERROR) {
            message = getErrString(R.string.error_parse);
        } else if (code == Request.NETWORK_ERROR) {
            message = getErrString(R.string.error_network);
        } else if (code == Request.HTTP_ERROR) {
            message = getErrString(R.string.error_http);
        } else if (code == Request.TIMEOUT_ERROR) {
            message = getErrString(R.string.error_time_out);
        } else if (code == Request.INVOKE_ERROR) {
            message = getErrString(R.string.error_call);
        } else if (code == Request.CONVERT_ERROR) {
            message = getErrString(R.string.error_convert);
        } else if (code == Http.UNAUTHORIZED) {
            message = getErrString(R.string.error_network);
        } else if (code == Http.FORBIDDEN) {
            message = getErrString(R.string.error_network);
        } else if (code == Http.NOT_FOUND) {
            message = getErrString(R.string.error_network);
        } else if (code == Http.REQUEST_TIMEOUT) {
            message = getErrString(R.string.error_time_out);
        } else if (code == Http.INTERNAL_SERVER_ERROR) {
            message = getErrString(R.string.error_network);
        } else if (code == Http.BAD_GATEWAY) {
            message = getErrString(R.string.error_network);
        } else if (code == Http.SERVICE_UNAVAILABLE) {
            message = getErrString(R.string.error_service_busy);
        } else if (code == Http.GATEWAY_TIMEOUT) {
            message = getErrString(R.string.error_network);
        } else {
            message = getErrString(R.string.error_un_know);
        }
    }

    private String getErrString(int id) {
        return MyApplication.instance.getResources().getString(id);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public ApiException setMessage(String message){
        this.message = message;
        return this;
    }

    /**
     * For example, code 10006 with message M gives "M(code:10006)", and a null message prints as
     * the text null.
     */
    public String getDisplayMessage() {
        return message + "(code:" + code + ")";
    }

    public static ApiException handleException(int requestCode) {
        return new ApiException(requestCode);
    }

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        String msg;
        int requestCode;
        // Every HTTP status, listed or not, reaches the same case: the message is the fixed
        // network-error text and the code is the status itself. For example, a 503 response yields
        // code 503 rather than HTTP_ERROR.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, Request.HTTP_ERROR);
            switch (httpException.code()) {
                case Http.UNAUTHORIZED:
                case Http.FORBIDDEN:
                case Http.NOT_FOUND:
                case Http.REQUEST_TIMEOUT:
                case Http.GATEWAY_TIMEOUT:
                case Http.INTERNAL_SERVER_ERROR:
                case Http.BAD_GATEWAY:
                case Http.SERVICE_UNAVAILABLE:
                default:
                    msg = "网络错误";
                    requestCode = httpException.code();
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            msg = "解析错误";
            requestCode = Request.PARSE_ERROR;
        } else if (e instanceof ConnectException) {
            msg = "连接失败";
            requestCode = Request.NETWORK_ERROR;
        } else if (e instanceof SSLHandshakeException) {
            msg = "证书验证失败";
            requestCode = Request.SSL_ERROR;
        } else if (e instanceof SocketTimeoutException) {
            msg = "连接超时";
            requestCode = Request.TIMEOUT_ERROR;
        } else {
            // Reached only for throwables no earlier branch matched. With a network, the
            // throwable's own message (possibly null) is kept under APPFlag.UNKNOW (10); without
            // one, the failure is reported as NETWORK_ERROR.
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
                msg = e.getMessage();
                requestCode = ApiCode.APPFlag.UNKNOW;
            } else {
                msg = "无网络连接";
                requestCode = Request.NETWORK_ERROR;
            }
        }

        // Every branch ends here: the chosen code goes into a fresh exception that keeps e as its
        // cause, and msg replaces the cause's message that the constructor copied.
        ex = new ApiException(e, requestCode);
        ex.message = msg;
        return ex;
    }
}
