package com.elvilin.xun.utils;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;

public class ImagePickerUtils {

    /**
     * Opens the images at position. forResult: the caller takes back the images left after
     * deleting, as request 1005; otherwise the preview only shows them.
     */
    public static void jumpPreview(Activity activity, ArrayList<ImageItem> images, int position, boolean forResult) {
        Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        if (forResult) {
            activity.startActivityForResult(intent, 1005);
        } else {
            activity.startActivity(intent);
        }
    }
}
