/*
 * Defines loading one device's details by device id: the view receives a BeanDeviceDetail on
 * success or the Response on failure, and is told when loading starts and stops, with a message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanDeviceDetail;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

/**
 * 设备信息
 */
public interface ContractDeviceDetail {
    interface View extends BaseView<Presenter> {
        void onGetDetailSuccess(BeanDeviceDetail detail);

        void onGetDetailFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getDeviceDetail(Object tag, String deviceId);
    }
}
