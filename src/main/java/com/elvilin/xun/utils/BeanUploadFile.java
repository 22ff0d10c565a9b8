package com.elvilin.xun.utils;

/**
 * One uploaded file, as the file server answers it.
 */
public class BeanUploadFile {
    public String fileId;
    public String fileName;
}
