/*
 * Inflates a fixed title-bar layout into itself and fills it from the ToolBar XML attributes,
 * showing each right item only when its attribute is given. Clicks arrive at onViewClicked, which
 * sends the left button to its listener or finishes the hosting activity, and any other view to
 * the right listener with an index.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvilin.xun.R;

import butterknife.ButterKnife;

/**
 * A screen's title bar: a left button (back unless the layout gives another icon), a title, up
 * to two right icons and a right text. Right clicks report index 0 for the first icon or the
 * text, 1 for the second icon.
 */
public class ToolBar extends FrameLayout {

    public interface OnRightClickedListener {
        void onRightClicked(int index);
    }

    public interface OnLeftClickedListener {
        void onLeftClicked();
    }

    ImageView mIvFunctionLeft;
    TextView mTvFunctionLeftNum;
    TextView mTvTitle;
    ImageView mIvFunctionRight;
    ImageView mIvFunctionRight1;
    RelativeLayout mRlFunctionRight;
    RelativeLayout mRlFunctionRight1;
    RelativeLayout mRlFunctionLeft;
    TextView mTvRightFunction;
    RelativeLayout mRlHeaderRoot;

    private OnRightClickedListener mOnRightClickedListener;
    private OnLeftClickedListener mOnLeftClickedListener;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view puts the inflated header inside the frame.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
        mTvTitle.setText(a.getString(R.styleable.ToolBar_tb_title));
        mIvFunctionLeft.setImageResource(a.getResourceId(R.styleable.ToolBar_tb_left_icon, R.drawable.title_back));
        // A missing icon attribute reads as 0, which hides that right item.
        show(mRlFunctionRight, mIvFunctionRight, a.getResourceId(R.styleable.ToolBar_tb_right_icon, 0));
        show(mRlFunctionRight1, mIvFunctionRight1, a.getResourceId(R.styleable.ToolBar_tb_right_icon1, 0));
        String rightText = a.getString(R.styleable.ToolBar_tb_right_text);
        mTvRightFunction.setText(rightText);
        mTvRightFunction.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        a.recycle();
        // Starts with the badge hidden.
        setFunctionLeftNum(0);
    }

    /**
     * For 0 the box is hidden and the icon's image is left as it was.
     */
    private static void show(View box, ImageView icon, int resId) {
        box.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            icon.setImageResource(resId);
        }
    }

    public void onViewClicked(View view) {
        // A left listener, when set, replaces finishing the activity; that default works only when
        // the context is itself an Activity, and otherwise the click does nothing.
        if (view == mRlFunctionLeft) {
            if (mOnLeftClickedListener != null) {
                mOnLeftClickedListener.onLeftClicked();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (mOnRightClickedListener != null) {
            // Every view other than the left one reaches here; for example the right text gives 0,
            // the same as the first icon.
            mOnRightClickedListener.onRightClicked(view == mRlFunctionRight1 ? 1 : 0);
        }
    }

    public void setOnRightClickedListener(OnRightClickedListener listener) {
        mOnRightClickedListener = listener;
    }

    public void setOnLeftClickedListener(OnLeftClickedListener listener) {
        mOnLeftClickedListener = listener;
    }

    /**
     * 0 hides the right functions.
     */
    public void setRightFunType(int type) {
        // Any non-zero type changes nothing, and nothing here shows the items again once hidden.
        if (type == 0) {
            mRlFunctionRight.setVisibility(GONE);
            mRlFunctionRight1.setVisibility(GONE);
            mTvRightFunction.setVisibility(GONE);
        }
    }

    /**
     * The badge on the left button; none for 0 or less.
     */
    public void setFunctionLeftNum(int num) {
        // The text is set even when the badge is hidden; for example 3 shows a badge reading 3,
        // while 0 or -1 hide it.
        mTvFunctionLeftNum.setText(String.valueOf(num));
        mTvFunctionLeftNum.setVisibility(num > 0 ? VISIBLE : GONE);
    }
}
