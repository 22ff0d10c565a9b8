/*
 * Gives a ListView adapter's getView a reusable row. get either inflates a new row and stores the
 * holder in its tag, or takes the holder back from a recycled convertView. Child views are found
 * once per id and cached. The setters return the holder for chaining, and getConvertView is the
 * view getView should return.
 */
package com.elvilin.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A ListView row that keeps its views, reused through the row's tag.
 */
public class ViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row comes back as convertView.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // position is not used; the cast assumes convertView came from this class with the same
        // layoutId, because a recycled row is never re-inflated.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    private View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // Searched only on a cache miss; a missing id stays null and is searched for again
            // next time.
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public ViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }
}
