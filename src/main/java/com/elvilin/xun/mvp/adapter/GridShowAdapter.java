/*
 * Shows a grid of images given as file ids, each turned into a download URL on the file server,
 * and opens a full preview when one is tapped. The adapter keeps two parallel lists: the ids it
 * binds from and imageSelectList, the ImageItems handed to the preview. A tapped position indexes
 * both, so setData rebuilds the preview list whenever ids are added.
 */
package com.elvilin.xun.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvilin.framework.frame.SystemManager;
import com.elvilin.framework.system.SystemImageLoader;
import com.elvilin.framework.util.GlideImageLoader;
import com.elvilin.ui.adapter.CommonRecycleAdapter;
import com.elvilin.ui.adapter.CommonViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.utils.ImagePickerUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class GridShowAdapter extends CommonRecycleAdapter<String> {

    /**
     * Holds one ImageItem per id, in the same order as the bound ids, so a row's position is also
     * its index in the preview.
     */
    ArrayList<ImageItem> imageSelectList;
    public GridShowAdapter(Context c, List<String> dataList) {
        super(c, dataList, R.layout.item_image_show);
        //加载图片加载类
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        imageSelectList = new ArrayList<ImageItem>();
        for (String fileId : dataList) {
            ImageItem imageItem = new ImageItem();
            // For the id "abc", the path is Profile.URL_FILE_SERVER followed by
            // "/download?fileId=abc", the same URL that bindData loads.
            imageItem.path = Profile.URL_FILE_SERVER + "/download?fileId=" + fileId;
            imageSelectList.add(imageItem);
        }
    }

    @Override
    public void bindData(CommonViewHolder holder, String dataBean, int position) {
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        //开始加载
        SystemManager.getInstance().getSystem(SystemImageLoader.class).displayImage(mContext, iv, Profile.URL_FILE_SERVER + "/download?fileId=" + dataBean);
        //设置点击事件
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity or this cast fails on tap; position is the one
                // captured when the row was bound.
                ImagePickerUtils.jumpPreview((Activity) mContext, imageSelectList, position, false);
            }
        });
    }

    /**
     * New ids are appended to mDataList. The preview list is then rebuilt from all of them, so
     * positions still index it.
     */
    public void setData(List<String> imageItems){
        mDataList.addAll(imageItems);
        imageSelectList.clear();
        for (String fileId : mDataList) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = Profile.URL_FILE_SERVER + "/download?fileId=" + fileId;
            imageSelectList.add(imageItem);
        }
        this.notifyDataSetChanged();
    }
}
