/*
 * Shows a text message, an optional icon and two buttons, with setters that return the dialog so
 * calls can be chained. Button clicks go through onViewClicked.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvilin.xun.R;

/**
 * A message with an optional icon and cancel and confirm buttons. Without a listener both
 * buttons only close it.
 */
public class DialogCustom extends Dialog {

    TextView mTvContent;
    TextView mTvCancle;
    TextView mTvSure;
    ImageView mIcon;
    private OnclickListener mListner;

    public DialogCustom(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.layout_dialog);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // With a listener set, neither button dismisses the dialog, so the listener has to close
        // it.
        if (mListner == null) {
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            mListner.onYesClick();
        } else {
            mListner.onNoClick();
        }
    }

    public DialogCustom setIconAndVisiable(boolean flag, int id) {
        mIcon.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The icon resource is applied only when the icon is shown; with flag false the id is
        // ignored.
        if (flag) {
            mIcon.setBackgroundResource(id);
        }
        return this;
    }

    public DialogCustom setTipMsg(String msg) {
        // Null or empty text shows a fixed placeholder instead of a blank dialog.
        mTvContent.setText(TextUtils.isEmpty(msg) ? "no message!" : msg);
        return this;
    }

    public void setOnClickListener(OnclickListener listener) {
        this.mListner = listener;
    }

    public interface OnclickListener {
        void onYesClick();

        void onNoClick();
    }
}
