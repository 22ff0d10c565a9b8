/*
 * Pairs the presenter call that loads a city list for a given level with the view callbacks that
 * receive the cities, or the failed Response, and the loading state with its message.
 */
package com.elvilin.xun.mvp.contract;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.mvp.ui.BasePresenter;
import com.elvilin.xun.mvp.ui.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 城市列表
 */
public interface ContractCities {
    interface View extends BaseView<Presenter> {
        void onGetCitiesSuccess(int level, List<BeanCity> cities);

        void onGetCitiesFailure(Response response);

        void onShowLoading(boolean isLoading, String msg);
    }

    interface Presenter extends BasePresenter {
        void getCities(Object tag, int level, Map<String, String> params);
    }
}
