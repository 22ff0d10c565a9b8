/*
 * A tip dialog showing a message and an optional icon that closes itself after a fixed delay.
 * Construction inflates and binds the layout, and the chained setters fill it. showDialog then
 * shows the dialog and posts a delayed task that dismisses it and calls the optional listener.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;

public class DialogTips extends Dialog {


    /**
     * The class's own OnDismissListener, not DialogInterface's; it is called only by the timed
     * close in showDialog.
     */
    private OnDismissListener onDismissListener;


    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.iv_icon)
    ImageView mIcon;
    private Handler mHandler = new Handler();
    /**
     * Delay in milliseconds before the automatic close, so 1500 means 1.5 seconds.
     */
    private int mDuration = 1500;

    public DialogTips(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public DialogTips(@NonNull Context context, int themeResId) {
        // Non-cancelable, so back press and outside touch do not close it.
        super(context, themeResId);
        setCancelable(false);
        initView();
    }


    public DialogTips(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * 初始化Dialog View
     */
    private void initView() {
        setContentView(R.layout.layout_tip_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable());

    }


    /**
     * 外部可视，动态设置Icon图标
     *
     * @param flag
     * @param id
     * @return
     */
    public DialogTips setIconAndVisiable(boolean flag, int id) {
        if (flag) {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setBackgroundResource(id);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 外部可视，动态设置提示信息
     *
     * @param msg
     * @return
     */
    public DialogTips setTipMsg(String msg) {
        // A null or empty message shows the placeholder "no message!" instead.
        mTvContent.setText(TextUtils.isEmpty(msg) ? "no message!" : msg);
        return this;
    }


    /**
     * 外部可视
     *
     * @param onDismissListener
     * @return
     */
    public DialogTips setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Calling show() directly skips this timer, so the dialog then gets no timed close.
     */
    public void showDialog() {
        show();
        // The Handler was created with the dialog, so the task runs on that thread's looper after
        // mDuration ms. The listener is told only after dismiss has been requested.
        mHandler.postDelayed(() -> {
            dismiss();
            if (onDismissListener != null) onDismissListener.onDismiss();
        }, mDuration);
    }


    public interface OnDismissListener {
        /**
         * 对话框自动关闭后回调
         */
        void onDismiss();
    }


}
