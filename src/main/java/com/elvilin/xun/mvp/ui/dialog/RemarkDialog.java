/*
 * Text-entry dialog for editing a friend's remark, which reports a trimmed, non-empty value
 * through FriendOpreateDialog.OnRemarkOrDeleteListener. Title, starting remark and hint are stored
 * by setters and applied once in onCreate, so they must be set before the first show(). show()
 * enables and focuses the field and then opens the soft keyboard, while dismiss() disables the
 * field again.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvilin.xun.R;
import com.elvilin.xun.utils.CommonUtils;

public class RemarkDialog extends Dialog implements View.OnClickListener {
    private FriendOpreateDialog.OnRemarkOrDeleteListener listener;
    private EditText etRemark;
    private String remarkHint;
    private String remark = "";
    private String title;
    private TextView tvTitle;

    public RemarkDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);

    }

    @Override
    public void dismiss() {
        // Reads etRemark, which exists only after onCreate has run during the first show().
        etRemark.setEnabled(false);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Trimming means input of only spaces counts as empty, so the dialog stays open
                // and no callback fires.
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark))
                    return;
                dismiss();
                if (listener != null)
                    listener.onRemarkFriend(remark);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remark_dialog_layout);

        etRemark = (EditText) findViewById(R.id.etRemark);
        tvTitle = (TextView) findViewById(R.id.title);
        etRemark.setText(remark);
        // Puts the cursor after the preset remark; for a 3-character remark it lands after the
        // third character.
        etRemark.setSelection(remark.length());

        // An empty title or hint keeps the text defined in the layout.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        if (!TextUtils.isEmpty(remarkHint))
            etRemark.setHint(remarkHint);

        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    public void setOnOperateListener(FriendOpreateDialog.OnRemarkOrDeleteListener listener) {
        this.listener = listener;
    }

    public void setRTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkHint(String remarkHint) {
        this.remarkHint = remarkHint;
    }

    @Override
    public void show() {
        super.show();
        etRemark.setEnabled(true);
        etRemark.requestFocus();

        // The keyboard request is posted 50 ms later on the calling thread's Looper, after show()
        // has returned and the field has focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showSoftKeyboard(getContext(), etRemark);
            }
        }, 50);
    }
}
