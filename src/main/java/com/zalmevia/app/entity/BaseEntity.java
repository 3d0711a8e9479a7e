/*
 * Generic envelope for every response, with the payload typed as T in data. Callers check
 * isSuccess before they trust data.
 */
package com.zalmevia.app.entity;

import com.zalmevia.app.frame.api_response.ApiCode;

/**
 * 接口返回的统一外层: {code, msg, data}
 */

public class BaseEntity<T> {

    private int code;// 0为成功, 403为登录失效
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Compares with the ApiCode.APPFlag.SUCCESS constant instead of a literal.
     */
    public boolean isSuccess() {
        return code == ApiCode.APPFlag.SUCCESS;
    }
}
