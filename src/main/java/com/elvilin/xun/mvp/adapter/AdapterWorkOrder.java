/*
 * Binds work orders to item_work_order rows through CommonRecycleAdapter's bindData. It fills the
 * text fields, hides the position row for orderType 2, tints the status badge by handlerState, and
 * opens ActivityWorkOrderDetail with the order on a tap.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.elvilin.ui.adapter.CommonRecycleAdapter;
import com.elvilin.ui.adapter.CommonViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.ui.activity.workorder.ActivityWorkOrderDetail;

import java.util.List;

public class AdapterWorkOrder extends CommonRecycleAdapter<BeanOrder> {

    public AdapterWorkOrder(Context context, List<BeanOrder> listDatas) {
        super(context, listDatas, R.layout.item_work_order);
    }

    /**
     * state must be 0 to 5, each of which maps to an ARGB hex string. For any other value the
     * string stays "#" and Color.parseColor throws IllegalArgumentException.
     */
    public static int getStatusBgColor(int state) {
        String color = "#";
        switch (state) {
            case 0:
                color += "FFF48921";
                break;
            case 1:
                color += "FFF42121";
                break;
            case 2:
                color += "FF74E439";
                break;
            case 3:
                color += "FF2C82FF";
                break;
            case 4:
                color += "FF0FDEB0";
                break;
            case 5:
                color += "FF97A2B9";
                break;
        }
        return Color.parseColor(color);
    }

    @Override
    public void bindData(CommonViewHolder holder, BeanOrder bean, int i) {
        // str_order_number is a format string that receives orderNum. orderType 2 hides the
        // position row, and any other type shows it.
        holder.setText(R.id.tv_device_num, mContext.getString(R.string.str_order_number, bean.orderNum))
                .setText(R.id.tv_order_type, bean.orderTypeDesc)
                .setText(R.id.tv_install_pos, bean.installAddress)
                .setText(R.id.tv_position, bean.installJzwmc)
                .setText(R.id.tv_order_time, bean.createTimeDesc)
                .setText(R.id.tv_order_desc, bean.orderDesc)
                .setText(R.id.tv_status, bean.handlerStateDesc)
                .setViewVisibility(R.id.rl_position, bean.orderType == 2 ? View.GONE : View.VISIBLE);

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // SRC_IN keeps the background's shape and paints it in the state color, so the badge color
        // follows handlerState.
        tvStatus.getBackground().setColorFilter(getStatusBgColor(bean.handlerState), PorterDuff.Mode.SRC_IN);

        // Only taps do something; long presses are ignored.
        holder.setCommonClickListener(new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int i) {
                ActivityWorkOrderDetail.jump(mContext, bean);
            }

            @Override
            public void onItemLongClickListener(int i) {

            }
        });
    }
}
