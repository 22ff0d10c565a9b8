/*
 * Shows the app name followed by its version, and closes when the title back button is clicked.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.utils.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The app's name and version.
 */
public class ActivityAbout extends BaseActivity {

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setStatusBar();
        // Joins the name, a space, a "v" and the version; a version of 1.2 would read as the name
        // followed by v1.2.
        mTvAppName.setText(getString(R.string.app_name) + " v" + CommonUtils.getAppVersion());
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }
}
