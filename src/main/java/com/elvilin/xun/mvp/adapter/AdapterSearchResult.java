/*
 * Lists devices in a RecyclerView with a selection mode in which each row shows a mark on its
 * left. isUpdate is that mode: a long press turns it on and selects the pressed device, setUpdate
 * sets it and rebinds, and each bind shows or hides the mark area from it. Selection is kept in
 * each BeanDevice's isSelect field, so it survives rebinding, and setSelectAll changes it for the
 * whole list. Status text color follows sprayRunState, and row taps go to the
 * OnLongItemClickListener.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanDevice;

import java.util.List;

public class AdapterSearchResult extends RecyclerView.Adapter<AdapterSearchResult.ViewHolder> {

    private Context mContext;
    private List<BeanDevice> mDatas;
    private boolean isUpdate = false;

    private OnLongItemClickListener onLongItemClickListener;

    public AdapterSearchResult(Context mContext, List<BeanDevice> mData) {

        this.mDatas = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * True once selection mode is on, whether set by setUpdate or by a long press.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener lp) {
        this.onLongItemClickListener = lp;
    }

    /**
     * onLongClick fires on a long press before selection mode starts. onClikc receives the tapped
     * device.
     */
    public interface OnLongItemClickListener {
        void onLongClick();

        void onClikc(BeanDevice device);
    }

    /**
     * Marks every device selected or not and rebinds all rows so the selection marks refresh.
     */
    public void setSelectAll(boolean isSelectAll) {
        for (BeanDevice d : mDatas) {
            d.isSelect = isSelectAll;
        }
        notifyDataSetChanged();
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        BeanDevice device = mDatas.get(i);
        viewHolder.mTvDeviceAddress.setText(device.installAddress);
        viewHolder.mTvDeviceSn.setText(device.deviceVersion);
        viewHolder.mTvDeviceStatus.setText(device.sprayRunStateDesc);
        viewHolder.mTvDeviceName.setText("设备编号:" + device.deviceNum);
        viewHolder.mIvSelectLable.setSelected(device.isSelect);

        // Only the pressed row shows its mark here. Other rows show theirs on their next bind,
        // since nothing is notified.
        viewHolder.mLlRight.setOnLongClickListener(view -> {

            if(onLongItemClickListener!=null){
                onLongItemClickListener.onLongClick();
            }
            viewHolder.mLlLeft.setVisibility(View.VISIBLE);
            isUpdate = true;
            device.isSelect = true;
            viewHolder.mIvSelectLable.setSelected(true);
            return true;
        });

        // A plain tap only forwards the device and leaves its selection unchanged.
        viewHolder.mLlRight.setOnClickListener(view -> {

            if(onLongItemClickListener!=null){
                onLongItemClickListener.onClikc(device);
            }

        });

        // Tapping the mark flips the device's selection and updates just this row.
        viewHolder.mIvSelectLable.setOnClickListener(view -> {

            device.isSelect = !device.isSelect;
            viewHolder.mIvSelectLable.setSelected(device.isSelect);

        });


        // Set on every bind because recycled rows keep the visibility of their last item.
        viewHolder.mLlLeft.setVisibility(isUpdate ? View.VISIBLE : View.GONE);

        String statusColor;

        // States 0 to 4 each have their own color. Any other value, including negative ones, uses
        // the default.
        switch (device.sprayRunState) {

            case 0:
                statusColor = "#4BD2AE";
                break;
            case 1:
                statusColor = "#8B3E63";
                break;
            case 2:
                statusColor = "#EB8B55";
                break;
            case 3:
                statusColor = "#616161";
                break;
            case 4:
                statusColor = "#DD3123";
                break;
            default:
                statusColor = "#FE063F";
                break;
        }

        viewHolder.mTvDeviceStatus.setTextColor(Color.parseColor(statusColor));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_searh_result, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_left)
        LinearLayout mLlLeft;
        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.tv_device_status)
        TextView mTvDeviceStatus;
        @BindView(R.id.tv_device_sn)
        TextView mTvDeviceSn;
        @BindView(R.id.tv_device_address)
        TextView mTvDeviceAddress;
        @BindView(R.id.ll_right)
        LinearLayout mLlRight;
        @BindView(R.id.iv_select_lable)
        ImageView mIvSelectLable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the fields through AdapterSearchResult$ViewHolder_ViewBinding, and throws if
            // the layout lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
