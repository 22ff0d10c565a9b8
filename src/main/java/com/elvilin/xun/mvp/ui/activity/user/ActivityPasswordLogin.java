/*
 * Checks that phone and password are filled in and sends them through Api.login. On success it
 * stores the returned User in Profile and replaces this screen with ActivityDeviceHome. A failure
 * shows the server message, or a network error when there is none, and a loading dialog covers the
 * request until the callback completes.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.User;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.system.MyRequestCallback;

/**
 * The spray-device manager's start: log in with phone and password, then its home.
 */
public class ActivityPasswordLogin extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        setStatusBar();
        mEtPhone = findViewById(R.id.et_login_phone);
        mEtPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_password_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed but the password is sent as typed, spaces included.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast("请输入手机号和密码");
            return;
        }
        // Hidden again only in onComplete, not in onSuccess or onFailure.
        showLoadingDialog(true);
        Api.getInstance().login(this, phone, password, new MyRequestCallback<User>() {
            @Override
            public void onSuccess(User user, Response response) {
                super.onSuccess(user, response);
                // Stored in a static field before the home screen starts.
                Profile.mUser = user;
                startActivity(new Intent(ActivityPasswordLogin.this, ActivityDeviceHome.class));
                // Finishing removes the login screen, so back from the home screen does not return
                // here.
                finish();
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                showToast(response.mMessage == null ? getString(R.string.str_error_network) : response.mMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }
}
