/*
 * Fetches a list of payment records for a records screen through the shared Api instance,
 * forwarding the caller's map as the query. The loading prompt is shown before the request and
 * hidden in onComplete, while the list or the failed response goes to the view.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractPaymentRecords;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * 缴费列表页关联代码
 * 文件名称：PresenterPaymentRecords
 */
public class PresenterPaymentRecords implements ContractPaymentRecords.Presenter {

    private ContractPaymentRecords.View mView;

    public PresenterPaymentRecords(ContractPaymentRecords.View view) {
        mView = view;
    }

    @Override
    public void getRecords(Object tag, Map<String, String> map) {
        mView.onShowLoading(true, "loading");
        // The list reaches onGetRecordsSuccess exactly as received; no null or empty check is made
        // here, so the view has to handle both cases.
        Api.getInstance().getPaymentRecords(tag, map, new MyRequestCallback<List<BeanPaymentInfo>>() {
            @Override
            public void onSuccess(List<BeanPaymentInfo> list, Response response) {
                super.onSuccess(list, response);
                mView.onGetRecordsSuccess(list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onGetRecordsFailure(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }
}
