package com.elvilin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvilin.ui.R;

/**
 * A small spinner with an optional message. Showing it again only changes the message.
 */
public class LoadingDialog extends Dialog {

    private final TextView mTvMsg;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        mTvMsg = findViewById(R.id.tv_loading_msg);
    }

    public void showLoading(String msg, boolean cancelable) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        if (!isShowing()) {
            show();
        }
    }

    public void dismissImmediately() {
        if (isShowing()) {
            dismiss();
        }
    }
}
