/*
 * Runs a paged device search and starts or stops one device for a search screen. spraySearchList
 * shows the loading prompt only for the first page, reads an optional total from the response
 * metadata, then hands the page's list to the view. sprayStartOrStop requires a device id and
 * reports results through open or close callbacks chosen by updateType.
 */
package com.elvilin.xun.mvp.presenter;

import android.text.TextUtils;

import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.mvp.contract.ContractSearch;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页关联代码
 * 文件名称：PresenterSearch
 */
public class PresenterSearch implements ContractSearch.Presenter {

    private ContractSearch.View mView;

    public PresenterSearch(ContractSearch.View view) {
        mView = view;
    }
    @Override
    public void spraySearchList(Object tag, String keywords, final int page) {
        // Only page 1 shows the prompt, so a later page such as page 3 loads without an indicator;
        // each branch below repeats the same test to hide it.
        if(page == 1)
        mView.onShowLoading(true,"");
        Api.getInstance().spraySearchList(tag, keywords, String.valueOf(page), new MyRequestCallback<List<BeanDevice>>() {
            @Override
            public void onSuccess(List<BeanDevice> list, Response response) {
                super.onSuccess(list, response);
                if(response!=null){
                    try {
                        // mMetadata is parsed as a JSON object, and a "count" key, if present,
                        // goes to setCount as a String before the list is delivered. A
                        // JSONException is only printed, so the list still reaches
                        // onSearchSuccess.
                        JSONObject jsonObject = new JSONObject(response.mMetadata);
                        if(jsonObject.has("count")){
                            String count = jsonObject.getString("count");
                            mView.setCount(count);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mView.onSearchSuccess(list);
                if(page == 1)
                mView.onShowLoading(false,"");
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                mView.onFail(response);
                if(page == 1)
                mView.onShowLoading(false,"");
            }
        });
    }

    @Override
    public void sprayStartOrStop(Object tag, final String spraydeviceId, final String updateType) {
        if (TextUtils.isEmpty(spraydeviceId)) {
            mView.showMessage("未选择设备");
        }else {
            mView.onShowLoading(true,"");
            // The literal "2" is sent the same on every call; only updateType varies and selects
            // the view callback below.
            Api.getInstance().sprayStartOrStop(tag, "2", updateType, spraydeviceId, new MyRequestCallback<String>() {
                @Override
                public void onSuccess(String entity, Response response) {
                    super.onSuccess(entity, response);
                    mView.onShowLoading(false,"");
                    // Only "4" and "3" reach a view result callback, "4" for close and "3" for
                    // open; any other updateType only hides the prompt.
                    if ("4".equals(updateType)) {
                        mView.onCloseSuccess();
                    } else if ("3".equals(updateType)){
                        mView.onOpenSucess();
                    }
                }

                @Override
                public void onFailure(Response response) {
                    super.onFailure(response);
                    mView.onShowLoading(false,"");
                    if ("4".equals(updateType)) {
                        mView.onCloseFail();
                    } else if ("3".equals(updateType)){
                        mView.onOpenFail();
                    }
                }
            });
        }
    }
}
