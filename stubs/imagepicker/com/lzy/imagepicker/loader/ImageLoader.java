/*
 * STAND-IN for ImagePicker, which no registry serves: takes a photo with the system camera and
 * previews the chosen images, deleting one at a time.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows a picture.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
