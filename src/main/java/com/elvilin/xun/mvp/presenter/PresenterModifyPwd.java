/*
 * Submits a password change: modifyPassword shows a loading prompt, sends the caller's field map
 * through the shared Api instance unchanged, and reports the outcome to the view.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractModifyPwd;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.Map;

/**
 * 修改密码页关联代码
 * 文件名称：PresenterModifyPwd
 */
public class PresenterModifyPwd implements ContractModifyPwd.Presenter {

    private ContractModifyPwd.View mView;
    public PresenterModifyPwd(ContractModifyPwd.View view){
        mView = view;
    }
    @Override
    public void modifyPassword(Object tag, Map<String, String> data) {
        mView.onShowLoading(true,"正在修改密码，请稍后...");
        // With no onComplete override, each branch hides the prompt itself after the view
        // callback, passing null as the message. Success forwards only the response message, not
        // the entity.
        Api.getInstance().modifyPassword(tag, data, new MyRequestCallback<String>() {
            @Override
            public void onSuccess(String entity, Response response) {
                super.onSuccess(entity, response);
                mView.onModifySuccess(response.mMessage);
                mView.onShowLoading(false,null);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onModifyFailure(response);
                mView.onShowLoading(false,null);
            }
        });
    }
}
