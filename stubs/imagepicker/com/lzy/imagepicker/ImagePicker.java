/*
 * STAND-IN for ImagePicker, which no registry serves: takes a photo with the system camera and
 * previews the chosen images, deleting one at a time.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePicker {

    private static final ImagePicker mInstance = new ImagePicker();

    private ImageLoader mImageLoader;
    private int mSelectLimit = 9;
    private File mTakeImageFile;

    public static ImagePicker getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    /**
     * Opens the system camera, which writes the photo to getTakeImageFile().
     */
    public void takePicture(Activity activity, int requestCode) {
        File dir = new File(activity.getFilesDir(), "camera");
        dir.mkdirs();
        mTakeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mTakeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public File getTakeImageFile() {
        return mTakeImageFile;
    }

    /**
     * Tells the gallery of a new picture.
     */
    public static void galleryAddPic(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
