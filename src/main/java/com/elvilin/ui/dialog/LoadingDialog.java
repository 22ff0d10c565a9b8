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

    /**
     * Shows the spinner with msg, or hides it.
     */
    public void showLoading(String msg, boolean show) {
        if (!show) {
            dismissImmediately();
            return;
        }
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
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
