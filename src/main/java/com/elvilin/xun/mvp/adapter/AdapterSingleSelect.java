/*
 * Base for AdapterView adapters whose rows all use item_list. getView gets a ViewHolder for the
 * row from ViewHolder.get, then leaves the filling to the subclass's bindData with the item and
 * its position. A null list counts as empty.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvilin.ui.adapter.ViewHolder;
import com.elvilin.xun.R;

import java.util.List;

public abstract class AdapterSingleSelect<T> extends BaseAdapter {
    private List<T> mDatas;
    private Context mContext;

    public AdapterSingleSelect(Context context, List<T> listDatas) {
        mDatas = listDatas;
        mContext = context;
    }

    @Override
    public int getCount() {

        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {

        // With a list, an index outside it throws.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = ViewHolder.get(mContext, view, viewGroup, R.layout.item_list, i);

        bindData(holder, getItem(i), i);

        return holder.getConvertView();
    }

    public abstract void bindData(ViewHolder holder, T t, int i);
}
