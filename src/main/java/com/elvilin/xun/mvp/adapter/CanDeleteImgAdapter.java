/*
 * Shows the picked ImageItems as RecyclerView items, each loaded through ImagePicker's image
 * loader with a delete icon, and adds one add tile after them while fewer than mMax images are
 * held. Taps are only forwarded: the image and delete listeners get the item's position, and the
 * caller changes the list and calls setDatas. The add tile is the item whose position equals the
 * image count.
 */
package com.elvilin.xun.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvilin.xun.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * The chosen pictures, each with a delete button, then an add tile while fewer than max are
 * chosen.
 */
public class CanDeleteImgAdapter extends RecyclerView.Adapter<CanDeleteImgAdapter.ViewHolder> {

    public interface OnImgClickListener {
        /**
         * isAddItem is true when the add tile was tapped rather than an image.
         */
        boolean onClick(int position, boolean isAddItem);
    }

    public interface OnDeleteClickListener {
        boolean onDelete(int position);
    }

    /**
     * The caller's list, kept by reference; setDatas swaps it for another and redraws everything.
     */
    private ArrayList<ImageItem> mImages;
    private final Activity mActivity;
    private final int mMax;
    private OnImgClickListener mOnImgClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;

    public CanDeleteImgAdapter(ArrayList<ImageItem> images, Activity activity, int max) {
        mImages = images;
        mActivity = activity;
        mMax = max;
    }

    public void setDatas(ArrayList<ImageItem> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        mOnImgClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With max 9, for example, 3 images give 4 items with the add tile last, while 9 images
        // give 9 items and no tile.
        return mImages.size() < mMax ? mImages.size() + 1 : mImages.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_can_delete_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Index size exists only while size < mMax, so when the list is full no position is
        // treated as the add tile.
        final boolean isAddItem = position == mImages.size();
        // Reset on every bind because holders are reused: a tile recycled as an image row gets its
        // delete button back.
        holder.mIvDelete.setVisibility(isAddItem ? View.GONE : View.VISIBLE);
        if (isAddItem) {
            holder.mIvImage.setImageResource(R.drawable.icon_add_picture);
        } else {
            // The two zeros are the width and height handed to the loader.
            ImagePicker.getInstance().getImageLoader().displayImage(mActivity, mImages.get(position).path, holder.mIvImage, 0, 0);
        }
        holder.mIvImage.setOnClickListener(v -> {
            if (mOnImgClickListener != null) {
                // The position is read at click time and can be NO_POSITION while an update is
                // pending; isAddItem is the value captured at bind time.
                mOnImgClickListener.onClick(holder.getAdapterPosition(), isAddItem);
            }
        });
        holder.mIvDelete.setOnClickListener(v -> {
            if (mOnDeleteClickListener != null) {
                // The boolean result is ignored; the adapter changes nothing itself, so the caller
                // must update the list.
                mOnDeleteClickListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvImage;
        final ImageView mIvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
