/*
 * Wraps a RecyclerView row and caches each child view found by id in a SparseArray, so binding the
 * same row again skips findViewById. The setters return the holder so calls can be chained. The
 * click hook reports the row's position at click time, not at bind time.
 */
package com.elvilin.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row of a CommonRecycleAdapter: finds its views once and sets them in chains.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }

    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        // A null from the cache means the id is looked up again; an id missing from the row stays
        // null and is searched for on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public CommonViewHolder setViewVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public void setCommonClickListener(final onItemCommonClickListener listener) {
        // getAdapterPosition is read when the click happens, so a row that shifted after binding
        // reports where it now is; it is NO_POSITION while an update is pending.
        itemView.setOnClickListener(v -> listener.onItemClickListener(getAdapterPosition()));
        itemView.setOnLongClickListener(v -> {
            listener.onItemLongClickListener(getAdapterPosition());
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }
}
