/*
 * Binds a two-level list through GroupAdapter, with BeanCity entries as both groups and children.
 * Parent rows show a name and an up or down arrow that follows their expanded state. Child rows
 * show a name and a selected or unselected icon taken from each bean's selected flag. clearSelect
 * resets that flag everywhere and redraws.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.elvilin.ui.adapter.ChildViewHolder;
import com.elvilin.ui.adapter.GroupAdapter;
import com.elvilin.ui.adapter.ParentViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanCity;

import java.util.List;

public class AdapterCity extends GroupAdapter<BeanCity, BeanCity> {
    public AdapterCity(Context context, @NonNull List<BeanCity> groupDatas, @NonNull List<List<BeanCity>> childDatas, @LayoutRes int parentResId, @LayoutRes int chidResId) {
        super(context, groupDatas, childDatas, parentResId, chidResId);
    }

    /**
     * Walks both the inherited group list and every child list, so the flag is cleared on parent
     * entries as well as on children.
     */
    public void clearSelect() {
        for (BeanCity bean : mGroups) {
            bean.selected = false;
        }

        for (List<BeanCity> childs : mChilds) {
            for (BeanCity bean : childs) {
                bean.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindChildData(ChildViewHolder holder, BeanCity childData, int groupPosition, int childPosition, boolean isLastChild) {
        holder.setText(R.id.tv_child_title, childData.name);
        // The icon reflects only this bean's own flag; nothing here changes the flags of sibling
        // entries.
        if (childData.selected) {
            holder.setBackgroundRes(R.id.iv_child_lable, R.drawable.icon_selected2);
        } else {
            holder.setBackgroundRes(R.id.iv_child_lable, R.drawable.icon_unselected);
        }
    }

    @Override
    public void bindParentData(ParentViewHolder holder, BeanCity parentData, int parentPosition, boolean isExpanded) {
        holder.setText(R.id.tv_parent_title, parentData.name);
        if (isExpanded) {
            holder.setBackgroundRes(R.id.iv_parent_lable, R.drawable.icon_up);
        } else {
            holder.setBackgroundRes(R.id.iv_parent_lable, R.drawable.icon_down);
        }
    }
}
