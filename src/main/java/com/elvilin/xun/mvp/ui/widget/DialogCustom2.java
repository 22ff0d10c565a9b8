/*
 * A themed confirm dialog with a title, message, icon and two buttons, built and bound in every
 * constructor so the setters can be called right after construction. Setters return the dialog for
 * chaining. Button taps go through onViewClicked: with a listener set, the matching callback runs
 * and the dialog stays open unless the listener closes it; without one, either button just
 * dismisses.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.xun.R;

public class DialogCustom2 extends Dialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.iv_icon)
    ImageView mIcon;
    private OnclickListener mListner;

    /**
     * Uses the MyDialog style and, through the two-argument constructor, is non-cancelable.
     */
    public DialogCustom2(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public DialogCustom2(@NonNull Context context, int themeResId) {
        // Back press and outside touch cannot cancel it.
        super(context, themeResId);
        setCancelable(false);
        initView();
    }


    /**
     * Unlike the themed constructors, cancelability here follows the caller's flag.
     */
    public DialogCustom2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * 初始化Dialog View
     */
    private void initView() {
        setContentView(R.layout.layout_dialog2);
        // Binding happens right after setContentView, so the annotated fields are filled before
        // any setter runs.
        ButterKnife.bind(this);
        // A ColorDrawable with no color is transparent, replacing the window's default background
        // so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());

    }


    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:  //取消按钮

                if (mListner != null) {
                    mListner.onNoClick();
                }else {
                    dismiss();
                }
                break;
            case R.id.tv_sure: //确定按钮
                if (mListner != null) {
                    mListner.onYesClick();
                }else {
                    dismiss();
                }
                break;
        }

    }


    /**
     * 外部可视，动态设置Icon图标
     *
     * @param flag
     * @param id
     * @return
     */
    public DialogCustom2 setIconAndVisiable(boolean flag, int id) {
        if (flag) {
            mIcon.setVisibility(View.VISIBLE);
            // The resource is applied as the view's background rather than as its image source.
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
    public DialogCustom2 setTipMsg(String msg) {
        // Null or empty text is replaced with a fixed placeholder, so this call never leaves the
        // view blank.
        mTvContent.setText(TextUtils.isEmpty(msg) ? "no message!" : msg);
        return this;

    }

    /**
     * 外部可视，动态设置标题
     *
     * @param title
     * @return
     */
    public DialogCustom2 setTitle(String title) {
        // Same placeholder rule as setTipMsg: a null or empty title shows "no message!".
        mTvTitle.setText(TextUtils.isEmpty(title) ? "no message!" : title);
        return this;

    }

    /**
     * 外部可调用接口
     *
     * @param listener
     */
    public void setOnClickListener(OnclickListener listener) {
        this.mListner = listener;
    }


    public interface OnclickListener {
        /**
         * 确定
         */
        void onYesClick();

        /**
         * 点击取消
         */
        void onNoClick();

    }


}
