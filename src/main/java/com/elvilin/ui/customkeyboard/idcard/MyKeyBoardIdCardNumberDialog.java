/*
 * Shows a KeyBoardIdCardNumberView in a full-width dialog at the bottom of the screen. setInput
 * must run before the keyboard is used, since it supplies both the target EditText and the Done
 * handling.
 */
package com.elvilin.ui.customkeyboard.idcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The id-card number keyboard in a dialog at the bottom of the screen; Done closes it and tells
 * the caller's listener.
 */
public class MyKeyBoardIdCardNumberDialog extends Dialog {

    private final KeyBoardIdCardNumberView mKeyboard;

    public MyKeyBoardIdCardNumberDialog(Activity activity) {
        super(activity);
        mKeyboard = new KeyBoardIdCardNumberView(activity, null);
        setContentView(mKeyboard);
        getWindow().setGravity(Gravity.BOTTOM);
        // Set after setContentView: full width, and only as tall as the keyboard.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MyKeyBoardIdCardNumberDialog setInput(EditText editText,
                                                 final KeyBoardIdCardNumberView.OnInputFinishListener listener) {
        mKeyboard.setStrReceiver(editText);
        // Replaces any earlier finish listener, so only the last setInput call's listener is told.
        mKeyboard.setOnInputFinishListener(() -> {
            // Dismisses first, then tells the caller; with a null listener Done just closes the
            // dialog.
            dismiss();
            if (listener != null) {
                listener.onFinish();
            }
        });
        // Returns the dialog so a caller can chain, e.g. new
        // MyKeyBoardIdCardNumberDialog(a).setInput(et, l).show().
        return this;
    }

    public void setShowPreView(boolean showPreview) {
        mKeyboard.setShowPreview(showPreview);
    }
}
