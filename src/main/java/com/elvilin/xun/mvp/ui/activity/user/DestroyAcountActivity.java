/*
 * Walks the user through deleting their account, in this order: tick a checkbox, confirm in a
 * dialog, enter an SMS code, then send the deletion request. Ticking the checkbox only recolours
 * the delete button. The button's click handler checks the checkbox state on its own. Confirming
 * the first dialog requests a code and opens the SMS dialog, whose confirm hands the entered code
 * to destroyAccount. A successful deletion clears the stored session, stops the location service
 * and opens the success screen in a fresh task.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.CustomApplication;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.ui.activity.WebViewActivity;
import com.elvilin.xun.mvp.ui.dialog.DestroyDialog;
import com.elvilin.xun.mvp.ui.dialog.DestroySmsDialog;
import com.elvilin.xun.services.ServiceLocation;
import com.elvilin.xun.system.MyRequestCallback;

public class DestroyAcountActivity extends BaseActivity {

    @BindView(R.id.cbDestroy)
    CheckBox cbDestroy;
    @BindView(R.id.tvDestoryBtn)
    TextView tvDestoryBtn;

    private DestroyDialog destroyDialog;
    private DestroySmsDialog destroySmsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destroy_account_activity);
        ButterKnife.bind(this);
        setStatusBar();

        // The background only mirrors the checkbox, so the button still receives clicks when
        // unticked; the isChecked test in onViewClicked is what actually blocks deletion.
        cbDestroy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvDestoryBtn.setBackgroundResource(R.drawable.shape_blue_radius);
            } else {
                tvDestoryBtn.setBackgroundResource(R.drawable.shape_destory_account);
            }
        });
    }

    /**
     * cbDestroy is listed here but has no case in the switch, so clicking it does nothing beyond
     * the checkbox's own toggle.
     */
    @OnClick({R.id.tvDestoryBtn, R.id.cbDestroy, R.id.tv_destory_contract, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_destory_contract:
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity reads the TAG extra, and here it receives TAG_DESTROY_XIEYI.
                intent.putExtra("TAG", WebViewActivity.TAG_DESTROY_XIEYI);
                startActivity(intent);
                break;
            case R.id.tvDestoryBtn:
                if (cbDestroy.isChecked()) {
                    // The dialog is built once and reused, so its confirm listener is attached
                    // only once, however often the button is tapped.
                    if (destroyDialog == null) {
                        destroyDialog = new DestroyDialog(this);
                        destroyDialog.setOnClickConfirmListener(() -> {
                            // The SMS dialog opens right away rather than waiting for the code
                            // request to succeed or fail.
                            sendDestroyVerifyCode();
                            showDestroySmsDialog();
                        });
                    }
                    destroyDialog.show();
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and asks the server to send a deletion code; every callback path
     * hides the loading dialog again.
     */
    private void sendDestroyVerifyCode() {
        showLoadingDialog(true);
        Api.getInstance().sendDestoryCode(this, new MyRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result, Response response) {
                super.onSuccess(result, response);
                showLoadingDialog(false);
                FrameworkUtils.Toast.showShort(R.string.str_send_success);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                String msg = response.mMessage;
                // A failure without a server message falls back to the generic network-error
                // string; otherwise the server text is shown as is.
                if (msg == null) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(msg);
                }
                showLoadingDialog(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Same lazy create-once pattern as destroyDialog; the SMS dialog's confirm passes the typed
     * code straight to destroyAccount.
     */
    private void showDestroySmsDialog() {
        if (destroySmsDialog == null) {
            destroySmsDialog = new DestroySmsDialog(this);
            destroySmsDialog.setOnClickConfirmListener(DestroyAcountActivity.this::destroyAccount);
        }
        destroySmsDialog.show();
    }

    /**
     * Sends the code with the deletion request; only onSuccess moves on to goDestroySuccessPage,
     * and a failure leaves the user on this screen with a toast.
     */
    private void destroyAccount(String verifyCode) {
        showLoadingDialog(true);
        Api.getInstance().destroyAccount(this, verifyCode, new MyRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result, Response response) {
                super.onSuccess(result, response);
                showLoadingDialog(false);
                goDestroySuccessPage();
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                String msg = response.mMessage;
                if (msg == null) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(msg);
                }
                showLoadingDialog(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }

    private void goDestroySuccessPage() {
        // Clears the session by saving an empty token, uid and phone and turning off the
        // phone-login flag.
        SharedPreferencesManager instance = SharedPreferencesManager.getInstance();
        instance.saveToken("");
        instance.saveUid("");
        instance.savePhone("");
        instance.savePhoneLogin(false);
        //注销后停止定位服务
        CustomApplication.getContext().stopService(new Intent(CustomApplication.getContext(), ServiceLocation.class));
        Intent intent = new Intent(this, DestroySuccessActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, this one included, so back
        // cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
