/*
 * Non-cancelable payment-success notice whose only exit is the confirm button, which closes the
 * dialog and then calls onConfirmClick if a listener is set.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elvilin.xun.R;

public class PaySuccessDialog extends Dialog {
    private OnConfirmClickListener listener;

    public PaySuccessDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_success_dialog);

        // Dismissing before the callback lets the listener navigate away or show another dialog
        // without this one still showing.
        findViewById(R.id.btnConfirm).setOnClickListener(view -> {
            dismiss();
            if (listener != null)
                listener.onConfirmClick();
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        public void onConfirmClick();
    }
}
