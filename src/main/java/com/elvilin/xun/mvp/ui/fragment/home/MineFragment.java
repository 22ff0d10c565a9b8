/*
 * Shows the logged-in user's profile and offers account actions: change password, clear cache,
 * check for updates, open the about page and quit. The cache size is computed on a worker thread
 * and handed to the main-thread handler as message 111. Clearing runs on another thread that posts
 * 200 and 201 to show and hide the loading dialog, then 112 to reset the label. onViewClicked
 * routes the bound clicks; clear-cache and quit first ask for confirmation in a DialogCustom.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvilin.framework.Engine;
import com.elvilin.framework.frame.BaseFragment;
import com.elvilin.framework.system.SystemUpgrade;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.ui.RectImageView;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.model.bean.User;
import com.elvilin.xun.mvp.ui.activity.user.ActivityAbout;
import com.elvilin.xun.mvp.ui.activity.user.ActivityModifyPwd;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.utils.DataCleanManager;

public class MineFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.riv_portrait)
    RectImageView mRivPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;

    private String message = "正在努力清理中...";
    /**
     * A Handler built without a Looper binds to the thread that creates the fragment. Worker
     * threads change the UI only by posting here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // the label is gone once the view is destroyed
                    if (mTvCacheSize != null) {
                        mTvCacheSize.setText((String) msg.obj);
                    }
                    break;
                case 112:
                    // The same null guard as case 111, because the clear thread can finish after
                    // the view is gone.
                    if (mTvCacheSize != null) {
                        mTvCacheSize.setText("0K");
                    }
                    FrameworkUtils.Toast.showShort("清理成功");
                    break;
                case 200:
                    // message is the fixed text shown while clearing runs.
                    showLoadingDialog(true, message);
                    break;
                case 201:
                    showLoadingDialog(false, message);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    private void initData() {
        User user = Profile.mUser;
        // With no user, the labels keep whatever the layout gives them.
        if (user == null) return;
        mTvName.setText(Profile.mUser.getUserName());
        mTvTel.setText(Profile.mUser.getPhone());
        mTvArea.setText(Profile.mUser.getDeptName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the size reflects cache changes made on other screens.
        getCacheSize();
    }

    /**
     * 获取缓存
     */
    private void getCacheSize() {
        new Thread(() -> {
            try {
                // Reading the cache size can block on file I/O, so it stays off the main thread.
                // Any exception leaves the label unchanged.
                String total = DataCleanManager.getTotalCacheSize(mContext);
                Message msg = handler.obtainMessage();
                msg.what = 111;
                msg.obj = total;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void showClearCacheDialog() {
        DialogCustom dialog = new DialogCustom(mContext).setTipMsg("确定要清除缓存吗？");
        dialog.setOnClickListener(new DialogCustom.OnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }

            @Override
            public void onYesClick() {
                new Thread(() -> {
                    // The handler processes these in send order: show the dialog, then (after
                    // clearing and the wait) hide it, then set "0K" and toast.
                    handler.sendEmptyMessage(200);
                    DataCleanManager.clearAllCache(mContext);
                    try {
                        // The sleep keeps the loading dialog up for at least two seconds, even
                        // when clearing is quick.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // These run even if the sleep is interrupted, so the loading dialog is always
                    // hidden.
                    handler.sendEmptyMessage(201);
                    handler.sendEmptyMessage(112);
                }).start();
                // The confirmation dialog closes at once while the clear thread keeps running.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showQuitDialog() {
        final DialogCustom dialog = new DialogCustom(mContext).setTipMsg("确定要退出吗？");
        dialog.setOnClickListener(new DialogCustom.OnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }

            @Override
            public void onYesClick() {
                Engine.getInstance().exitApp();
            }
        });
        dialog.show();
    }

    /*********************************************************
     * Button ======> Click ======> Listener
     *********************************************************/
    @OnClick({R.id.btn_login_out, R.id.rl_about_us, R.id.rl_check_update, R.id.rl_clear_cache,
            R.id.rl_modify_pwd})
    public void onViewClicked(View view) {
        // Each case matches one of the five ids listed in @OnClick; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                //修改密码--跳转页面
                ActivityModifyPwd.jump(mContext);
                break;
            case R.id.rl_clear_cache:
                //清理缓存--弹窗提示
                showClearCacheDialog();
                break;
            case R.id.rl_check_update:
                //检查更新
                getSystem(SystemUpgrade.class).check(false);
                break;
            case R.id.rl_about_us:
                //关于我们--跳转页面
                startActivity(new Intent(mContext, ActivityAbout.class));
                break;
            case R.id.btn_login_out:
                //退出登录--弹窗提示
                showQuitDialog();
                break;
        }
    }
}
