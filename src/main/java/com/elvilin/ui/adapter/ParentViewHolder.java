package com.elvilin.ui.adapter;

import android.view.View;

/**
 * A group row of a GroupAdapter.
 */
public class ParentViewHolder extends ChildViewHolder {

    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
