/*
 * Non-cancelable consent dialog for the user agreement and privacy policy. The agree button calls
 * onClickAgree only when the checkbox is ticked; the box is unchecked on every create, and an
 * unticked box brings up a toast asking the user to tick it. The disagree button never closes the
 * dialog itself: it calls onClickDisAgree or, without a listener, shows a toast. The description
 * line carries two clickable spans that open WebViewActivity with the matching TAG extra.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.WebViewActivity;

public class PrivacyDialog extends Dialog {
    private OnAgreeClickListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);

        TextView tvDesc = findViewById(R.id.id_dialog_privacy_protocol_desc);
        TextView btnProtocol = findViewById(R.id.privacy_protocol_button);
        TextView btnCancel = findViewById(R.id.cancel_button);
        final CheckBox cb_agree = findViewById(R.id.cb_agree);
        cb_agree.setChecked(false);
        // The listener is empty; the checkbox state is read only when the agree button is tapped.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                }
                                            }
        );
        btnProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked box keeps the dialog open and sends no callback.
                if (!cb_agree.isChecked()) {
                    FrameworkUtils.Toast.showShort("您需要勾选同意和阅读隐私政策和用户协议");
                    return;
                }
                dismiss();
                if (listener != null)
                    listener.onClickAgree();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here, so closing it or leaving the app is up to the
                // listener.
                if (listener != null)
                    listener.onClickDisAgree();
                else
                    FrameworkUtils.Toast.showShort("您继续同意提示内容方可使用本软件");
            }
        });

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmLayoutParams = getWindow().getAttributes();
        // Width is 85% of the display width; for example, 1080 px gives (int) 918.0 = 918 px.
        wmLayoutParams.width = (int) (d.getWidth() * 0.85);
        getWindow().setAttributes(wmLayoutParams);


        final String normalText = "已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder wordtoSpan = new SpannableStringBuilder(normalText);
        // In this text the first 《 is at index 6, so the span [6, 12) covers 《用户协议》 including both
        // brackets, since span ends are exclusive.
        final int posFirst = normalText.indexOf("《");
        wordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The TAG extra tells WebViewActivity which document to show; the second span
                // passes TAG_PRIVACY_POLICY instead.
                intent.putExtra("TAG", WebViewActivity.TAG_USER_AGREEMENT);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue text without an underline makes the span look like a link.
                ds.setColor(getContext().getResources().getColor(R.color.color_blue));
                ds.setUnderlineText(false);
            }
        }, posFirst, posFirst + 6, 0);

        final int posEnd = normalText.lastIndexOf("《");
        wordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("TAG", WebViewActivity.TAG_PRIVACY_POLICY);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_blue));
                ds.setUnderlineText(false);
            }
        }, posFirst + 7, posFirst + 13, 0);

        tvDesc.setText(wordtoSpan);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap background color.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnAgreeClickListener(OnAgreeClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeClickListener {
        public void onClickAgree();

        public void onClickDisAgree();
    }
}
