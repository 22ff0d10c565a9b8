/*
 * Loads a list of work orders for a work-order screen: getWorkOrders forwards the caller's map to
 * the shared Api instance and sends the list or the failed response to the view. The loading
 * prompt is hidden in onComplete rather than in either result branch.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractWorkOrders;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * 工单列表页关联代码
 * 文件名称：PresenterWorkOrders
 */
public class PresenterWorkOrders implements ContractWorkOrders.Presenter {

    private ContractWorkOrders.View mView;

    public PresenterWorkOrders(ContractWorkOrders.View view) {
        mView = view;
    }

    @Override
    public void getWorkOrders(Object tag, Map<String, String> mapParam) {
        mView.onShowLoading(true, "loading");
        // mapParam is passed through untouched, so which query keys are sent is entirely up to the
        // caller; nothing here checks them.
        Api.getInstance().getWorkOrders(tag, mapParam, new MyRequestCallback<List<BeanOrder>>() {
            @Override
            public void onSuccess(List<BeanOrder> list, Response response) {
                super.onSuccess(list, response);
                mView.onGetWorkOrdersSuccess(list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onGetWorkOrdersFailure(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }
}
