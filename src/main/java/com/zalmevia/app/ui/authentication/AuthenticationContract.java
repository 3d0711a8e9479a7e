/*
 * Defines both sides of the real-name authentication screen. The presenter takes user actions:
 * sending a code to a phone number with an area code, uploading an ID-card image, submitting the
 * real-name check, and reading an image as Base64. The view receives success callbacks with a
 * string, and error callbacks with an int code and a message.
 */
package com.zalmevia.app.ui.authentication;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;

public interface AuthenticationContract {

    interface View extends BaseView<Presenter> {

        void showError(int code, String msg);

        void showSendCodeSuccess(String msg);

        void showSendCodeError(int code, String msg);

        void showUploadSuccess(String data);

        void showUpLoadCheckSuccess(String data);
    }

    interface Presenter extends BasePresenter {

        void sendCode(String phone, String areaCode, String lang, String type);

        void uploadIdCard(String idCardImg);

        /**
         * All seven arguments are strings, with the location split into province, city and county.
         */
        void doCheckRealName(String phone, String idCard,
                             String realName, String code,
                             String province, String city,
                             String county);

        void getImgBase64(String filePath);
    }

}
