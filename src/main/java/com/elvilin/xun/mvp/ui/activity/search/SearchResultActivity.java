/*
 * Shows the activity_search_result layout and nothing more. jump() starts it with a plain explicit
 * Intent that carries no extras, and onCreate only sets that layout.
 */
package com.elvilin.xun.mvp.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;

public class SearchResultActivity extends BaseActivity {

    public static void jump(Context context) {
        context.startActivity(new Intent(context, SearchResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
    }
}
