/*
 * Shows a single text field that opens the custom car-number keyboard from KeyBoardCarNumberUtil
 * when touched. Back hides an open keyboard before leaving, and the keyboard is hidden again when
 * the screen is destroyed.
 */
package com.elvilin.xun.mvp.ui.activity.noble;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.ui.customkeyboard.KeyBoardCarNumberUtil;
import com.elvilin.xun.R;

public class ActivityTest extends BaseActivity {
    private EditText mEtInput;

    @Override
    public void onBackPressed() {
        // Back first closes an open keyboard; only a press with the keyboard hidden leaves the
        // screen.
        if (KeyBoardCarNumberUtil.isShowing()) {
            KeyBoardCarNumberUtil.hideKeyBoard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mEtInput = findViewById(R.id.et_input);
        mEtInput.setOnTouchListener((v, event) -> {
            KeyBoardCarNumberUtil.showKeyBoard(ActivityTest.this, mEtInput);
            // Returning false leaves the touch unconsumed, so the field still receives it.
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is driven through static calls, so it is hidden here when the screen goes
        // away.
        KeyBoardCarNumberUtil.hideKeyBoard();
    }
}
