/*
 * Drives the app's custom keyboards under Robolectric by tapping their keys with real touch events
 * and checking the text that lands in the field. The plate test opens its keyboard by touching the
 * input of ActivityTest, then switches among the province, letter and number layouts. The ID-card
 * test opens its keyboard directly through KeyBoardIdCardNumberUtil and passes a done callback.
 * Both tests find the keyboard view inside the latest shown dialog and store it in mKeyboardView,
 * which press reads, so it must be set before any press.
 */
package com.elvilin.ui.customkeyboard;

import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elvilin.ui.customkeyboard.idcard.KeyBoardIdCardNumberUtil;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.noble.ActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest {

    /**
     * Each test sets this from the dialog. press searches whichever layout the view holds at that
     * moment, so after a mode switch it finds the new layout's keys.
     */
    private KeyboardView mKeyboardView;

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant, and the meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Taps the middle of the key that shows this label. */
    private void press(String label) {
        for (Keyboard.Key key : mKeyboardView.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // Key coordinates are measured from the keyboard's content area, so the view's
                // padding is added to reach the key's centre. For example, a key at x 40 with
                // width 20 and left padding 4 is tapped at 54.
                float x = key.x + key.width / 2f + mKeyboardView.getPaddingLeft();
                float y = key.y + key.height / 2f + mKeyboardView.getPaddingTop();
                mKeyboardView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
                mKeyboardView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
                return;
            }
        }
        // Fails the test when the current layout has no key with this label, such as a letter
        // pressed while the numbers show.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void typesAPlateAndKeepsTypingAfterManyModeSwitches() {
        ActivityTest activity = Robolectric.setupActivity(ActivityTest.class);
        EditText input = activity.findViewById(R.id.et_input);
        // A touch down on the field shows the plate keyboard, and idling the main looper lets its
        // dialog appear.
        input.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        mKeyboardView = dialog.findViewById(com.elvilin.ui.R.id.kv_lyt_keyboard);

        press("粤");
        press("ABC");
        press("B");
        press("I");   // letters I and O are not used in plates
        press("123");
        press("1");
        press("2");
        press("3");
        // The expected text holds no I, so that press added nothing, while the province and the
        // letter B stayed.
        assertEquals("粤B123", input.getText().toString());

        // number -> province -> letter -> number -> province: five switches in all
        press("省份");
        press("ABC");
        press("123");
        press("省份");
        press("京");
        // 京 followed by 删除 removes only that province, so just 沪 is added to the earlier text.
        press("删除");
        press("沪");
        assertEquals("粤B123沪", input.getText().toString());

        press("完成");
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void typesAnIdCardNumberAndDoneTellsTheCaller() {
        ActivityTest activity = Robolectric.setupActivity(ActivityTest.class);
        EditText input = activity.findViewById(R.id.et_input);
        boolean[] finished = {false};
        // The callback sets a one-element array because a lambda can only capture effectively
        // final locals.
        KeyBoardIdCardNumberUtil.showKeyBoard(activity, input, () -> finished[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        mKeyboardView = dialog.findViewById(com.elvilin.ui.R.id.kv_lyt_keyboard);

        // Each digit key's label is a single character, so every char of the eighteen-digit string
        // is pressed in turn.
        for (char key : "410105199003071234".toCharArray()) {
            press(String.valueOf(key));
        }
        // Deleting the last digit and then pressing X turns "…1234" into "…123" and then into
        // "…123X".
        press("删除");
        press("X");
        assertEquals("41010519900307123X", input.getText().toString());

        press("完成");
        assertTrue(finished[0]);
        assertTrue(!dialog.isShowing());
    }
}
