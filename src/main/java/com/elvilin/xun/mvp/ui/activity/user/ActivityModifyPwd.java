/*
 * Reads the old password, the new one and its confirmation, checks them locally, and hands the two
 * passwords to a PresenterModifyPwd, which answers through onModifySuccess, onModifyFailure and
 * onShowLoading. Success shows the message and closes the screen; failure only shows a message.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.contract.ContractModifyPwd;
import com.elvilin.xun.mvp.presenter.PresenterModifyPwd;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Changes the device manager's password: the old one, and the new one twice.
 */
public class ActivityModifyPwd extends BaseActivity implements ContractModifyPwd.View {

    EditText mEtOld;
    EditText mEtNew;
    EditText mEtConfirm;

    private ContractModifyPwd.Presenter mPresenter;

    /**
     * Starts the screen from any context and passes no extras.
     */
    public static void jump(Context context) {
        context.startActivity(new Intent(context, ActivityModifyPwd.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        mPresenter = new PresenterModifyPwd(this);
    }

    public void onViewClicked() {
        // All three inputs are trimmed, so surrounding spaces never count; " abc " and "abc" are
        // the same password here.
        String oldPassword = mEtOld.getText().toString().trim();
        String newPassword = mEtNew.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast("请输入原密码和新密码");
        } else if (!newPassword.equals(mEtConfirm.getText().toString().trim())) {
            showToast("两次输入的新密码不一致");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
            mPresenter.modifyPassword(this, params);
        }
    }

    @Override
    public void onModifySuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void onModifyFailure(Response response) {
        // A failure with no server message falls back to the network error text.
        showToast(response.mMessage == null ? getString(R.string.str_error_network) : response.mMessage);
    }

    @Override
    public void onShowLoading(boolean isLoading, String msg) {
        showLoadingDialog(isLoading, msg);
    }
}
