/*
 * Shows a two-action dialog with a close button and a pay button. Each button dismisses the dialog
 * first and then calls onLeftClick or onPayClick on the registered listener, if there is one.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elvilin.xun.R;

public class LeftDialog extends Dialog {

    private OnBtnClickListener listener;

    public LeftDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_dialog);
        // Replaces the default window background with a transparent one, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.pay_tip_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        findViewById(R.id.tvPayNow).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPayClick();
            }
        });
    }


    /**
     * This may be set at any time before a click; if no listener is set, the buttons only dismiss
     * the dialog.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onLeftClick();

        void onPayClick();
    }
}
