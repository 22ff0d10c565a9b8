/*
 * Holds one GroupAdapter row and stores itself in the row's tag, so a recycled row gives back the
 * same holder; each setter looks up its view by id on every call.
 */
package com.elvilin.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * A child row of a GroupAdapter.
 */
public class ChildViewHolder {

    final View itemView;

    public ChildViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public void setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    public void setBackgroundRes(int id, int resId) {
        itemView.findViewById(id).setBackgroundResource(resId);
    }
}
