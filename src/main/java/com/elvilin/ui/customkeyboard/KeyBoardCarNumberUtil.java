/*
 * Shows and hides one custom car-number keyboard dialog for an EditText, held in a static field
 * that every call shares. showKeyBoard first suppresses the system soft keyboard, then reuses a
 * dialog that is already showing or builds a new one. Its dismiss listener clears the field, so
 * hideKeyBoard and isShowing see no dialog once it closes.
 */
package com.elvilin.ui.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 说明：让自定义软键盘显示或隐藏、弹出键盘的工具类
 */
public class KeyBoardCarNumberUtil {

    private static MyKeyBoardCarNumberDialog dialog;

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void showKeyBoard(final Activity activity, final EditText etEdit) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides any system keyboard already open for this field. From API 21 the field is also
        // told not to raise it on focus, so only the dialog appears.
        imm.hideSoftInputFromWindow(etEdit.getWindowToken(), 0);
        if (Build.VERSION.SDK_INT >= 21) {
            etEdit.setShowSoftInputOnFocus(false);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.setInput(etEdit);
        } else {
            dialog = new MyKeyBoardCarNumberDialog(activity).setInput(etEdit);
        }
        dialog.setShowPreView(false);
        dialog.setCancelable(true);
        // Once closed, the dialog and its activity are no longer held.
        dialog.setOnDismissListener(closed -> {
            // The identity check keeps a late dismissal of an older dialog from clearing a newer
            // one.
            if (dialog == closed) {
                dialog = null;
            }
        });
        dialog.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == event.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                // Returning false leaves the event unconsumed, so the dialog's own key handling
                // still runs.
                return false;
            }
        });
    }

}
