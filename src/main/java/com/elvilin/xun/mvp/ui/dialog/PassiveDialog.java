/*
 * Non-cancelable notice that shows a count inside the str_invite_passive text and offers Cancel
 * and Look buttons. Each button closes the dialog before calling the matching
 * OnConfirmClickListener method, so the user can leave only through one of the two buttons.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elvilin.xun.R;

public class PassiveDialog extends Dialog {
    /**
     * Fixed at construction and read once in onCreate to format the message, so showing a new
     * count needs a new dialog.
     */
    private final int count;
    private OnConfirmClickListener listener;

    public PassiveDialog(@NonNull Context context, int count) {
        super(context);
        this.count = count;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passive_layout);

        TextView tvMessage = findViewById(R.id.tvMessage);

        tvMessage.setText(String.format(getContext().getString(R.string.str_invite_passive), count));

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With no listener set, the button still closes the dialog.
                if (listener != null)
                    listener.onCancelClick();
            }
        });

        findViewById(R.id.tvLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dismiss-then-notify order as Cancel, so the callback may open another
                // dialog without this one still on top.
                dismiss();
                if (listener != null)
                    listener.onConfirmClick();
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        public void onConfirmClick();

        public void onCancelClick();
    }
}
