/*
 * Feeds an ExpandableListView from two parallel lists: mGroups holds the groups, and mChilds
 * holds, at the same index, that group's children. Group and child rows are inflated from their
 * own layouts, reused through the holder stored in the view's tag, and filled by the subclass's
 * bindParentData and bindChildData. Ids are plain positions, so hasStableIds reports false.
 */
package com.elvilin.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Groups with their children for an ExpandableListView, each kind of row from its own layout.
 */
public abstract class GroupAdapter<P, C> extends BaseExpandableListAdapter {

    protected final Context mContext;
    protected final List<P> mGroups;
    /**
     * Needs one inner list per group, in group order; getChildrenCount and getChild index it by
     * group position, so a shorter outer list throws IndexOutOfBoundsException.
     */
    protected final List<List<C>> mChilds;
    private final int mParentLayout;
    private final int mChildLayout;

    public GroupAdapter(Context context, @NonNull List<P> groups, @NonNull List<List<C>> childs,
                        @LayoutRes int parentLayout, @LayoutRes int childLayout) {
        mContext = context;
        mGroups = groups;
        mChilds = childs;
        mParentLayout = parentLayout;
        mChildLayout = childLayout;
    }

    public abstract void bindParentData(ParentViewHolder holder, P parentData, int parentPosition, boolean isExpanded);

    public abstract void bindChildData(ChildViewHolder holder, C childData, int groupPosition, int childPosition, boolean isLastChild);

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChilds.get(groupPosition).size();
    }

    @Override
    public P getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return mChilds.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are unique only within a group: the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast assumes convertView was made by this method, whose ParentViewHolder constructor
        // put the holder in the tag.
        ParentViewHolder holder = convertView == null
                ? new ParentViewHolder(LayoutInflater.from(mContext).inflate(mParentLayout, parent, false))
                : (ParentViewHolder) convertView.getTag();
        // Runs on every call, reused rows included, so the subclass must set every view it
        // touches, the expanded state among them.
        bindParentData(holder, getGroup(groupPosition), groupPosition, isExpanded);
        return holder.itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same reuse as group rows, with ChildViewHolder taken from the tag of a recycled child
        // row.
        ChildViewHolder holder = convertView == null
                ? new ChildViewHolder(LayoutInflater.from(mContext).inflate(mChildLayout, parent, false))
                : (ChildViewHolder) convertView.getTag();
        // isLastChild lets the subclass style the final row of a group differently.
        bindChildData(holder, getChild(groupPosition, childPosition), groupPosition, childPosition, isLastChild);
        return holder.itemView;
    }
}
