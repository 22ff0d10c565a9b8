/*
 * Custom keyboard view that writes car-plate characters into a bound EditText. It inflates a
 * KeyboardView and loads one of three key layouts (province abbreviations, letters, digits),
 * chosen by mInputType; the mode-change key cycles through them via changeMode. Key presses arrive
 * in mListener.onKey, which edits the EditText's text at the cursor and notifies the finish and
 * Chinese-input listeners. setStrReceiver must be called before the first key press, since onKey
 * reads mEditText without a null check.
 */
package com.elvilin.ui.customkeyboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvilin.ui.R;

/**
 * 自定义键盘
 */

public class KeyBoardCarNumberView extends LinearLayout {

    /**
     * 当前键盘输入的对象
     */
    private EditText mEditText;

    /**
     * 定义键盘监听接口
     */
    private OnInputFinishListener mOnInputFinishListener;
    /**
     * Called just before a province abbreviation is inserted.
     */
    private OnChineseInputListener mOnChineseInputListener;

    /**
     * 输入类型，用于区别 键盘布局
     * 0代表中文车牌
     * 1代表大写字母
     * 2代表数字
     */
    private int mInputType = 0;

    /**
     * 当前键盘对象
     */
    private KeyboardView mKeyboardView;
    /**
     * 省份简写文字
     */
    private String[] mProvinces = {"京", "津", "沪", "渝", "黑", "吉", "辽", "苏", "浙", "闽", "皖", "赣", "湘", "晋", "冀",
            "鲁", "豫", "鄂", "陕", "甘", "宁", "蒙", "新", "青", "藏", "川", "贵", "云", "桂", "粤", "琼", "港", "澳", "台"};

    /**
     * Shift state toggled by key code -1 and mirrored onto the KeyboardView; inserted characters
     * do not depend on it.
     */
    private boolean isShift;
    private boolean mShowPreview = true;

    /**
     * Kept for changeMode and the clipboard key, both of which run after construction.
     */
    private Context mCxt;

    /**
     * Field initializers, including mListener, run before this body, so init can register the
     * listener.
     */
    public KeyBoardCarNumberView(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);
        this.mCxt = cxt;
        init(cxt);
    }

    // 省份键的键码从 65 开始依次对应 mProvinces
    private String getProvice(int key) {
        // Province keys use codes from 65 upward: code 65 maps to index 0, 66 to index 1, and so
        // on, so valid codes run from 65 to 98 for the 34 entries.
        return mProvinces[key - 65];
    }


    /**
     * 初始化控件、键盘事件绑定、布局初始化
     *
     * @param cxt
     */
    private void init(Context cxt) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(cxt).inflate(R.layout.lyt_keyboard, this, true);
        //获取键盘对象
        mKeyboardView = (KeyboardView) findViewById(R.id.kv_lyt_keyboard);
        //初始化键盘
        Keyboard keyboard;
        // mInputType still holds its initial value 0 here, so a new view shows the province
        // layout.
        switch (mInputType) {
            case 1:
                keyboard = new Keyboard(cxt, R.xml.my_keyboard_letter);
                break;
            case 2:
                keyboard = new Keyboard(cxt, R.xml.my_keyboard_number);
                break;
            default:
                keyboard = new Keyboard(cxt, R.xml.my_keyboard_provice);
                break;
        }

        //设置键盘布局
        mKeyboardView.setKeyboard(keyboard);
        //设置键盘可用
        mKeyboardView.setEnabled(true);
        //设置按下是否有视觉预览
        mKeyboardView.setPreviewEnabled(mShowPreview);
        //设置键盘事件
        mKeyboardView.setOnKeyboardActionListener(mListener);
    }

    /**
     * Builds a fresh Keyboard from the layout for the given type and swaps it in; any value other
     * than 1 or 2 falls to the province layout. Shift state and the bound EditText are left
     * unchanged.
     */
    public void changeMode(final int inputType) {
        this.mInputType = inputType;
        Keyboard keyboard;

        switch (mInputType) {
            case 1:
                keyboard = new Keyboard(mCxt, R.xml.my_keyboard_letter);
                break;
            case 2:
                keyboard = new Keyboard(mCxt, R.xml.my_keyboard_number);
                break;
            default:
                keyboard = new Keyboard(mCxt, R.xml.my_keyboard_provice);
                break;
        }
        mKeyboardView.setKeyboard(keyboard);
    }

    /**
     * 点击键盘的值输入的时候需要需要对键盘事件进行捕获
     */
    private KeyboardView.OnKeyboardActionListener mListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            // Text is inserted at, and deleted before, the selection start; a selected range is
            // not replaced.
            int start = mEditText.getSelectionStart();
            switch (primaryCode) {
                case -1:
                    isShift = !isShift;
                    mKeyboardView.setShifted(isShift);
                    break;
                case Keyboard.KEYCODE_DONE:  // 完成 键盘隐藏 -4
                    mKeyboardView.closing();
                    if (mOnInputFinishListener != null) {
                        mOnInputFinishListener.onFinish();
                    }
                    break;
                case Keyboard.KEYCODE_DELETE: // 退格键 -5
                    // Deletes the one character left of the cursor, e.g. text AB with the cursor
                    // at 2 becomes A. At position 0 nothing happens.
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case Keyboard.KEYCODE_MODE_CHANGE: //切换输入类型：省份、字母、数字依次循环
                    // Cycles 0 to 1 to 2 and back, e.g. from 2 the result is (2+1)%3 = 0.
                    mInputType = (mInputType + 1) % 3;
                    changeMode(mInputType);
                    break;
                case 100:
                    // Copies the whole field text, not just the selection, and shows a short
                    // confirmation toast.
                    ClipboardManager cm = (ClipboardManager) mCxt.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(mEditText.getText().toString());
                    Toast.makeText(mCxt, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                    break;
                // Consumed with no action so it does not reach the default insertion branch.
                case 101:
                    break;
                default:
                    switch (mInputType) {
                        case 0:
                            if (mOnChineseInputListener != null) {
                                mOnChineseInputListener.onChineseInput();
                            }
                            editable.insert(start, getProvice(primaryCode));
                            break;
                        case 1:
                            // 车牌中不使用字母 O 和 I
                            if (primaryCode != 79 && primaryCode != 73) {
                                // The key code is used directly as the character to insert.
                                editable.insert(start, Character.toString((char) primaryCode));
                            }
                            break;
                        case 2:
                            editable.insert(start, Character.toString((char) primaryCode));
                            break;
                    }
            }
        }

    };

    /**
     * 设置预览效果
     *
     * @param isShowPreview
     */
    public void setShowPreview(boolean isShowPreview) {
        this.mShowPreview = isShowPreview;
        // Applied to the KeyboardView at once; the stored flag is also what init used at
        // construction, where it defaults to true.
        mKeyboardView.setPreviewEnabled(mShowPreview);
    }

    /**
     * 绑定 自定义键盘，即绑定EditText
     *
     * @param editText
     */
    public void setStrReceiver(EditText editText) {
        this.mEditText = editText;
    }

    /**
     * 键盘事件监听
     */
    public interface OnInputFinishListener {
        public void onFinish();
    }

    public void setOnInputFinishListener(
            OnInputFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }

    public interface OnChineseInputListener {
        public void onChineseInput();
    }

    public void setOnChineseInputListener(OnChineseInputListener mOnChineseInputListener) {
        this.mOnChineseInputListener = mOnChineseInputListener;
    }

}
