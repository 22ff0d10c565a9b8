/*
 * Shows payment records as list rows: the payment type, the usage amount, the money, the billing
 * period, the time and a remark. Each item is bound by filling the row's text views from the bean.
 * A tap on a row opens the payment detail screen and passes it the whole BeanPaymentInfo object
 * rather than an id.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;

import com.elvilin.ui.adapter.CommonRecycleAdapter;
import com.elvilin.ui.adapter.CommonViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.mvp.ui.activity.device.ActivityPaymentDetail;

import java.util.List;

/**
 * <pre>
 *    desc   : 缴费记录列表
 * </pre>
 */
public class AdapterPaymentRecords extends CommonRecycleAdapter<BeanPaymentInfo>{

    public AdapterPaymentRecords(Context context, List<BeanPaymentInfo> data) {
        super(context, data, R.layout.item_payment_records);
    }

    @Override
    public void bindData(CommonViewHolder holder, final BeanPaymentInfo data, int pos) {
        // Only the payment type goes through a format string. The other fields are placed in the
        // row as they are.
        holder.setText(R.id.tv_payment_type, mContext.getString(R.string.str_payment_type, data.typeDesc))
                .setText(R.id.tv_usage, data.amount)
                .setText(R.id.tv_payment_money, data.money)
                .setText(R.id.tv_payment_period, data.month)
                .setText(R.id.tv_payment_time, data.createTimeDesc)
                .setText(R.id.tv_note, data.remark);
        holder.setCommonClickListener(new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The bean captured here is the one bound last to this holder, so the detail
                // screen receives the record that is on screen now.
                ActivityPaymentDetail.jump(mContext, data);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

}
