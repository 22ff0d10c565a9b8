/*
 * Confirmation dialog for removing a friend: Cancel only closes it, while Delete closes it and
 * then calls onDeleteFriend on the listener that FriendOpreateDialog hands over through
 * setOnOperateListener.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elvilin.xun.R;

public class DeleteFriendDialog extends Dialog implements View.OnClickListener {
    private FriendOpreateDialog.OnRemarkOrDeleteListener listener;

    public DeleteFriendDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvDelete:
                // The dialog is dismissed before the callback, so the callback runs with the
                // confirmation already gone; with no listener set, Delete just closes the dialog.
                dismiss();
                if (listener != null)
                    listener.onDeleteFriend();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_delete_friend);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
    }

    public void setOnOperateListener(FriendOpreateDialog.OnRemarkOrDeleteListener listener) {
        this.listener = listener;
    }
}
