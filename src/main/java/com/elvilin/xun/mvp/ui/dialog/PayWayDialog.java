/*
 * Bottom sheet that lists payment options through AdapterPayType and reports the chosen one as an
 * int code to OnConfirmClickListener. In onCreate, the preselected code comes from the first
 * enabled option in the list. Tapping a row picks and confirms in one step via onClikc, while the
 * Confirm button sends the preselected code. Both paths map the option names aliPay, weChatPay and
 * zhangLingPay to 1, 2 and 3, and both close the dialog.
 */
package com.elvilin.xun.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterPayType;
import com.elvilin.xun.mvp.model.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

public class PayWayDialog extends Dialog implements AdapterPayType.OnItemClickListener {
    private OnConfirmClickListener listener;
    private final List<PayBean> payments;
    private final Display display;
    private AdapterPayType payWayAdapter;
    private RecyclerView recyclerView;
    /**
     * Payment code sent to the listener; it stays 0 when no option is enabled or the name matches
     * none of the three.
     */
    private int mPayment;

    public PayWayDialog(@NonNull Context context, List<PayBean> payments) {
        super(context, R.style.AlertShareDialogAnimStyle);
        this.payments = payments;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
//    0 没开启，1 支付宝， 2 微信， 3 掌灵
    public void onClikc(PayBean payBean) {
        // A null item is ignored and the dialog stays open.
        if (payBean != null) {
            if ("aliPay".equals(payBean.getName())) {
                mPayment = 1;
            } else if ("weChatPay".equals(payBean.getName())) {
                mPayment = 2;
            } else if ("zhangLingPay".equals(payBean.getName())) {
                mPayment = 3;
            }
            // Here the listener runs before dismiss, the reverse of the order used by the Confirm
            // button.
            if (listener != null) {
                listener.onConfirmCLick(mPayment);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pay_layout);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        payWayAdapter = new AdapterPayType(getContext(), payments);
        payWayAdapter.setOnItemClick(this);
        recyclerView.setAdapter(payWayAdapter);


//        获取开关打开的支付方式
        List<PayBean> list = new ArrayList<>();
        // Button handlers and window sizing are applied only inside this branch, when the list is
        // non-null and non-empty.
        if (payments != null && payments.size() > 0) {
            for (PayBean payBean : payments) {
                if (payBean.isSwitchX()) {
                    list.add(payBean);
                }
            }
            // Example: with options [aliPay off, weChatPay on, zhangLingPay on], the first enabled
            // option is weChatPay, so Confirm sends 2.
            if (list.size() > 0) {
                PayBean payBean = list.get(0);
                if ("aliPay".equals(payBean.getName())) {
                    mPayment = 1;
                } else if ("weChatPay".equals(payBean.getName())) {
                    mPayment = 2;
                } else if ("zhangLingPay".equals(payBean.getName())) {
                    mPayment = 3;
                }
            }

            findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
            findViewById(R.id.btnCLose).setOnClickListener(view -> dismiss());
            // Confirm sends the preselected code; choosing a specific row instead goes through
            // onClikc.
            findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirmCLick(mPayment);
                    }
                }
            });

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth(); // 设置宽度
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        public void onConfirmCLick(int payment);

    }
}
