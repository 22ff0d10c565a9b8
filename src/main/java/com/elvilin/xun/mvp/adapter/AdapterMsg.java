/*
 * Lists incoming requests as rows with a mobile number and a time. Pending requests show accept
 * and reject buttons, and handled ones show a fixed status text instead. onCreateViewHolder
 * inflates a row, and the ViewHolder binds its views through ButterKnife. onBindViewHolder fills
 * the row from the MsgBean at that position and sends button taps to the one registered listener.
 * The adapter never changes a bean's state itself: the listener has to update the data and refresh
 * the list.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.MsgBean;

import java.util.List;

public class AdapterMsg extends RecyclerView.Adapter<AdapterMsg.ViewHolder> {
    private Context mContext;
    private List<MsgBean> mDatas;
    /**
     * The two flags below are set only through their setters, and each setter redraws every row
     * with notifyDataSetChanged.
     */
    private boolean isUpdate = false;
    private boolean isSelectAll = false;

    /**
     * Can stay null; both button handlers check for that before calling it.
     */
    private OnLongItemClickListener onLongItemClickListener;

    public AdapterMsg(Context mContext, List<MsgBean> mDatas) {

        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // The row count always follows the size of the list that the caller passed in. Changes to
        // that list only appear after a notify call.
        return mDatas.size();
    }

    public boolean isUpdate() {
        return isUpdate;
    }


    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        notifyDataSetChanged();
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final AdapterMsg.ViewHolder holder, final int position) {
        final MsgBean msgBean = mDatas.get(position);
        holder.user.setText(msgBean.getMobile());
        holder.tvTime.setText(msgBean.getCreated_at());
        // States 3 and 4 each hide both buttons and show a fixed status string. Any other state,
        // such as 0, shows the two buttons and hides the status text. Every branch sets all three
        // views, so a reused holder does not keep a previous row's layout.
        if (msgBean.getState() == 3) {
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvConfirm.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(R.string.str_accept_ard);
        } else if (msgBean.getState() == 4) {
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvConfirm.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(R.string.str_ingor);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvConfirm.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on each bind, so they capture this position's msgBean. A
        // recycled holder therefore reports the bean that is shown now. The codes passed are the
        // same as the states checked above: a confirm tap sends 3 and a cancel tap sends 4.
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onClikc(msgBean, 3);
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onClikc(msgBean, 4);
                }
            }
        });
    }

    @NonNull
    @Override
    public AdapterMsg.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with the parent so that its layout params apply, but it is not
        // attached, because RecyclerView adds it to the list itself.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg, viewGroup, false);
        return new AdapterMsg.ViewHolder(view);
    }

    /**
     * The non-static inner class keeps a reference to the adapter. The constructor binds its
     * fields from the row view through ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user)
        TextView user;
        @BindView(R.id.iv_time)
        ImageView ivTime;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.id_item_my_love_line)
        View idItemMyLoveLine;
        @BindView(R.id.tvCancel)
        TextView tvCancel;
        @BindView(R.id.tvAccept)
        TextView tvConfirm;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the button taps, with the bean of the tapped row.
     */
    public interface OnLongItemClickListener {
        void onClikc(MsgBean msgBean, int type); // 3:接受  4：拒绝

        void onLongClick(int position);
    }
}
