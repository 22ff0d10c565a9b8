/*
 * STAND-IN for ImagePicker, which no registry serves: takes a photo with the system camera and
 * previews the chosen images, deleting one at a time.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
