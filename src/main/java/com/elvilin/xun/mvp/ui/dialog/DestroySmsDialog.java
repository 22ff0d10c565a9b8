/*
 * Non-cancelable dialog that asks for an SMS verification code, with its title filled from the
 * phone stored in SharedPreferencesManager. show() enables the code field, focuses it and opens a
 * custom keyboard, and dismiss() disables the field again. A confirmed non-empty code is handed to
 * OnClickConfirmListener after the dialog closes.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvilin.ui.customkeyboard.KeyBoardCarNumberUtil;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;

public class DestroySmsDialog extends Dialog {
    private OnClickConfirmListener listener;
    private EditText editVerifyCode;
    /**
     * Kept because show() casts it to Activity for the keyboard helper, so the dialog must be
     * built with an Activity context.
     */
    private Context mContext;

    public DestroySmsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        editVerifyCode.setEnabled(false);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destory_sms_dialog);

        TextView tvTitle = findViewById(R.id.tvTitle);
        editVerifyCode = findViewById(R.id.editVerifyCode);

        tvTitle.setText(String.format(getContext().getString(R.string.str_destroy_sms_title), SharedPreferencesManager.getInstance().getPhone()));

        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirmDestroy);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = editVerifyCode.getText().toString();
                // An empty code leaves the dialog open and sends no callback.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // Without a listener the confirm tap does nothing, not even closing the dialog;
                // with one, the dialog closes first and then the listener receives the code.
                if (listener != null) {
                    dismiss();
                    listener.onClickConfirm(code);
                }
            }
        });
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnClickConfirmListener {
        public void onClickConfirm(String verifyCode);
    }

    @Override
    public void show() {
        super.show();
        editVerifyCode.setEnabled(true);
        editVerifyCode.requestFocus();

        // The keyboard opens 50 ms later on the calling thread's Looper, after show() has returned
        // and the field holds focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardCarNumberUtil.showKeyBoard((Activity) mContext, editVerifyCode);
            }
        }, 50);
    }
}
