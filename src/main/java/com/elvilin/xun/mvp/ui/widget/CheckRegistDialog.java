/*
 * Shows a non-cancelable two-button prompt whose text depends on the isRegist flag passed at
 * construction. onCreate inflates the layout, fills the message and button labels for the chosen
 * case, and attaches click handlers. Each button reports to the optional listener and then closes
 * the dialog, so the listener must be set before a click for the callback to arrive.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elvilin.xun.R;

public class CheckRegistDialog extends Dialog {
    private final boolean isRegist;

    public CheckRegistDialog(@NonNull Context context,boolean isRegist) {
        super(context);
        this.isRegist = isRegist;
        // Only the two buttons can close the dialog, since back press and outside touches are both
        // disabled.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private OnConfirmClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkregist_layout);
        TextView tvMessage=findViewById(R.id.tvMessage);
        // In the registered case the cancel button is hidden, leaving a single acknowledging
        // button.
        if (isRegist){
            tvMessage.setText(String.format(getContext().getString(R.string.tips_friend_regist)));
            ((TextView)findViewById(R.id.tvLook)).setText("好的");
            findViewById(R.id.tvCancel).setVisibility(View.GONE);
        }else {
            // The app name is supplied twice as format arguments for the message template.
            tvMessage.setText(String.format(getContext().getString(R.string.tips_friend_noregist),getContext().getString(R.string.app_name),getContext().getString(R.string.app_name)));
            ((TextView)findViewById(R.id.tvLook)).setText("发送短信");
            ((TextView)findViewById(R.id.tvCancel)).setText("取消");
        }
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)listener.onCancelClick();
                dismiss();
            }
        });
        findViewById(R.id.tvLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)listener.onConfirmClick();
                dismiss();
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        this.listener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
        void onCancelClick();
    }
}
