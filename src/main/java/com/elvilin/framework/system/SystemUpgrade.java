package com.elvilin.framework.system;

import android.app.Activity;

import com.elvilin.framework.Engine;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.AdConfigsBean;
import com.elvilin.xun.mvp.ui.widget.DialogUpdate;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;

/**
 * Checks the app's config for a newer version and offers it in the update dialog, as the map
 * screen does at start.
 */
public class SystemUpgrade {

    /**
     * @param silent say nothing when the app is up to date or the check fails
     */
    public void check(final boolean silent) {
        Api.getInstance().getAppConfigs(this, CommonUtils.getAppVersion(), new MyRequestCallback<AdConfigsBean>() {
            @Override
            public void onSuccess(AdConfigsBean model, Response response) {
                super.onSuccess(model, response);
                Activity activity = Engine.getInstance().getTopActivity();
                if (model != null && activity != null
                        && CommonUtils.compareVersions(model.getLatest_version(), CommonUtils.getAppVersion())) {
                    new DialogUpdate(activity, model).show();
                } else if (!silent) {
                    FrameworkUtils.Toast.showShort("已是最新版本");
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                if (!silent) {
                    FrameworkUtils.Toast.showShort(response.mMessage == null ? "网络异常，请稍后重试" : response.mMessage);
                }
            }
        });
    }
}
