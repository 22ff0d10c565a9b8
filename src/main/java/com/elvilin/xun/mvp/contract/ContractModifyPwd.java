/*
 * Defines changing a password from a map of request parameters: the view receives a message on
 * success or the Response on failure, plus the loading state with its message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.Map;

/**
 * 修改密码
 */
public interface ContractModifyPwd {
    interface View extends BaseView<Presenter> {
        void onModifySuccess(String msg);

        void onModifyFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void modifyPassword(Object tag, Map<String, String> params);
    }
}
