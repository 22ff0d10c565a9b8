package com.elvilin.xun.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvilin.xun.R;

import butterknife.ButterKnife;

/**
 * The empty state of a list: a picture and up to two lines of hint.
 */
public class ViewNoData extends LinearLayout {

    TextView mTvHint1;
    TextView mTvHint2;
    View mViewPicture;

    public ViewNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        ButterKnife.bind(this);
    }

    public void setHint1(String hint) {
        mTvHint1.setText(hint);
    }
}
