/*
 * Bottom sheet of friend actions that routes the user to a follow-up dialog. Change-remark opens
 * RemarkDialog seeded with the stored remark, delete opens DeleteFriendDialog, and cancel just
 * closes; every branch dismisses this sheet first. The single OnRemarkOrDeleteListener is passed
 * on to whichever follow-up dialog opens, so setOnOperateListener and setRemark must be called
 * before the user taps an action.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvilin.xun.R;

public class FriendOpreateDialog extends Dialog implements View.OnClickListener {
    private OnRemarkOrDeleteListener listener;
    private final Display display;
    private String remark = "";
    private String phone = "";
    /**
     * Kept so the follow-up dialogs can be built with the same context after this one is
     * dismissed.
     */
    private final Context context;

    public FriendOpreateDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogAnimStyle);
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_remark:
                dismiss();
                RemarkDialog dialog = new RemarkDialog(context);
                dialog.setOnOperateListener(listener);
                // The remark defaults to the empty string, so the remark field starts empty when
                // setRemark was never called.
                dialog.setRemark(remark);
                dialog.show();
                break;
            case R.id.tv_delete_friend:
                dismiss();
                DeleteFriendDialog deleteFriendDialog = new DeleteFriendDialog(context);
                deleteFriendDialog.setOnOperateListener(listener);
                deleteFriendDialog.show();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.friend_opreate_dialog);
        TextView tvChangeRemark = (TextView) findViewById(R.id.tv_change_remark);
        TextView tvDeleteFriend = (TextView) findViewById(R.id.tv_delete_friend);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvChangeRemark.setOnClickListener(this);
        tvDeleteFriend.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Stretches the window to the full display width and pins it to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public void setOnOperateListener(OnRemarkOrDeleteListener listener) {
        this.listener = listener;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Callback contract shared with RemarkDialog and DeleteFriendDialog: onRemarkFriend receives
     * the trimmed, non-empty new remark, and onDeleteFriend fires after the delete confirmation.
     */
    public interface OnRemarkOrDeleteListener {
        public void onRemarkFriend(String remark);

        public void onDeleteFriend();
    }
}
