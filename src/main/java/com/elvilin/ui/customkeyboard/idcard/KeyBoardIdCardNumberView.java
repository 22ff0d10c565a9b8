/*
 * A LinearLayout that inflates lyt_keyboard, loads the my_keyboard_idcard key layout into its
 * KeyboardView, and turns each key into an edit of the EditText given to setStrReceiver. Done
 * calls the finish listener, delete removes the character before the cursor, and any other key
 * code is inserted as one character at the cursor. setStrReceiver must be called before the first
 * key press.
 */
package com.elvilin.ui.customkeyboard.idcard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvilin.ui.R;

/**
 * 身份证号键盘：数字、X、退格和完成
 */
public class KeyBoardIdCardNumberView extends LinearLayout {

    /**
     * onKey reads this on every key, Done included, so it must be set before the keyboard is used.
     */
    private EditText mEditText;
    private OnInputFinishListener mOnInputFinishListener;
    private final KeyboardView mKeyboardView;

    public KeyBoardIdCardNumberView(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(cxt).inflate(R.layout.lyt_keyboard, this, true);
        mKeyboardView = findViewById(R.id.kv_lyt_keyboard);
        // Key codes come from this XML layout; onKey only special-cases KEYCODE_DONE and
        // KEYCODE_DELETE.
        mKeyboardView.setKeyboard(new Keyboard(cxt, R.xml.my_keyboard_idcard));
        mKeyboardView.setEnabled(true);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = mEditText.getText();
                // Only the selection start is used: with a range selected, a key inserts before it
                // and delete removes the character before it, leaving the range in place.
                int start = mEditText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DONE) {
                    // A missing listener makes Done do nothing.
                    if (mOnInputFinishListener != null) {
                        mOnInputFinishListener.onFinish();
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // start is 0 with the cursor at the front and -1 with no cursor; in both cases
                    // nothing is deleted.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else {
                    // The key code is cast to a single UTF-16 char, e.g. a key with code 88
                    // inserts X.
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }

            @Override
            public void onPress(int primaryCode) {}

            @Override
            public void onRelease(int primaryCode) {}

            @Override
            public void onText(CharSequence text) {}

            @Override
            public void swipeLeft() {}

            @Override
            public void swipeRight() {}

            @Override
            public void swipeDown() {}

            @Override
            public void swipeUp() {}
        });
    }

    public void setShowPreview(boolean isShowPreview) {
        // Turns the enlarged popup of the pressed key on or off.
        mKeyboardView.setPreviewEnabled(isShowPreview);
    }

    public void setStrReceiver(EditText editText) {
        this.mEditText = editText;
    }

    public interface OnInputFinishListener {
        void onFinish();
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }
}
