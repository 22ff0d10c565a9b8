/*
 * Shows a list of BeanCamera records in a RecyclerView, one item_camera row each. onBindViewHolder
 * fills each row from the bean at its position and reads two adapter-wide flags: isUpdate shows or
 * hides the selection column, and isSelectAll sets every row's selection icon alike. Both setters
 * redraw all rows. Long presses on a row's right-hand area go to the registered listener by
 * position.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.model.bean.BeanDevice;

import java.util.List;

public class AdapterCamera extends RecyclerView.Adapter<AdapterCamera.ViewHolder> {
    private List<BeanCamera> mDatas;
    private Context mContext;
    private OnLongItemClickListener onLongItemClickListener;
    /**
     * Adapter-wide edit mode; changing it through setUpdate rebinds every row.
     */
    private boolean isUpdate = false;
    /**
     * One selection state applied to all rows; no per-row selection is kept here.
     */
    private boolean isSelectAll = false;

    public interface OnLongItemClickListener {
        void onLongClick(int position);
        void onClikc(BeanDevice beanDevice);
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
        notifyDataSetChanged();
    }

    public AdapterCamera(Context mContext, List<BeanCamera> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener listener) {
        onLongItemClickListener = listener;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mDatas is the list the constructor received, assigned without copying, so outside
        // changes to it only show after a notify call.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        BeanCamera beanDevice = mDatas.get(position);

        // The row title is bh behind a fixed label prefix; ip and xh fill the next two text views.
        viewHolder.mTvDeviceName.setText("编号：" + beanDevice.bh);
        viewHolder.mTvDeviceSn.setText(beanDevice.ip);
        viewHolder.mTvDeviceAddress.setText(beanDevice.xh);
        // A null or empty remark hides the whole note row instead of showing a blank one.
        if (TextUtils.isEmpty(beanDevice.remark)) {
            viewHolder.mLlNote.setVisibility(View.GONE);
        } else {
            viewHolder.mLlNote.setVisibility(View.VISIBLE);
        }

        viewHolder.mTvNote.setText(beanDevice.remark);
        // Edit mode shows the selection column; select-all marks every row.
        viewHolder.mLlLeft.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        viewHolder.mIvSelectLable.setSelected(isSelectAll);


        // The listener receives the position captured at bind time, and nothing happens if no
        // listener is set. Returning false reports the long press as not consumed.
        viewHolder.mLlRight.setOnLongClickListener(view -> {
            if (onLongItemClickListener != null) {
                onLongItemClickListener.onLongClick(position);
            }
            return false;
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_camera, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_lable)
        ImageView mIvSelectLable;
        @BindView(R.id.ll_left)
        LinearLayout mLlLeft;
        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.tv_device_sn)
        TextView mTvDeviceSn;
        @BindView(R.id.tv_device_address)
        TextView mTvDeviceAddress;
        @BindView(R.id.tv_note)
        TextView mTvNote;
        @BindView(R.id.ll_right)
        LinearLayout mLlRight;
        @BindView(R.id.ll_note)
        LinearLayout mLlNote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
