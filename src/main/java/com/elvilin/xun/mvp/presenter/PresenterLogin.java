/*
 * Drives a phone-plus-code login screen: sendCode requests a verification code for a number, and
 * login submits the number together with the code. Both check their input locally first, show a
 * loading prompt, call the shared Api instance, and report through a view callback that takes a
 * success flag and the HTTP code. Both hide the prompt in onComplete.
 */
package com.elvilin.xun.mvp.presenter;

import android.text.TextUtils;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractLogin;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.system.MyRequestCallback;

/**
 * 登录页关联代码
 * 文件名称：PresenterLogin
 */
public class PresenterLogin implements ContractLogin.Presenter {

    private ContractLogin.View mView;

    public PresenterLogin(ContractLogin.View view) {
        mView = view;
    }

    @Override
    public void login(Object tag, String phoneNumber, String code) {
        // checkIsNull returns true when either field is empty, and in that case no request is made
        // and the loading prompt is never shown.
        if (!checkIsNull(phoneNumber, code)) {
            mView.onShowLoading(true);
            Api.getInstance().loginWithCode(tag, phoneNumber, code, new MyRequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo entity, Response response) {
                    super.onSuccess(entity, response);
                    // The message argument is null on success and the entity is null on failure,
                    // so the view can branch on the flag alone.
                    mView.onLoginCallback(true, entity, null, response.mHttpCode);
                }

                @Override
                public void onFailure(Response response) {
                    super.onFailure(response);
                    mView.onLoginCallback(false, null, response.mMessage, response.mHttpCode);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mView.onShowLoading(false);
                }
            });
        }
    }

    @Override
    public void sendCode(Object tag, String phoneNumber) {
        // Sending a code needs only the number, so only its message is shown.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.onInputIsInvalid("请输入用户名!");
        } else {
            mView.onShowLoading(true);
            Api.getInstance().sendCode(tag, phoneNumber, new MyRequestCallback<String>() {
                @Override
                public void onSuccess(String entity, Response response) {
                    super.onSuccess(entity, response);
                    // The same String parameter carries the server entity on success and the
                    // response message on failure.
                    mView.onSendCodeCallback(true, entity, response.mHttpCode);
                }

                @Override
                public void onFailure(Response response) {
                    super.onFailure(response);
                    mView.onSendCodeCallback(false, response.mMessage, response.mHttpCode);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mView.onShowLoading(false);
                }
            });
        }
    }

    /**
     * Both fields are checked even after the first one fails. With both empty, the view gets two
     * onInputIsInvalid calls, the user-name prompt first and then the code prompt. The method
     * returns true when at least one field was empty.
     */
    private boolean checkIsNull(String phoneNumber, String code) {
        boolean isInvalid = false;
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.onInputIsInvalid("请输入用户名!");
            isInvalid = true;
        }
        if (TextUtils.isEmpty(code)) {
            mView.onInputIsInvalid("请输入验证码!");
            isInvalid = true;
        }
        return isInvalid;
    }
}
