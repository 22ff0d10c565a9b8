/*
 * Fetches device lists for two screens through the shared Api instance, and both paths feed the
 * same view callbacks onGetDevicesSuccess and onGetDevicesFailure. The two methods differ only in
 * the endpoint they call and in where the loading prompt is cleared.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractDevices;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * 设备工作列表关联代码
 * 文件名称：PresenterDevices
 */
public class PresenterDevices implements ContractDevices.Presenter {

    /**
     * The only state in the presenter; every request callback reports to this view, including
     * callbacks that arrive after the calling method has returned.
     */
    private ContractDevices.View mView;

    public PresenterDevices(ContractDevices.View view) {
        mView = view;
    }

    @Override
    public void getDevices4Install(Object tag, Map<String, String> map) {
        mView.onShowLoading(true, "loading");
        // The prompt is hidden only in onComplete, not in onSuccess or onFailure, so on this path
        // the indicator goes away only if the callback's onComplete is invoked.
        Api.getInstance().getDevices(tag, map, new MyRequestCallback<List<BeanDevice>>() {
            @Override
            public void onSuccess(List<BeanDevice> list, Response response) {
                super.onSuccess(list, response);
                mView.onGetDevicesSuccess(list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onGetDevicesFailure(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }

    @Override
    public void getDevices4Home(Object tag, Map<String, String> map) {
        mView.onShowLoading(true, "loading");
        // Unlike getDevices4Install, this path hides the prompt inside each branch before passing
        // the result on, so the view's result callbacks run with the prompt already gone.
        Api.getInstance().getDevices4Home(tag, map, new MyRequestCallback<List<BeanDevice>>() {
            @Override
            public void onSuccess(List<BeanDevice> list, Response response) {
                super.onSuccess(list, response);
                mView.onShowLoading(false, "loaded");
                mView.onGetDevicesSuccess(list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onShowLoading(false, "loaded");
                mView.onGetDevicesFailure(response);
            }
        });
    }
}
