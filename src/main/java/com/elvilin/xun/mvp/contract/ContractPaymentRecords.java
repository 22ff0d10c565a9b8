/*
 * Defines fetching payment records from a map of request parameters. The view receives either the
 * BeanPaymentInfo list or the failed Response, and shows or hides loading with a message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 支付记录
 */
public interface ContractPaymentRecords {
    interface View extends BaseView<Presenter> {
        void onGetRecordsSuccess(List<BeanPaymentInfo> records);

        void onGetRecordsFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getRecords(Object tag, Map<String, String> params);
    }
}
