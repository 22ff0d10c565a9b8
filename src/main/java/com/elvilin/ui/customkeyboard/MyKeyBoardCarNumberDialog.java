/*
 * Hosts a KeyBoardCarNumberView as the whole content of a full-width dialog at the bottom of the
 * screen; setInput names the EditText the keys write to, and returns the dialog for chaining.
 */
package com.elvilin.ui.customkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The licence-plate keyboard in a dialog at the bottom of the screen; Done closes it.
 */
public class MyKeyBoardCarNumberDialog extends Dialog {

    private final KeyBoardCarNumberView mKeyboard;

    public MyKeyBoardCarNumberDialog(Activity activity) {
        super(activity);
        mKeyboard = new KeyBoardCarNumberView(activity, null);
        // Done only dismisses the dialog; no caller listener is passed through.
        mKeyboard.setOnInputFinishListener(this::dismiss);
        setContentView(mKeyboard);
        // Window settings come after setContentView: bottom gravity, full width, and height only
        // as tall as the keyboard.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MyKeyBoardCarNumberDialog setInput(EditText editText) {
        mKeyboard.setStrReceiver(editText);
        return this;
    }

    public void setShowPreView(boolean showPreview) {
        mKeyboard.setShowPreview(showPreview);
    }
}
