/*
 * Shows a three-page first-run guide in a ViewPager and, when the user leaves it, records that the
 * guide has been seen and opens the next screen. onCreate builds a list of three ImageViews from
 * mImages and hands it to the adapter, but the adapter reads only the list's size. Each page it
 * shows is inflated from page_loading and filled in by position. The picture on the third page and
 * the skip area on every page both write the same two preferences, start MainActivity and finish
 * this activity. The loading screen reads isFirstEnter to choose between this guide and
 * MainActivity.
 */
package com.elvilin.xun.mvp.ui.activity.noble;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.activity.MainActivity;
import com.elvilin.xun.mvp.ui.activity.user.ActivityLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * App引导页
 */

public class ActivityGuide extends BaseActivity {
    /**
     * Three entries give the pager three pages, because the adapter's page count is this array's
     * length. The drawables themselves never appear on a page.
     */
    private static int[] mImages = new int[]{R.drawable.warning_img, R.drawable.warning_img, R.drawable.warning_img};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setStatusBar();

        // One LayoutParams object is shared by every image view in the loop.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        ImageView imageView;
        // The capacity of 3 matches the length of mImages.
        List<ImageView> mImageViews = new ArrayList<>(3);
        for (int i = 0, length = mImages.length; i < length; i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(mImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews.add(imageView);

            // Only the last view, at index length - 1 = 2, gets a listener. It marks the first
            // open as over and opens ActivityLogin.
            if (i == (length - 1)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesManager.getInstance().setFirstOpenOver();
                        Intent intent = new Intent(ActivityGuide.this, ActivityLogin.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        // The adapter keeps this list only to count pages.
        AdapterViewPager1 adapter = new AdapterViewPager1(mImageViews);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Creates pages on demand in instantiateItem and removes them in destroyItem. isViewFromObject
     * can compare by identity because instantiateItem returns the page view itself as its key.
     */
    class AdapterViewPager1 extends PagerAdapter {
        private List<ImageView> mImageViews;

        AdapterViewPager1(List<ImageView> views) {
            mImageViews = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view that instantiateItem returned, so the cast holds.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages; here the list always holds three views.
            return mImageViews == null ? 0 : mImageViews.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh layout is inflated each time the pager asks for a page, so page views are
            // not shared between positions.
            View itemView = View.inflate(mContext, R.layout.page_loading, null);

            TextView p_load_tv1 = itemView.findViewById(R.id.p_load_tv1);
            TextView p_load_tv2 = itemView.findViewById(R.id.p_load_tv2);
            TextView p_load_tv3 = itemView.findViewById(R.id.p_load_tv3);
            ImageView iv_dot1 = itemView.findViewById(R.id.iv_dot1);
            ImageView iv_dot2 = itemView.findViewById(R.id.iv_dot2);
            ImageView iv_dot3 = itemView.findViewById(R.id.iv_dot3);

            ImageView p_loading_iv = itemView.findViewById(R.id.p_loading_iv);
            RelativeLayout rl_skip = itemView.findViewById(R.id.rl_skip);

            // Each position sets the two headline texts, the caption, the picture and which of the
            // three dots shows as selected. For example, position 1 selects iv_dot2 and leaves the
            // other two unselected. A position above 2 would keep the layout's own texts and
            // images.
            if (position == 0) {
                p_load_tv1.setText("查看");
                p_load_tv2.setText("位置");
                p_load_tv3.setText("轻松知道亲友在哪里");
                p_loading_iv.setImageResource(R.drawable.guide_img_1);

                iv_dot1.setImageResource(R.drawable.guide_dot_select);
                iv_dot2.setImageResource(R.drawable.guide_dot_unselect);
                iv_dot3.setImageResource(R.drawable.guide_dot_unselect);
            } else if (position == 1) {
                p_load_tv1.setText("历史");
                p_load_tv2.setText("轨迹");
                p_load_tv3.setText("查看历史轨迹 守护Ta的安全");
                p_loading_iv.setImageResource(R.drawable.guide_img_2);

                iv_dot1.setImageResource(R.drawable.guide_dot_unselect);
                iv_dot2.setImageResource(R.drawable.guide_dot_select);
                iv_dot3.setImageResource(R.drawable.guide_dot_unselect);
            } else if (position == 2) {
                p_load_tv1.setText("查看");
                p_load_tv2.setText("位置");
                p_load_tv3.setText("轻松知道亲友在哪里");
                p_loading_iv.setImageResource(R.drawable.guide_img_3);
                // Only the last page's picture ends the guide when tapped, whereas the skip area
                // ends it from any page.
                p_loading_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesManager.getInstance().setFirstOpenOver();
                        SharedPreferencesManager.getInstance().saveIsFirstEnter(false);
                        Intent intent = new Intent(ActivityGuide.this, MainActivity.class);
                        startActivity(intent);
                        ActivityGuide.this.finish();
                    }
                });

                iv_dot1.setImageResource(R.drawable.guide_dot_unselect);
                iv_dot2.setImageResource(R.drawable.guide_dot_unselect);
                iv_dot3.setImageResource(R.drawable.guide_dot_select);
            }


            // Skip is wired on every page and does the same as tapping the last picture. It marks
            // the first open as over, saves isFirstEnter as false, opens MainActivity and closes
            // the guide.
            rl_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesManager.getInstance().setFirstOpenOver();
                    SharedPreferencesManager.getInstance().saveIsFirstEnter(false);
                    Intent intent = new Intent(ActivityGuide.this, MainActivity.class);
                    startActivity(intent);
                    ActivityGuide.this.finish();
                }
            });
            // The page must be added to the container before it is returned, or the pager has
            // nothing to display.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The pager matches a child view to its page by identity against the view that
            // instantiateItem returned.
            return view == object;
        }
    }
}
