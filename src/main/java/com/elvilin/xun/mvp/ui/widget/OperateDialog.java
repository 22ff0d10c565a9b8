/*
 * Shows a loading dialog that cannot be cancelled and has a changeable message. Callers show and
 * close it through the guarded show and close methods.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elvilin.xun.R;

public class OperateDialog extends Dialog {

    private TextView loadingText;

    public OperateDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        loadingText = findViewById(R.id.tv_loading);
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void safeClose() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Repeated calls while visible do not call show again.
     */
    public void safeShow() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * loadingText is assigned in onCreate, so this works only after the dialog has been shown
     * once.
     */
    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
