/*
 * Lists saved search history entries from GreenDaoHelper, one text row each, and reports a tapped
 * entry's text to the registered listener. The list is fetched in the constructor and replaced
 * wholesale by notifyAdapterChange, which callers must invoke after the stored history changes.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.HistorySearchBean;
import com.elvilin.xun.utils.GreenDaoHelper;

import java.util.List;

public class AdapterHistorySearch extends RecyclerView.Adapter<AdapterHistorySearch.ViewHolder> {
    private List<HistorySearchBean> mData;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(String content);
    }

    public AdapterHistorySearch(Context context) {
        this.mContext = context;

        // Loaded once here; later edits to the stored history are not seen until
        // notifyAdapterChange runs.
        mData = GreenDaoHelper.getInstance().getHistory();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        // A null history list counts as zero rows instead of failing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public void notifyAdapterChange() {
        // Replaces the list reference with a fresh query result, then redraws every row.
        mData = GreenDaoHelper.getInstance().getHistory();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        HistorySearchBean bean = mData.get(position);
        viewHolder.mTvContent.setText(bean.content);

        // Only the text view is clickable. The listener gets the bean's content string, and
        // nothing happens if none is set.
        viewHolder.mTvContent.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean.content);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied,
        // and the RecyclerView's layout manager gives the row default layout params.
        View inflate = View.inflate(mContext, R.layout.item_searh_history, null);

        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
