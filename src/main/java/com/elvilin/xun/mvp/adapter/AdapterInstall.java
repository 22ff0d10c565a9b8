/*
 * Shows device installation records as list rows, each with a status badge, the device number, the
 * building, the time and the install address. The constructor stores a type flag that decides
 * whether the badge is shown at all. For each row, bindData fills the texts, tints the badge from
 * the record's approveState, and sets a tap listener that opens the device detail screen for that
 * record's id.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvilin.ui.adapter.CommonRecycleAdapter;
import com.elvilin.ui.adapter.CommonViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;

import java.util.List;

/**
 * <pre>
 *    desc   : 安装信息列表
 * </pre>
 */
public class AdapterInstall extends CommonRecycleAdapter<BeanDevice>{

    /**
     * The value comes from the constructor: 0 hides the status badge on every row, and any other
     * value shows it.
     */
    private int mType = -1;

    public AdapterInstall(Context context, int type, List<BeanDevice> data) {
        // The row layout is fixed here; the superclass takes care of inflating it and of calling
        // bindData for each item in data.
        super(context, data, R.layout.item_install);
        mType = type;
    }

    /**
     * Badge tint for approveState: 0, 1 and 2 each map to a fixed opaque colour, any other to grey.
     */
    private static int getStatusBgColor(int status) {
        // The grey default stays in place for every status outside 0 to 2, and also for the -1
        // that bindData passes when approveState is empty.
        String color = "#FF999999";
        switch (status) {
            case 0:
                color = "#FFF48921";
                break;
            case 1:
                color = "#FF74E439";
                break;
            case 2:
                color = "#FFF42121";
        }
        return Color.parseColor(color);
    }

    @Override
    public void bindData(CommonViewHolder holder, final BeanDevice data, int pos) {
        // The chained setters fill the row from the bean's fields. The device number goes through
        // a format string, so only that text is formatted and the others are shown as they are.
        holder.setText(R.id.tv_status, data.approveStateDesc)
                .setText(R.id.tv_device_num, mContext.getString(R.string.str_device_number, data.deviceNum))
                .setText(R.id.tv_building_name, data.installJzwmc)
                .setText(R.id.tv_install_time, data.createTimeDesc)
                .setText(R.id.tv_install_pos, data.installAddress)
                .setViewVisibility(R.id.tv_status, mType == 0 ? View.GONE : View.VISIBLE);
        // The badge is tinted even when type 0 has hidden it, so its colour is already right if
        // the view is later reused with the badge showing.
        TextView tvStatus = holder.getView(R.id.tv_status);
        // An empty approveState takes the grey of an unknown one; other text must be a decimal
        // string. SRC_IN recolours the badge background but keeps its shape and transparency.
        tvStatus.getBackground().setColorFilter(getStatusBgColor(TextUtils.isEmpty(data.approveState) ? -1
                : Integer.valueOf(data.approveState)), PorterDuff.Mode.SRC_IN);
        // Only data.id is captured from the bound bean, so a tap opens the detail screen for the
        // record that was last bound to this holder.
        holder.setCommonClickListener(new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                ActivityDeviceDetail.jump(mContext,data.id);
            }

            // A long press on the row does nothing.
            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

}
