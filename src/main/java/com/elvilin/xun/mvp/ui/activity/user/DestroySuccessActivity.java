/*
 * Shown after account deletion; it dials the service number and sends both the back button and the
 * back key to MainActivity.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.MainActivity;

import butterknife.ButterKnife;

/**
 * The account is deleted. Back starts the app again, logged out; contact calls the service line.
 */
public class DestroySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_success);
        ButterKnife.bind(this);
        setStatusBar();
    }

    public void onViewClicked() {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.str_service_phone))));
    }

    public void onBackClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The system back key takes the same path as the on-screen back button instead of returning to
     * the previous screen.
     */
    @Override
    public void onBackPressed() {
        onBackClicked();
    }
}
