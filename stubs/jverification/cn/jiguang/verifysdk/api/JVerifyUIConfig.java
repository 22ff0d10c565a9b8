/*
 * STAND-IN for the one-tap sign-in SDK, a sign-in service that is not here. One-tap is never
 * available: every attempt answers a failure code, so the app takes its own SMS log-in path.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;

/**
 * The look of the one-tap page; the stand-in shows no page, so it keeps nothing.
 */
public class JVerifyUIConfig {

    public static class Builder {
        public Builder setStatusBarColorWithNav(boolean b) { return this; }
        public Builder setStatusBarDarkMode(boolean b) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setPrivacyState(boolean state) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setLoadingView(View view, Animation animation) { return this; }
        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
