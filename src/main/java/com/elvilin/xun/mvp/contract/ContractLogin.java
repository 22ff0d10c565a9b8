/*
 * Defines a phone login in two steps: sending a code to the phone, then logging in with the phone
 * and that code. The view gets each result as a success flag, a message and an error code.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

public interface ContractLogin {
    interface View extends BaseView<Presenter> {

        void onSendCodeCallback(boolean isSuccess, String msg, int errorCode);

        void onLoginCallback(boolean isSuccess, LoginInfo loginInfo,
                             String msg, int errorCode);

        void onShowLoading(boolean isLoading);

        /**
         * Kept apart from the two result callbacks, so invalid input can be reported with only a
         * message.
         */
        void onInputIsInvalid(String msg);
    }

    interface Presenter extends BasePresenter {

        void sendCode(Object tag, String phone);

        void login(Object tag, String phone, String code);
    }
}
