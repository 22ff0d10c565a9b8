/*
 * Drives the app's login flows. deviceLogin registers the device with the server. JGLogin opens
 * the one-tap phone-number authorization page and hands its token to doLogin, which trades it with
 * the server for a session. A server success stores the token and VIP flag in
 * SharedPreferencesManager; doLogin also marks a phone login, clears the forced-login flag and
 * posts four integer events. A failed auth or a tap on the custom link moves control to
 * ActivityLogin, with a forceLogin extra when the caller asked for forced login. The static
 * lastClickTime throttles repeated JGLogin calls.
 */
package com.elvilin.xun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.ui.dialog.LoadingDialog;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.ui.activity.user.ActivityLogin;
import com.elvilin.xun.mvp.ui.activity.user.DestroyAcountActivity;
import com.elvilin.xun.system.MyRequestCallback;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    /**
     * Epoch milliseconds of the last accepted JGLogin call. Starting at 0 means the first call
     * always passes the two-second check.
     */
    private static long lastClickTime = 0;
    // 设备登录
    public static void deviceLogin() {
        // Sends the request without showing a dialog. Only the success path stores anything, and a
        // null payload leaves the saved token and VIP flag unchanged.
        Api.getInstance().deviceLogin("deviceLogin", new MyRequestCallback<LoginInfo>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(Response response) {
                // Logs the failed response under a fixed tag before the base callback handles it.
                Log.e("dataonFailure",response.toString());
                super.onFailure(response);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(LoginInfo data, Response response) {
                super.onSuccess(data, response);
                if (data != null) {
                    SharedPreferencesManager.getInstance().saveToken(data.getToken());
                    SharedPreferencesManager.getInstance().saveIsVip(data.isIs_vip());
                }
            }
        });
    }

    /**
     * Non-forced one-tap login. A failed auth opens ActivityLogin without the forceLogin extra,
     * and a user cancel does nothing.
     */
    public static void JGLogin(Context con) {
        JGLogin(con,false);
    }

    /**
     * Trades the one-tap token from loginAuth for a session through registerOrLogin. The context
     * must be an Activity, because it is cast to one to check whether it is destroyed before the
     * loading dialog is shown.
     */
    private static void doLogin(Context context, String token) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (!((Activity) context).isDestroyed()){
            loadingDialog.showLoading("", true);
        }
        Api.getInstance().registerOrLogin(context, token, new MyRequestCallback<LoginInfo>() {
                    @Override
                    public void onFailure(Response response) {
                        super.onFailure(response);

                        // An HTTP 401 opens DestroyAcountActivity in a new task, and the
                        // clear-task flag wipes the current back stack. Any other failure shows
                        // the server's message, or a generic network-error toast when there is
                        // none.
                        if (response.mHttpCode == 401){
                            Intent intent = new Intent(context, DestroyAcountActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }else {
                            if (response.mMessage != null) {
                                FrameworkUtils.Toast.showShort(response.mMessage);
                            } else {
                                FrameworkUtils.Toast.showShort(R.string.str_error_network);
                            }
                        }
                        // Hides the dialog on failure; onComplete hides it too.
                        loadingDialog.showLoading("", false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.showLoading("", false);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(LoginInfo data, Response response) {
                        super.onSuccess(data, response);
                        if (context == null){
                            return;
                        }
                        if (!((Activity) context).isDestroyed()){
                            loadingDialog.showLoading("", false);
                        }
                        // Only a non-null payload changes stored state. The token, VIP flag and
                        // phone-login flag are saved before the events are posted and the success
                        // toast is shown.
                        if (data != null){
                            SharedPreferencesManager.getInstance().saveToken(data.getToken());
                            SharedPreferencesManager.getInstance().saveIsVip(data.isIs_vip());
                            SharedPreferencesManager.getInstance().savePhoneLogin(true);
                            // 通知各页面登录状态已变化
                            EventBus.getDefault().post(102);
                            EventBus.getDefault().post(104);
                            EventBus.getDefault().post(106);
                            EventBus.getDefault().post(107);
                            FrameworkUtils.Toast.showShort(R.string.str_login_success);
                            SharedPreferencesManager.getInstance().saveNeedForceLogin(false);
                        }
                    }
                });
    }
    /**
     * Scales dp by display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for positive values. For example, 350 dp at density 2.75 gives 962.5 + 0.5 = 963. If
     * reading the resources throws, the dp value comes back unscaled.
     */
    private static int dp2Pix(Context context, float dp) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Builds the one-tap page. Logo, number field, slogan and login button are stacked at vertical
     * offsets 50, 160, 200 and 260, followed by the privacy line and an "other number" link placed
     * 350 dp from the top. The click callback captures forceLogin, so the link passes the same
     * mode on to ActivityLogin.
     */
    private static JVerifyUIConfig getFullConfig(final Context activity,boolean forceLogin) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setStatusBarColorWithNav(true);
        builder.setStatusBarDarkMode(true);
        //导航栏
        builder.setNavColor(Color.WHITE);
        builder.setNavReturnImgPath("icon_black_back"); //图片
        //设置logo
        builder.setLogoOffsetY(50);
        builder.setLogoImgPath("icon_app");
        //设置号码栏属性
        builder.setNumberColor(Color.parseColor("#222328"));
        builder.setNumFieldOffsetY(160);
        builder.setNumberSize(26);
        builder.setSloganHidden(false);
        builder.setSloganTextColor(Color.parseColor("#7A7A7A"));
        builder.setSloganTextSize(13);
        builder.setSloganOffsetY(200);
        builder.setPrivacyState(true);
        //登录按钮属性
        builder.setLogBtnImgPath("shape_login_input");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("免密安全登录");
        builder.setLogBtnTextSize(18);
        builder.setLogBtnOffsetY(260);
        builder.setLogBtnWidth(280);
        builder.setLogBtnHeight(48);
        //协议栏属性
        builder.setAppPrivacyColor(0xFF7A7A7A, 0xFFF5A623);
        builder.setPrivacyText("登录即同意《", "", "", "》并授权定位寻TA 获取本机号码");
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);
        builder.setLoadingView(new TextView(activity), null);

        RelativeLayout.LayoutParams customBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only this margin goes through dp2Pix, because LayoutParams margins are in pixels, while
        // the builder offsets above are passed as plain numbers.
        customBtn.setMargins(0, dp2Pix(activity, 350), 0, 0);
        customBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        customBtn.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView customView = new TextView(activity);

        customView.setText("其他手机号登录");
        customView.setTextColor(Color.parseColor("#3A56F5"));
        customView.setTextSize(16);
        customView.setLayoutParams(customBtn);
        // Both branches start ActivityLogin with FLAG_ACTIVITY_NEW_TASK, so the start works from
        // the captured Context; only the forced branch adds the extra.
        builder.addCustomView(customView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                if (forceLogin){
                    Intent intent = new Intent(activity, ActivityLogin.class);
                    intent.putExtra("forceLogin",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, ActivityLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });
        return builder.build();
    }

    /**
     * Starts one-tap login. A call within 2000 ms of the last accepted one returns at once: after
     * an accepted call at t=0, a call at t=1500 is dropped and one at t=2000 proceeds. Otherwise
     * it sets the page config, shows a loading dialog and calls loginAuth. The context must be an
     * Activity because of the destroyed-check cast.
     */
    public static void JGLogin(Context context, boolean forceLogin){
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 2000) {
            return;
        }
        // Set before the SDK call, so the window counts from this call even if auth later fails.
        lastClickTime = currentTime;
        // The config is set before loginAuth so the page uses this layout and this call's
        // forceLogin value.
        JVerificationInterface.setCustomUIWithConfig(getFullConfig(context,forceLogin),null);

        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (!((Activity) context).isDestroyed()){
            loadingDialog.showLoading("", true);
        }
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                    // Hides the dialog as soon as any result arrives, before the code is checked.
                    if (!((Activity) context).isDestroyed()){
                        loadingDialog.showLoading("", false);
                    }
                    if (context != null) {
                        // 6000: 一键登录取号成功；6002: 用户取消
                        if (code == 6000) {
                            // For a success code, content carries the token that doLogin sends to
                            // the server.
                            doLogin(context, content);
                        }else if (code != 6002){
                            // Any code other than success or cancel falls back to ActivityLogin.
                            if (forceLogin){
                                Intent intent = new Intent(context, ActivityLogin.class);
                                intent.putExtra("forceLogin",true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, ActivityLogin.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        }else if (code == 6002 && forceLogin){
                            // A cancel reopens ActivityLogin only in forced mode, so the user
                            // cannot leave without a login path.
                            Intent intent = new Intent(context, ActivityLogin.class);
                            intent.putExtra("forceLogin",true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
            }
        });
    }
}
