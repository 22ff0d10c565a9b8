/*
 * Shows a centered, cancelable confirmation dialog from the dialog_sure layout and closes it when
 * either of its two buttons is tapped. show inflates a new content view, wires both buttons to
 * this listener, creates the Dialog if none is held and then sizes its window. dismiss closes a
 * showing dialog and drops it, so the next show builds a fresh one.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvilin.xun.R;

public class SureDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Activity mContext;


    /**
     * Returns a new object on each call, so callers never share dialog state.
     */
    public static SureDialog getInstance() {
        return new SureDialog();
    }


    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing the field makes the next show create a new Dialog; if the dialog was not
            // showing, the old one is kept and reused.
            mDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons only close the dialog; neither runs any further action.
        switch (v.getId()) {
            case R.id.tv_exit:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void show(Activity context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_sure, null);
        v.findViewById(R.id.tv_sure).setOnClickListener(this);
        v.findViewById(R.id.tv_exit).setOnClickListener(this);
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.MyDialogStyle);
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(v);
        // Skips show on a finishing activity, whose window can no longer host a dialog; the window
        // settings below still run.
        if (!context.isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }

        // The attributes are applied after show, and setAttributes pushes them to the already
        // visible window.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
    }
}
