/*
 * Defines searching devices by name one page at a time, and sending a command string to a single
 * device. The view gets the found devices, a count as text, plain messages, a failure Response and
 * the loading state, plus separate success and failure callbacks for closing and for opening.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;

/**
 * 设备管理
 */
public interface ContractSearch {
    interface View extends BaseView<Presenter> {
        void onSearchSuccess(List<BeanDevice> devices);

        /**
         * The count arrives as a String, ready to display without formatting.
         */
        void setCount(String val);
        void showMessage(String msg);

        void onFail(Response response);

        void onShowLoading(boolean isLoading, String msg);

        void onCloseSuccess();
        void onCloseFail();
        void onOpenSucess();
        void onOpenFail();
    }

    interface Presenter extends BasePresenter {
        void spraySearchList(Object tag, String name, int page);
        void sprayStartOrStop(Object tag, String deviceId, String command);
    }
}
