package com.zalmevia.app.ui.authentication;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;

public interface AuthenticationContract {

    /**
     * Send-code failures have their own callback, separate from the general showError.
     */
    interface View extends BaseView<Presenter> {

        void showError(int code, String msg);

        void showSendCodeSuccess(String msg);

        void showSendCodeError(int code, String msg);

        void showUploadSuccess(String data);

        void showUpLoadCheckSuccess(String data);
    }

    /**
     * Every method returns void, so results reach the screen only through the View callbacks.
     */
    interface Presenter extends BasePresenter {

        void sendCode(String phone, String scene, String type, String img_verify_code);

        void uploadIdCard(String idCardImg);

        void doCheckRealName(String realName, String idCardNo,
                             String idCardFrontData, String idCardBackData,
                             String phone, String code,
                             String img_verify_code);

        void getImgBase64(String filePath);
    }

}
