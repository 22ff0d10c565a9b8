/*
 * Defines fetching a list of notices from a map of request parameters. The view receives either
 * the BeanNotice list or the failed Response, and shows or hides loading with a message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanNotice;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 公示列表
 */
public interface ContractNotices {
    interface View extends BaseView<Presenter> {
        void onGetNoticesSuccess(List<BeanNotice> notices);

        void onGetNoticesFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getNotices(Object tag, Map<String, String> params);
    }
}
