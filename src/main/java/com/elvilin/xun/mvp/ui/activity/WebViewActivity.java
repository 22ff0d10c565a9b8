/*
 * Picks a title and content from the integer TAG extra: 2 means the privacy policy, 3 the
 * account-deletion agreement, and any other value, including a missing extra, the user agreement.
 * Only the privacy policy can load a remote page; every other case renders an HTML string
 * resource.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;

/**
 * Shows the user agreement, the privacy policy or the account-deletion agreement, chosen by the
 * "TAG" extra. The privacy policy comes from the address the server's config gives, when it
 * gives one.
 */
public class WebViewActivity extends BaseActivity {

    public static final int TAG_USER_AGREEMENT = 1;
    public static final int TAG_PRIVACY_POLICY = 2;
    public static final int TAG_DESTROY_XIEYI = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setStatusBar();
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);
        int tag = getIntent().getIntExtra("TAG", TAG_USER_AGREEMENT);
        String privacyUrl = SharedPreferencesManager.getInstance().getPrivacyUrl();
        if (tag == TAG_PRIVACY_POLICY) {
            title.setText(R.string.str_privacy_policy);
            // A null or empty address falls through to the bundled privacy text below.
            if (!TextUtils.isEmpty(privacyUrl)) {
                webView.loadUrl(privacyUrl);
                // Returning here skips the string resource, so the web view loads only one source.
                return;
            }
        } else {
            title.setText(tag == TAG_DESTROY_XIEYI ? R.string.str_destroy_agreement : R.string.str_user_agreement);
        }
        // For example, tag 2 with no stored address gives str_privacy_policy_text, and tag 7 gives
        // str_user_agreement_text.
        int text = tag == TAG_PRIVACY_POLICY ? R.string.str_privacy_policy_text
                : tag == TAG_DESTROY_XIEYI ? R.string.str_destroy_agreement_text : R.string.str_user_agreement_text;
        webView.loadDataWithBaseURL(null, getString(text), "text/html", "UTF-8", null);
    }
}
