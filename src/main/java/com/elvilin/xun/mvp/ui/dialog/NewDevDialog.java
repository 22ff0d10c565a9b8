/*
 * Centered, full-width dialog with Cancel and Go-charge buttons that only report taps to
 * OnClickChargeBtnListener. Neither button dismisses the dialog, so the listener has to close it.
 * setPhone writes the phone number into a formatted tip text.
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

public class NewDevDialog extends Dialog {
    private final Display display;

    private OnClickChargeBtnListener listener;

    public NewDevDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogAnimStyle);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_dev);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvGoCharge = findViewById(R.id.tvGoCharge);

        // Width follows the display that the constructor looked up, read once when the dialog is
        // created.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        // With no listener set, the Cancel tap has no effect.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickCancel();
                }

            }
        });
        tvGoCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClickCharge();
            }
        });
    }

    public void setOnNewChargeCheckListener(OnClickChargeBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks run while the dialog is still showing.
     */
    public interface OnClickChargeBtnListener {
        void onClickCharge();

        void onClickCancel();
    }

    /**
     * Looks up the tip view in the content set by onCreate, so this works only after show() has
     * run once; the phone number fills the placeholder of str_already_charge via String.format.
     */
    public void setPhone(String phone) {
        TextView tvNewChargTip = findViewById(R.id.tvNewChargTip);
        tvNewChargTip.setText(String.format(getContext().getString(R.string.str_already_charge), phone));
    }
}
