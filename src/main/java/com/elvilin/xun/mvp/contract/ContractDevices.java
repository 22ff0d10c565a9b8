/*
 * Defines loading a device list from a map of request parameters through two presenter calls. The
 * view receives either the BeanDevice list or the failed Response, and is told when loading starts
 * and stops.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 设备列表
 */
public interface ContractDevices {
    interface View extends BaseView<Presenter> {
        void onGetDevicesSuccess(List<BeanDevice> devices);

        void onGetDevicesFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getDevices4Install(Object tag, Map<String, String> params);

        /**
         * Both fetch calls report to the same success and failure callbacks, so the view must
         * track which request it made to tell their results apart.
         */
        void getDevices4Home(Object tag, Map<String, String> params);
    }
}
