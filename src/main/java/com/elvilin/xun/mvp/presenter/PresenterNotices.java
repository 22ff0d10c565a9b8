/*
 * Loads a list of notices for a notice screen: getNotices forwards the caller's query map to the
 * shared Api instance, passes the list or the failed response to the view, and clears the loading
 * prompt in onComplete.
 */
package com.elvilin.xun.mvp.presenter;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractNotices;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanNotice;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * 通知页关联代码
 * 文件名称：PresenterNotices
 */
public class PresenterNotices implements ContractNotices.Presenter {

    private ContractNotices.View mView;

    public PresenterNotices(ContractNotices.View view) {
        mView = view;
    }

    @Override
    public void getNotices(Object tag, Map<String, String> map) {
        mView.onShowLoading(true, "loading");
        // Result delivery sits in onSuccess and onFailure while prompt handling sits in
        // onComplete, so a change to either outcome branch leaves the prompt logic untouched.
        Api.getInstance().getNotices(tag, map, new MyRequestCallback<List<BeanNotice>>() {
            @Override
            public void onSuccess(List<BeanNotice> list, Response response) {
                super.onSuccess(list, response);
                mView.onGetNoticesSuccess(list);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onGetNoticesFailure(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onShowLoading(false, "loaded");
            }
        });
    }
}
