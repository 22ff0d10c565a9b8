/*
 * Shows a selectable list of TrackPoint names, with one row highlighted at a time. The selected
 * index is held in currentPos, which starts at 0, so the first row is highlighted before any tap.
 * A tap stores that row's position, redraws every row and hands the row's TrackPoint to the
 * listener. Each bind splits the name on a newline into a large line and a small line, then paints
 * the row as selected or normal by comparing its position with currentPos.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.TrackPoint;

import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {

    private Context mContext;
    private List<TrackPoint> mDatas;
    /**
     * Index of the highlighted row; only the tap handler set up in onBindViewHolder changes it.
     */
    private int currentPos;
    private OnLongItemClickListener onLongItemClickListener;
    private boolean isFree;

    /**
     * The list is kept by reference, so the row count and every bound row follow its current
     * contents.
     */
    public TrackAdapter(Context mContext, List<TrackPoint> mDatas, boolean isFree) {
        super();
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.isFree = isFree;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //接口回调
    public interface OnLongItemClickListener {
        void onLongClick(int vPos);
        void onClikc(TrackPoint trackPoint);
    }

    /**
     * Only one listener is kept, and the tap handler checks it for null before calling it.
     */
    public void setOnLongItemClickListener(OnLongItemClickListener listener) {
        this.onLongItemClickListener = listener;
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = mDatas.get(position).getName();
        // An empty name leaves the row blank.
        if (!TextUtils.isEmpty(name)){
            // A name like "25\nkm" shows "25" at 26sp above "km" at 11sp; a name without a newline
            // shows alone at 14sp, with the unit view set to GONE.
            if (name.contains("\n")){
                // A limit of -1 keeps trailing empty strings, so "25\n" still gives two parts
                // ("25" and ""), and index 1 exists; any parts after the second are not shown.
                String[] splitName = name.split("\n", -1);
                String bigName = splitName[0];
                String smallName = splitName[1];
                holder.tvName.setText(bigName);
                holder.tvUnit.setText(smallName);
                holder.tvName.setTextSize(26);
                holder.tvUnit.setTextSize(11);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvUnit.setVisibility(View.VISIBLE);
            }else{
                holder.tvName.setText(name);
                holder.tvName.setTextSize(14);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvUnit.setVisibility(View.GONE);
            }
        } else {
            holder.tvName.setText("");
            holder.tvUnit.setText("");
        }
        // Both branches set the background and both text colours, because holders are recycled and
        // would otherwise keep the previous row's state.
        // A tap selects the item and hands it to the listener.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so it follows
            // the row even after rows are inserted or removed without a rebind.
            currentPos = holder.getAdapterPosition();
            // A full refresh is needed because both the old and the new selected rows must be
            // rebound to swap their backgrounds and text colours.
            notifyDataSetChanged();
            if (onLongItemClickListener != null) {
                onLongItemClickListener.onClikc(mDatas.get(currentPos));
            }
        });
        if(currentPos == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_optimize_check);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvUnit.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }else {
            holder.itemView.setBackgroundResource(R.drawable.shape_optimize_normal);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.tvUnit.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //设置 item 的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.track_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The two fields are assigned directly by the generated binding class, so they must stay
     * visible within the package.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvUnit)
        TextView tvUnit;

        public ViewHolder(@NonNull View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
