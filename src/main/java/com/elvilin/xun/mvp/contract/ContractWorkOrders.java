/*
 * Defines fetching work orders from a map of request parameters. The view receives either the
 * BeanOrder list or the failed Response, and shows or hides loading with a message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 工单列表
 */
public interface ContractWorkOrders {
    interface View extends BaseView<Presenter> {
        void onGetWorkOrdersSuccess(List<BeanOrder> orders);

        void onGetWorkOrdersFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getWorkOrders(Object tag, Map<String, String> params);
    }
}
