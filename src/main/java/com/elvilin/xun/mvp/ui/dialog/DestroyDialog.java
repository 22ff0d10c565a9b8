/*
 * A dialog with cancel and confirm buttons; only confirm reaches the listener, and only after the
 * dialog is dismissed.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.elvilin.xun.R;

/**
 * Asks once more before the account is deleted.
 */
public class DestroyDialog extends Dialog {

    public interface OnClickConfirmListener {
        void onClickConfirm();
    }

    private OnClickConfirmListener mListener;

    public DestroyDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_destroy);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        // Dismissing first closes the dialog even if the listener opens another screen.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClickConfirm();
            }
        });
    }

    /**
     * Replaces any earlier listener; with null, confirm only closes the dialog.
     */
    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        mListener = listener;
    }
}
