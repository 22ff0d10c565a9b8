/*
 * Supplies a RecyclerView with one row per FriendBean in the given list, each row inflated from
 * the item_guide layout and wrapped in a ViewHolder that ButterKnife binds. The row count is read
 * from the list on each call, so changes to the list appear only after the adapter is notified.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.FriendBean;

import java.util.List;

public class AdpterGuide extends RecyclerView.Adapter<AdpterGuide.ViewHolder> {

    private Context mContext;
    private List<FriendBean> mDatas;
    private OnNextClickListener listener;

    /**
     * The list is kept by reference, not copied, so getItemCount reflects whatever the caller
     * later adds to or removes from it.
     */
    public AdpterGuide(Context mContext, List<FriendBean> mDatas) {
        super();
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //接口回调
    public interface OnNextClickListener {
        void onNextClick(int vPos);
    }

    /**
     * Only one listener is stored; a later call replaces the earlier one, and passing null clears
     * it.
     */
    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Inflating with attachToRoot set to false lets the RecyclerView attach the row itself, while
     * parent still supplies the layout params.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //设置 item 的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guide, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);


        }

    }
}
