/*
 * Extends the city-list contract with one parameterised operation and its callback, so any
 * implementation must also handle loading cities.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;

import java.util.Map;

/**
 * 电源管理
 */
public interface ContractManageControl {
    interface View extends ContractCities.View {
        void onOperationCallback(boolean isSuccess, String message, Response response);
    }

    interface Presenter extends ContractCities.Presenter {
        void operation(Object tag, Map<String, String> params);
    }
}
