/*
 * STAND-IN for ImagePicker, which no registry serves: takes a photo with the system camera and
 * previews the chosen images, deleting one at a time.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows the images one at a time; a tap on the picture shows the next, delete removes the shown
 * one. Back hands the remaining images back with result 1005.
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImages;
    private int mPosition;
    private ImageView mImage;
    private TextView mTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        mPosition = getIntent().getIntExtra("selected_image_position", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        layout.addView(mTitle);
        mImage = new ImageView(this);
        mImage.setOnClickListener(v -> show(mPosition + 1));
        layout.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            mImages.remove(mPosition);
            if (mImages.isEmpty()) {
                onBackPressed();
            } else {
                show(mPosition);
            }
        });
        layout.addView(delete);
        setContentView(layout);
        show(mPosition);
    }

    private void show(int position) {
        mPosition = position % mImages.size();
        mTitle.setText((mPosition + 1) + "/" + mImages.size());
        ImagePicker.getInstance().getImageLoader().displayImage(this, mImages.get(mPosition).path, mImage, 0, 0);
    }

    @Override
    public void onBackPressed() {
        setResult(1005, new Intent().putExtra("extra_image_items", mImages));
        finish();
    }
}
