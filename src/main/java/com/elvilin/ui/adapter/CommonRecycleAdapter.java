/*
 * Backs a RecyclerView with one item list and one row layout. Every row is inflated from mLayoutId
 * into a CommonViewHolder, and onBindViewHolder hands the item at that position to the subclass's
 * bindData. update and addList change the same list object the constructor received, then redraw
 * every row with notifyDataSetChanged.
 */
package com.elvilin.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows all come from one layout; subclasses fill a row in bindData.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context mContext;
    protected List<T> mDataList;
    private final int mLayoutId;

    public CommonRecycleAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and update never meet null; a non-null
        // list is kept by reference, so update clears the caller's own list.
        mDataList = data == null ? new ArrayList<>() : data;
        mLayoutId = layoutId;
    }

    public abstract void bindData(CommonViewHolder holder, T data, int pos);

    /**
     * Replaces the rows; null leaves none.
     */
    public void update(List<T> data) {
        mDataList.clear();
        addList(data);
    }

    /**
     * Appends rows, as a page loaded after the last does.
     */
    public void addList(List<T> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        // Called even when data is null, so update(null) still redraws the now empty list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // so the layout's own layout params are applied.
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindData(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
