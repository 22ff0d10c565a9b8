/*
 * Converts between lists of uploaded file ids and the comma-joined strings the servers keep, and
 * copies a picture into the app cache. getUpLoadStr and getImagesStr reverse each other for ids
 * without commas or surrounding spaces.
 */
package com.elvilin.xun.utils;

import android.text.TextUtils;

import com.elvilin.xun.app.CustomApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picture ids as the servers keep them: the ids of one item's files, joined by commas.
 */
public class ImageUtils {

    /**
     * Joins ids in list order, e.g. files a and b give "a,b"; a null list gives "".
     */
    public static String getUpLoadStr(List<BeanUploadFile> files) {
        List<String> ids = new ArrayList<>();
        if (files != null) {
            for (BeanUploadFile file : files) {
                ids.add(file.fileId);
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Splits on commas, trims, and drops blanks: "a, ,b," gives [a, b]; null or "" gives an empty
     * list.
     */
    public static List<String> getImagesStr(String ids) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            for (String id : Arrays.asList(ids.split(","))) {
                if (!TextUtils.isEmpty(id.trim())) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    /**
     * Copies a picture into the app's cache under fileName and returns the copy's path.
     */
    public static String pictureSaveToCache(String path, String fileName) throws Exception {
        File target = new File(CustomApplication.getContext().getCacheDir(), fileName);
        // Opening the output would truncate the file before it is read, so copying a file onto
        // itself returns the path unchanged.
        if (target.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            return path;
        }
        // Overwrites any cached file of the same name; errors reach the caller, and both streams
        // close either way.
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target.getAbsolutePath();
    }
}
