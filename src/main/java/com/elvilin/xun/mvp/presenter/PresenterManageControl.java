/*
 * Backs a management screen with two requests through the shared Api instance: getCities loads a
 * city list, and operation sends a batch device-control request. Each shows a loading prompt first
 * and hides it in onComplete, while the result goes to the view from onSuccess or onFailure.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractManageControl;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * 管理与控制页关联代码
 * 文件名称：PresenterManageControl
 */
public class PresenterManageControl implements ContractManageControl.Presenter {

    private ContractManageControl.View mView;

    public PresenterManageControl(ContractManageControl.View view) {
        mView = view;
    }

    /**
     * code is never sent to the server; it is captured (hence final) and handed back with the
     * list, so a call with code 2 answers as onGetCitiesSuccess(2, list). This lets the view tell
     * which request a result belongs to.
     */
    @Override
    public void getCities(Object tag, final int code, Map<String, String> map) {
        mView.onShowLoading(true, "加载中...");
        Api.getInstance().getCities(tag, map, new MyRequestCallback<List<BeanCity>>() {

            @Override
            public void onSuccess(List<BeanCity> list, Response response) {
                super.onSuccess(list, response);
                mView.onGetCitiesSuccess(code, list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onGetCitiesFailure(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }

    @Override
    public void operation(Object tag, Map<String, String> map) {
        mView.onShowLoading(true, "正在批量操作\n请稍后...");
        Api.getInstance().deviceControl(tag, map, new MyRequestCallback<String>() {
            @Override
            public void onSuccess(String entity, Response response) {
                super.onSuccess(entity, response);
                // Both branches pass the response message and the whole response, with only the
                // flag telling them apart; the String entity is not forwarded.
                mView.onOperationCallback(true, response.mMessage, response);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onOperationCallback(false, response.mMessage, response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }
}
