/*
 * Loads one spray device's details for a detail screen: getDeviceDetail shows a loading prompt,
 * asks the shared Api instance from Api.getInstance() for the record by id, and reports the
 * outcome to the view given to the constructor.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractDeviceDetail;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDeviceDetail;
import com.elvilin.xun.system.MyRequestCallback;

/**
 * 设备详情页关联代码
 * 文件名称：PresenterDeviceDetail
 */
public class PresenterDeviceDetail implements ContractDeviceDetail.Presenter {

    private ContractDeviceDetail.View mView;

    public PresenterDeviceDetail(ContractDeviceDetail.View view) {
        mView = view;
    }

    @Override
    public void getDeviceDetail(Object tag, String spraydeviceId) {
        mView.onShowLoading(true, "获取设备信息，请稍后...");
        // There is no onComplete override here, so each branch hides the prompt itself: on success
        // after the view gets the entity, on failure before the view gets the response.
        Api.getInstance().sprayInfo(tag, spraydeviceId, new MyRequestCallback<BeanDeviceDetail>() {
            @Override
            public void onSuccess(BeanDeviceDetail entity, Response response) {
                super.onSuccess(entity, response);
                mView.onGetDetailSuccess(entity);
                mView.onShowLoading(false, "");
            }


            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onShowLoading(false, "");
                mView.onGetDetailFailure(response);
            }
        });
    }
}
