/*
 * Runs the launch screen: it asks for privacy consent, then permissions, then forwards to the
 * guide or MainActivity. onCreate notes whether location permission was already held.
 * showPrivacyDialog then either shows the dialog or goes straight to checkPermissions, and
 * disagreeing finishes this activity. The permission callbacks decide how soon toMain leaves: at
 * once, or after a two-second timer that onDestroy disposes. onKeyDown swallows Back and Home key
 * presses.
 */
package com.elvilin.xun.mvp.ui.activity.noble;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.activity.MainActivity;
import com.elvilin.xun.mvp.ui.dialog.PrivacyDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityLoading extends BaseActivity {
    private boolean aleardyHasPer = false;
    private boolean reForeground;

    private void showPrivacyDialog() {
        // Consent is asked for only until it is saved as agreed; after that, later launches go
        // straight to checkPermissions.
        if (!SharedPreferencesManager.getInstance().isAgreePrivacy()) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setOnAgreeClickListener(new PrivacyDialog.OnAgreeClickListener() {
                @Override
                public void onClickAgree() {
                    SharedPreferencesManager.getInstance().saveIsAgreePrivacy(true);
                    checkPermissions();
                }

                @Override
                public void onClickDisAgree() {
                    finish();
                }
            });
            dialog.show();
        } else {
            checkPermissions();
        }
    }

    /**
     * @param state 0 立即跳转  其他 延迟2秒后跳转
     */
    private void toMain(int state) {
        Log.e("toMain", "toMain");
        if (state == 0) {
            // isFirstEnter picks the guide. ActivityGuide saves it as false when the user leaves
            // through skip or the last page.
            if (SharedPreferencesManager.getInstance().isFirstEnter()) {
                Intent guideIntent = new Intent(this, ActivityGuide.class);
                startActivity(guideIntent);
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
            }
            // Finishing removes this screen, so Back from the next screen does not return here.
            finish();
        } else {
            // Any nonzero state takes this path. The same routing runs after two seconds,
            // delivered on the main thread.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that onDestroy can cancel a wait that has not fired yet.
                            timer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (SharedPreferencesManager.getInstance().isFirstEnter()) {
                                Intent guideIntent = new Intent(ActivityLoading.this, ActivityGuide.class);
                                startActivity(guideIntent);
                            } else {
                                Intent mainIntent = new Intent(ActivityLoading.this, MainActivity.class);
                                startActivity(mainIntent);
                            }
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /** The two-second wait, which ends with the screen. */
    private Disposable timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null on the immediate path, so the null check is needed. Disposing it
        // keeps onNext from starting an activity after this screen is destroyed.
        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        setStatusBar();
        reForeground = getIntent().getBooleanExtra("reForeground", false);
        // Checked before the consent dialog so that onGrantedAllPermission can tell an earlier
        // grant from one made just now.
        if (hasLocationPermission()) {
            aleardyHasPer = true;
        }
        showPrivacyDialog();
    }

    @Override
    public void onGrantedAllPermission() {
        // If permission was held from before, this screen stays for two seconds; a fresh grant
        // moves on at once.
        if (aleardyHasPer) {
            toMain(2);
        } else {
            toMain(0);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //距上次拒绝超过一天才再次处理权限拒绝，否则直接跳转
        long timewaitPerR = System.currentTimeMillis() - SharedPreferencesManager.getInstance().getNegtivePerTime();
        // 86400000 ms is 24 hours. For example, a denial 25 hours after the saved time stores the
        // current time and lets the base class handle it. A denial 3 hours after skips that and
        // moves on after two seconds.
        if (timewaitPerR > 86400000L) {
            SharedPreferencesManager.getInstance().saveNegtivePerTime();
            super.onPermissionsDenied(requestCode, perms);
        } else {
            toMain(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys so the activity does not close during the dialog or
        // the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
