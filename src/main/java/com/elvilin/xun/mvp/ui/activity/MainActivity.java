/*
 * Runs the main screen: a map with a pulsing marker at the user's own position, a left drawer with
 * account and VIP status, and a horizontal row of friend cards. onCreate binds the views,
 * registers with EventBus, restores the camera from a static saved position, requests the friend
 * list and schedules a device login and, if required, a forced login. Location fixes arrive as
 * EventBus event 101, which moves the markers and updates the shown address. Integer events 102
 * and 104 re-fetch account info and the friend list. Once every permission is granted, the first
 * call fetches remote config and each call starts the location service.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IActivityCallback;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.google.gson.Gson;
import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.CustomApplication;
import com.elvilin.xun.app.EventBusTag;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.adapter.AdapterFriend;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.AdConfigsBean;
import com.elvilin.xun.mvp.model.bean.AdsBean;
import com.elvilin.xun.mvp.model.bean.AppConfigBean;
import com.elvilin.xun.mvp.model.bean.FriendBean;
import com.elvilin.xun.mvp.model.bean.FriendData;
import com.elvilin.xun.mvp.model.bean.LocationBean;
import com.elvilin.xun.mvp.model.bean.MineBean;
import com.elvilin.xun.mvp.model.bean.TrackPoint;
import com.elvilin.xun.mvp.ui.activity.camera.MsgListActivity;
import com.elvilin.xun.mvp.ui.activity.charge.CharegeActivity;
import com.elvilin.xun.mvp.ui.activity.tarck.MyTrackActivity;
import com.elvilin.xun.mvp.ui.activity.user.ActivityAbout;
import com.elvilin.xun.mvp.ui.activity.user.ActivityAddUser;
import com.elvilin.xun.mvp.ui.activity.user.DestroyAcountActivity;
import com.elvilin.xun.mvp.ui.dialog.PassiveDialog;
import com.elvilin.xun.mvp.ui.widget.DialogUpdate;
import com.elvilin.xun.services.ServiceLocation;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;
import com.elvilin.xun.utils.LoginManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MainActivity";

    @BindView(R.id.mapView)
    TextureMapView textureMapView;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.tv_vipdate)
    TextView tvVipDate;
    @BindView(R.id.tv_login)
    TextView tv_User;
    @BindView(R.id.rl_destory_account)
    LinearLayout rlDestoryAccount;
    @BindView(R.id.rlLogout)
    LinearLayout rlLogout;
    @BindView(R.id.main_drawer)
    DrawerLayout mainDrawer;
    @BindView(R.id.iv_new_state)
    ImageView viewDot;
    @BindView(R.id.ll_my_card)
    LinearLayout llMyCard;
    @BindView(R.id.userRemark)
    TextView userRemark;
    @BindView(R.id.userAddress)
    TextView userAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rl_item_tracks)
    RelativeLayout rlItemTracks;
    @BindView(R.id.rl_item_settings)
    RelativeLayout rlItemSettings;
    @BindView(R.id.rc_friend)
    RecyclerView rcFriend;

    private IWXAPI wxapi;
    private String phone;
    /**
     * Matches eleven-digit strings: a 1, then one digit from 3 to 9, then nine more digits.
     */
    private String telRegex = "[1][3456789][0-9]{9}";

    public AMap aMap;
    /**
     * Guards initConfigData so it runs at most once per activity instance, even if
     * onGrantedAllPermission is called again.
     */
    private boolean isFirstInitConfig = true;

    /**
     * Static, so it is shared by every instance of this activity. getFriendList clears and refills
     * it, and index 0 is always treated as the user's own entry.
     */
    private static List<FriendBean> friendList = new ArrayList<>();
    private AdapterFriend adapterFriend;

    /**
     * Public static flag, rewritten on each successful friend fetch: true when the server's alarm
     * count is above zero.
     */
    public static boolean hasAlarm = false;

    /**
     * Default camera target, used when no camera position has been saved yet.
     */
    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);

    /**
     * Last known own position, which the recenter button reads; while it is null, that button does
     * nothing.
     */
    public LatLng myLatlng;
    /**
     * Created together on the first fix by addMyLocationMarker, so this one and centerMarker are
     * either both null or both set.
     */
    private Marker breatheMarker;
    private Marker centerMarker;

    /**
     * Static, so the camera saved in onDestroy outlives the activity instance and is restored in
     * the next onCreate within the same process.
     */
    protected static CameraPosition mcameraPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkGps = true;
        this.setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setStatusBar();
        this.onNewIntent(this.getIntent());

        // The app id comes from preferences and is written by getAppConfigs, so this instance uses
        // the id stored by an earlier config fetch; a newly fetched id only takes effect at the
        // next onCreate.
        wxapi = WXAPIFactory.createWXAPI(this, SharedPreferencesManager.getInstance().getWechatAppid());
        wxapi.registerApp(SharedPreferencesManager.getInstance().getWechatAppid());

        if (textureMapView != null) {
            // The map view's onCreate must run before getMap; its other lifecycle calls are
            // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
            textureMapView.onCreate(savedInstanceState);
            aMap = textureMapView.getMap();
            if (getCameraPosition() == null) {
                // No saved camera: open on the default target at zoom 10 with no tilt and bearing
                // 0.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(getTarget(), 10f, 0, 0)));
            } else {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(getCameraPosition()));
            }
        }
        // Only the opened callback does anything: every opening of the drawer re-fetches account
        // info, so the VIP and login rows are current.
        this.mainDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                getMineInfo();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Horizontal, non-nested list whose adapter is built on the static friendList.
        rcFriend.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcFriend.setLayoutManager(manager);
        adapterFriend = new AdapterFriend(this, friendList);
        rcFriend.setAdapter(adapterFriend);

        // Runs before any login finishes; if the user is not yet logged in, it only clears the
        // list and hides the dot.
        getFriendList();
        // The 500 ms wait runs on its own thread; the login call sits in finally, so it runs even
        // if the wait is interrupted, and goes back to the main thread, where it shows its views.
        if (SharedPreferencesManager.getInstance().isNeedForceLogin()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        runOnUiThread(() -> LoginManager.JGLogin(MainActivity.this, true));
                    }
                }
            }).start();
        }
        // The device-login check fires after 1000 ms, after the 500 ms forced-login prompt, and
        // only when no login exists by then.
        deviceLogin();
        checkGPSServerIsOpen();
        // Shows the single own card until a friend fetch returns more than one entry.
        setMyCard();
    }

    /**
     * Always returns the fixed default target.
     */
    public LatLng getTarget() {
        return BEIJING;
    }

    public CameraPosition getCameraPosition() {
        return mcameraPosition;
    }

    public void setCameraPosition(CameraPosition mcameraPosition) {
        MainActivity.mcameraPosition = mcameraPosition;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read from the live map before textureMapView.onDestroy, since the map cannot be queried
        // once it is destroyed.
        setCameraPosition(aMap.getCameraPosition());
        textureMapView.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed instance stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity and its map
        // stay alive.
        moveTaskToBack(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (aMap != null) {
            // Built-in zoom and my-location controls are turned off; iv_plus, iv_minus and
            // iv_map_mylocation in onViewClicked do those jobs.
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
        }
        // Draws the marker from the service's cached position, so it appears before the next
        // location event arrives.
        LatLng currentLatLng = ServiceLocation.getCurrentLatLng();
        if (currentLatLng != null) {
            addMyLocationMarker(currentLatLng);
        }
        TextUtils.isEmpty(ServiceLocation.getCurrentAddress());
    }

    @Override
    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        textureMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * EventBus subscriber for boxed Integer events: 102 re-fetches account info, 104 re-fetches
     * the friend list, and any other value, such as 106 or 107 from logout, is ignored here.
     */
    @Subscribe
    public void updateCount(Integer number) {
        if (number == 102) {
            getMineInfo();
        } else if (number == 104) {
            getFriendList();
        }
    }

    /**
     * 位置更新：刷新定位图标和自己的地址
     */
    @Subscribe
    public void onMessageEvent(EventBusTag tag) {
        if (tag == null) {
            return;
        }
        // Only event 101 is handled, and its first parameter must be a LocationBean or the cast
        // throws.
        if (tag.getEventId() == 101) {
            LocationBean location = (LocationBean) tag.getParams()[0];
            addMyLocationMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            String currentAddress = ServiceLocation.getCurrentAddress();
            if (!TextUtils.isEmpty(currentAddress)) {
                userAddress.setText(currentAddress);
            } else {
                userAddress.setText(R.string.str_no_position);
            }
            // Updates only entry 0, the own card, and only when the list has more than one entry,
            // the same case in which getFriendList fills the row.
            if (friendList != null && friendList.size() > 1) {
                if (!TextUtils.isEmpty(currentAddress)) {
                    friendList.get(0).setAddress(currentAddress);
                } else {
                    friendList.get(0).setAddress("");
                }
                adapterFriend.notifyDataSetChanged();
            }
        }
    }

    /**
     * The config fetch happens once per instance, but the location service is started on every
     * call.
     */
    @Override
    public void onGrantedAllPermission() {
        if (isFirstInitConfig) {
            isFirstInitConfig = false;
            initConfigData();
        }

        //定位
        Intent serviceIntent = new Intent(CustomApplication.getContext(), ServiceLocation.class);
        // From Android O on, a service started from here must be started as a foreground service.
        // The application context keeps the start independent of this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CustomApplication.getContext().startForegroundService(serviceIntent);
        } else {
            CustomApplication.getContext().startService(serviceIntent);
        }
    }

    @Override
    public void onNoGPSPer() {
        // Shows the no-GPS prompt at most once per 24 hours (1000*60*60*24 = 86,400,000 ms).
        // Example: with a refusal stored at time t, a call at t+10h does nothing, while a call at
        // t+25h stores a new time and shows the prompt.
        if (System.currentTimeMillis() - SharedPreferencesManager.getInstance().getNegtiveGPSTime() > 1000 * 60 * 60 * 24) {
            SharedPreferencesManager.getInstance().saveNegtiveGPSTime();
            super.onNoGPSPer();
        }
    }

    @OnClick({R.id.iv_main_add, R.id.iv_main_user, R.id.rlUserTerm, R.id.rlPrivacy, R.id.rlQuestion,
            R.id.rlShare, R.id.rlLogout, R.id.tv_unlock, R.id.rl_destory_account, R.id.rl_about_us,
            R.id.iv_map_mylocation, R.id.ll_add_friend, R.id.ll_login, R.id.iv_plus, R.id.iv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_friend:
                startActivity(new Intent(MainActivity.this, ActivityAddUser.class));
                break;
            case R.id.iv_map_mylocation:
                // Recenters on the last fix without changing the zoom; does nothing before the
                // first fix.
                if (myLatlng != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(myLatlng);
                    aMap.moveCamera(cameraUpdate);
                }
                break;
            //放大
            case R.id.iv_plus:
                // Zooms one level from the current zoom, e.g. 10 becomes 11; iv_minus below goes
                // from 10 to 9.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom + 1));
                break;
            //缩小
            case R.id.iv_minus:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom - 1));
                break;
            case R.id.iv_main_add:
                // The message list needs a phone login. Opening it hides the unread dot that
                // getFriendList shows when the server asks for a prompt.
                if (SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    if (viewDot.getVisibility() == View.VISIBLE) {
                        viewDot.setVisibility(View.INVISIBLE);
                    }
                    startActivity(new Intent(MainActivity.this, MsgListActivity.class));
                } else {
                    LoginManager.JGLogin(this);
                }
                break;
            //我的
            case R.id.iv_main_user:
                mainDrawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.rlQuestion:
                try {
                    // The feedback contact is prefilled with the stored phone, which logout sets
                    // to an empty string.
                    FeedbackAPI.setDefaultUserContactInfo(SharedPreferencesManager.getInstance().getPhone());
                    FeedbackAPI.openFeedbackActivity();
                } catch (Exception e) {
                }
                break;
            case R.id.rlUserTerm:
                Intent ua = new Intent(this, WebViewActivity.class);
                ua.putExtra("TAG", WebViewActivity.TAG_USER_AGREEMENT);
                startActivity(ua);
                break;
            case R.id.rlPrivacy:
                Intent pa = new Intent(this, WebViewActivity.class);
                pa.putExtra("TAG", WebViewActivity.TAG_PRIVACY_POLICY);
                startActivity(pa);
                break;
            case R.id.rlShare:
                CommonUtils.shareToWechat(wxapi, false);
                break;
            case R.id.rlLogout:
                // Logout clears the token, uid, phone, VIP flag and phone-login flag first. Then it
                // posts 104 and 102, which updateCount here turns into list and account refreshes,
                // plus 106 and 107 for other subscribers.
                SharedPreferencesManager.getInstance().saveToken("");
                SharedPreferencesManager.getInstance().saveUid("");
                SharedPreferencesManager.getInstance().savePhone("");
                SharedPreferencesManager.getInstance().saveIsVip(false);
                SharedPreferencesManager.getInstance().savePhoneLogin(false);
                EventBus.getDefault().post(104);
                EventBus.getDefault().post(102);
                EventBus.getDefault().post(106);
                EventBus.getDefault().post(107);
                // Also refreshes the drawer and the own card directly, besides the refreshes
                // triggered through 102 and 104.
                getMineInfo();
                setMyCard();
                break;
            case R.id.tv_unlock:
                // Recharge needs a phone login; without one, the login flow opens instead.
                if (SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    startActivity(new Intent(MainActivity.this, CharegeActivity.class));
                } else {
                    LoginManager.JGLogin(this);
                }
                break;
            case R.id.ll_login:
                // Does nothing when a phone login already exists.
                if (!SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    LoginManager.JGLogin(MainActivity.this);
                }
                break;
            case R.id.rl_destory_account:
                startActivity(new Intent(MainActivity.this, DestroyAcountActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(MainActivity.this, ActivityAbout.class));
                break;
        }
    }

    private void showUpdateDialog(Context context, AdConfigsBean adConfig) {
        // Returns early only for a null context; the dialog itself is always built on this
        // activity.
        if (context == null) {
            return;
        }
        DialogUpdate dialog = new DialogUpdate(MainActivity.this, adConfig);
        dialog.show();
    }

    /**
     * 初始化第三方sdk
     */
    private void initJVerification() {
        JVerificationInterface.init(getApplication());
        JVerificationInterface.setDebugMode(true);
    }

    /**
     * 阿里反馈
     */
    private void initAliFeedback() {
        try {
            FeedbackAPI.init(this.getApplication(), Profile.FEEDBACK_KEY, Profile.FEEDBACK_SECRET);
            FeedbackAPI.setActivityCallback(new IActivityCallback() {
                @Override
                public void onCreate(Activity activity) {

                }
            });
            FeedbackAPI.setTranslucent(false);
            FeedbackAPI.setBackIcon(R.drawable.title_back);
        } catch (Exception e) {
        }
    }

    /**
     * Both SDKs are initialised first. The two config requests are then sent one after the other,
     * and their responses may arrive in either order.
     */
    public void initConfigData() {
        initJVerification();
        initAliFeedback();
        getAppConfigs();
        getLocalConfig();
    }

    /**
     * Puts the drawer into its logged-out state: unlock texts, the login prompt, and the logout
     * and destroy-account rows hidden.
     */
    private void setLoginOut() {
        tvUnlock.setVisibility(View.VISIBLE);
        tvVipDate.setText(R.string.str_mine_unlock);
        tvUnlock.setText(R.string.str_mine_unlock2);
        tv_User.setText(R.string.str_mine_login);
        rlDestoryAccount.setVisibility(View.GONE);
        rlLogout.setVisibility(View.GONE);
    }

    private void deviceLogin() {
        // Runs on the main looper 1000 ms after onCreate and falls back to device login only when
        // no login is stored by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SharedPreferencesManager.getInstance().isLogin()) {
                    LoginManager.deviceLogin();
                }
            }
        }, 1000);
    }

    /**
     * 获取配置信息
     */
    private void getLocalConfig() {
        Api.getInstance().getAdConfigs("AdConfigs", new MyRequestCallback<AppConfigBean>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(AppConfigBean model, Response response) {
                super.onSuccess(model, response);
                // A null model leaves the stored values as they were. Gson turns each ad list into
                // a JSON string, and a null list becomes the string "null".
                if (model != null) {
                    String ad_switch = model.getAd_switch();
                    String privacy_url = model.getPrivacy();
                    List<AdsBean> ads_detail = model.getAds();
                    List<AdsBean> ads_index = model.getAds_index();
                    Gson gson = new Gson();
                    String detail = gson.toJson(ads_detail);
                    String index = gson.toJson(ads_index);
                    SharedPreferencesManager.getInstance().saveAdsJson(detail);
                    SharedPreferencesManager.getInstance().saveAdsIndexJson(index);
                    SharedPreferencesManager.getInstance().saveAdSwitch(ad_switch);
                    SharedPreferencesManager.getInstance().savePrivacyUrl(privacy_url);
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
            }
        });
    }

    /**
     * 配置
     */
    private void getAppConfigs() {
        // Sends the installed app version. On success it stores the location and report timings,
        // the offset, the pay app id, the refund flag and the trajectory settings as JSON.
        Api.getInstance().getAppConfigs("AppConfigs", CommonUtils.getAppVersion(), new MyRequestCallback<AdConfigsBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(AdConfigsBean model, Response response) {
                super.onSuccess(model, response);
                if (model != null) {
                    SharedPreferencesManager.getInstance().saveLocationTime(model.getMinimum_position_time());
                    SharedPreferencesManager.getInstance().saveReportTime(model.getMust_report_time());
                    SharedPreferencesManager.getInstance().saveOffset(model.getOffset_m());
                    SharedPreferencesManager.getInstance().saveWechatAppid(model.getWechat_pay_appid());
                    SharedPreferencesManager.getInstance().saveIsRefund(model.isRefund());
                    List<TrackPoint> trajectory = model.getTrajectory();
                    String trajectory_json = new Gson().toJson(trajectory);
                    SharedPreferencesManager.getInstance().saveTrackOptimize(trajectory_json);
                    // Shows the update dialog when compareVersions returns true for the latest
                    // version against the installed one.
                    if (CommonUtils.compareVersions(model.getLatest_version(), CommonUtils.getAppVersion())) {
                        showUpdateDialog(MainActivity.this, model);
                    }
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
            }
        });
    }

    private void setMyCard() {

        // Own-card mode: one card with the fixed remark, the current time and the service's
        // address, and the friend row hidden.
        llMyCard.setVisibility(View.VISIBLE);
        rcFriend.setVisibility(View.GONE);
        userRemark.setText("我自己");
        long currentTime = System.currentTimeMillis();
        tvTime.setText(CommonUtils.getMdHMTime(currentTime));
        String currentAddress = ServiceLocation.getCurrentAddress();
        if (!TextUtils.isEmpty(currentAddress)) {
            userAddress.setText(currentAddress);
        } else {
            userAddress.setText(R.string.str_no_position);
        }
        rlItemTracks.setVisibility(View.VISIBLE);
        rlItemSettings.setVisibility(View.GONE);
        // Each call sets a new listener, replacing the previous one. The track screen is passed
        // the stored phone under "mobile".
        rlItemTracks.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MyTrackActivity.class);
            intent.putExtra("mobile", SharedPreferencesManager.getInstance().getPhone());
            mContext.startActivity(intent);
        });
    }

    /**
     * 获取亲友列表
     */
    private void getFriendList() {
        // Without a login, the static list and the adapter are emptied and the dot is hidden. The
        // visible card mode is left as it is.
        if (!SharedPreferencesManager.getInstance().isDeviceAndrPhoneLogin()) {
            viewDot.setVisibility(View.INVISIBLE);
            friendList.clear();
            adapterFriend.clear();
            return;
        }
        Api.getInstance().getFriends("getFriendList", SharedPreferencesManager.getInstance().getToken(), new MyRequestCallback<FriendData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(FriendData model, Response response) {
                super.onSuccess(model, response);
                showLoadingDialog(false);
                // Drops the result if the activity is finishing, or if either the response or the
                // model is null.
                if (isFinishing() || response == null || model == null) {
                    return;
                }
                if (model.getAlarmcnt() > 0) {
                    hasAlarm = true;
                } else {
                    hasAlarm = false;
                }
                // The prompt flag shows the unread dot and a dialog carrying the alarm count.
                if (model.isPrompt()) {
                    viewDot.setVisibility(View.VISIBLE);
                    showNewFriendNotice(model.getAlarmcnt());
                }
                // Both the static list and the adapter are emptied first, so stale friends never
                // remain after a refresh.
                friendList.clear();
                adapterFriend.clear();
                List<FriendBean> friendlist = model.getFriendlist();
                // Only more than one entry switches to the row. Example: a list with just the own
                // entry falls back to setMyCard, while a list of three shows three cards. Entry 0
                // gets the current address, the own remark and a timestamp in seconds.
                if (friendlist != null && friendlist.size() > 1) {
                    String currentAddress = ServiceLocation.getCurrentAddress();
                    friendlist.get(0).setAddress(currentAddress);
                    friendlist.get(0).setRemark("我自己");
                    friendlist.get(0).setPost_at(System.currentTimeMillis() / 1000);
                    friendList.addAll(friendlist);
                    adapterFriend.addAll(friendList);
                    llMyCard.setVisibility(View.GONE);
                    rcFriend.setVisibility(View.VISIBLE);
                } else {
                    setMyCard();
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // A null or empty message shows the generic network error; any other message is
                // shown as it is.
                if (TextUtils.isEmpty(response.mMessage)) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(response.mMessage);
                }
                showLoadingDialog(false);
            }
        });
    }

    /**
     * 获取设备 个人信息
     */
    private void getMineInfo() {
        // Without a login it resets the drawer to logged-out and sends no request.
        if (!SharedPreferencesManager.getInstance().isLogin()) {
            setLoginOut();
            return;
        }
        Api.getInstance().getMine("getMineInfo", new MyRequestCallback<MineBean>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(MineBean model, Response response) {
                super.onSuccess(model, response);
                showLoadingDialog(false);
                if (isFinishing() || response == null || model == null) {
                    return;
                }
                // Stores the VIP flag and the user id (as a string) on every success, before any
                // view is changed.
                SharedPreferencesManager.getInstance().saveIsVip(model.isIs_vip());
                SharedPreferencesManager.getInstance().saveUid(model.getId() + "");
                // The number and the logout and destroy-account rows are shown only for a phone
                // login; device logins see the login prompt.
                if (SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    tv_User.setText(model.getMobile());
                    SharedPreferencesManager.getInstance().savePhone(model.getMobile());
                    rlDestoryAccount.setVisibility(View.VISIBLE);
                    rlLogout.setVisibility(View.VISIBLE);
                } else {
                    tv_User.setText(R.string.str_mine_login);
                    rlDestoryAccount.setVisibility(View.GONE);
                    rlLogout.setVisibility(View.GONE);
                }
                // Branches on vip_state: 1 hides the unlock button and shows str_alllife_vip; 2
                // and 99 show the renew text and an expiry date; 3 shows the unlock text with the
                // renew button; any other value shows both unlock texts.
                int vipState = model.getVip_state();
                if (vipState == 1) {
                    tvUnlock.setVisibility(View.INVISIBLE);
                    tvVipDate.setText(R.string.str_alllife_vip);
                } else if (vipState == 2 || vipState == 99) {
                    tvUnlock.setVisibility(View.VISIBLE);
                    tvUnlock.setText(R.string.str_mine_xufei);
                    String vipExpireAt = model.getVip_expire_at();
                    if (!TextUtils.isEmpty(vipExpireAt)) {
                        // Keeps only the part before the first "T", e.g. "yyyy-MM-ddTHH:mm:ss"
                        // becomes "yyyy-MM-dd", formatted with str_vip_time for state 2 or
                        // str_free_vip for 99. A value without "T" is shown raw, and an empty
                        // value leaves the previous text in place.
                        if (vipExpireAt.contains("T")) {
                            int vipIndex = vipExpireAt.indexOf("T");
                            String vipDate = vipExpireAt.substring(0, vipIndex);
                            String vipInfo = vipState == 2 ? String.format(getString(R.string.str_vip_time), vipDate) :
                                    String.format(getString(R.string.str_free_vip), vipDate);
                            tvVipDate.setText(vipInfo);
                        } else {
                            tvVipDate.setText(vipExpireAt);
                        }
                    }
                } else if (vipState == 3) {
                    tvUnlock.setVisibility(View.VISIBLE);
                    tvVipDate.setText(R.string.str_mine_unlock);
                    tvUnlock.setText(R.string.str_mine_xufei);
                } else {
                    tvUnlock.setVisibility(View.VISIBLE);
                    tvVipDate.setText(R.string.str_mine_unlock);
                    tvUnlock.setText(R.string.str_mine_unlock2);
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                String message = response.mMessage;
                // Only a null message falls back to the network error; an empty message is passed
                // to showToast as it is.
                if (message == null) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(message);
                }
                showLoadingDialog(false);
            }
        });
    }

    private void showNewFriendNotice(int count) {
        // Confirm opens the message list; cancel only closes the dialog.
        PassiveDialog passiveDialog = new PassiveDialog(this, count);
        passiveDialog.setOnConfirmClickListener(new PassiveDialog.OnConfirmClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(MainActivity.this, MsgListActivity.class);
                startActivity(intent);
            }
        });
        passiveDialog.show();
    }

    /**
     * 添加定位图标，坐标属性，动画效果
     *
     * @param position position
     */
    private void addMyLocationMarker(LatLng position) {
        // Without a map, only myLatlng is updated. The first fix creates both markers, and later
        // fixes only move them.
        if (aMap != null) {
            if (breatheMarker == null) {
                // Breathing marker below (z 1) and location icon above (z 2), both anchored at
                // their centre so they line up on the same point.
                breatheMarker = aMap.addMarker(new MarkerOptions()
                        .position(position)
                        .zIndex(1f)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_breath)));
                centerMarker = aMap.addMarker(new MarkerOptions()
                        .position(position)
                        .zIndex(2f)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
                //初始化动画集合对象
                AnimationSet animationSet = new AnimationSet(true);
                // Each 2000 ms cycle fades alpha from 1 to 0 while scaling from 1x to 5x, with
                // linear timing. A repeat count of -1 repeats without end, giving a pulse that
                // grows and fades around the position.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(2000);
                alphaAnimation.setRepeatCount(-1);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 5.0F, 1.0F, 5.0F);
                scaleAnimation.setDuration(2000);
                scaleAnimation.setRepeatCount(-1);
                //添加动画
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                //设置动画插值器
                animationSet.setInterpolator(new LinearInterpolator());
                //给marker设置动画
                breatheMarker.setAnimation(animationSet);
                //开始动画
                breatheMarker.startAnimation();
            } else {
                breatheMarker.setPosition(position);
                centerMarker.setPosition(position);
            }
            // The map's own location callback also updates myLatlng, so the recenter button
            // follows the newest fix. Setting it replaces the one set on the previous fix.
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    myLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            });
        }
        // Set even when the map is null, so the recenter button always targets the newest position
        // passed in.
        myLatlng = position;
    }


}
