/*
 * Shows one person's location history on an AMap map for a time window: it draws the path as a
 * gradient polyline and animates a marker along it. onCreate binds the views and reads the
 * "mobile" and "freeUse" extras in initView. initData then either fetches the history for the
 * window through Api.getUserInfo or, in free mode, draws a slice of the built-in coordinate route.
 * The window is held in startTime and endTime, which the date picker, the preset buttons from the
 * stored TrackPoint list and the go button all read or write before each fetch. MapView lifecycle
 * calls are forwarded from the activity, and the EventBus registration spans onCreate to
 * onDestroy.
 */
package com.elvilin.xun.mvp.ui.activity.tarck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.EventBusTag;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.adapter.TrackAdapter;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.AddressBean;
import com.elvilin.xun.mvp.model.bean.Friend;
import com.elvilin.xun.mvp.model.bean.LocationBean;
import com.elvilin.xun.mvp.model.bean.TrackPoint;
import com.elvilin.xun.mvp.ui.activity.charge.CharegeActivity;
import com.elvilin.xun.mvp.ui.widget.OperateDialog;
import com.elvilin.xun.mvp.ui.widget.datepicker.CustomDatePicker;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;
import com.elvilin.xun.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every map redraw goes through aMap, so each drawing method assumes initView found a non-null
 * map; initData returns early otherwise, and no fetch or drawing runs from startup in that case.
 */
public class MyTrackActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AMap aMap;

    /**
     * Created lazily by the first startMove and reused for later playbacks; onDestroy clears its
     * listener and destroys it.
     */
    private MovingPointOverlay smoothMarker;

    /**
     * Phone number whose history is fetched, taken from the "mobile" extra; it also picks the
     * title text.
     */
    private String phone;
    private String friendPhone = "";
    private LocationBean currentLocation;
    private List<AddressBean> addressList = new ArrayList<>();


    @BindView(R.id.ll_top_select_time)
    LinearLayout llTopSelectTime;
    @BindView(R.id.start_time)
    TextView tvStartTime;
    @BindView(R.id.end_time)
    TextView tvEndTime;
    private CustomDatePicker mTimerPicker;
    private int timeType = 0;  //0 开始时间   1 结束时间
    private long startTime = 0; //开始时间
    private long endTime = 0;//结束时间


    /**
     * True when the "freeUse" extra was set. Then no request is made and the preset buttons slice
     * the local coordinate route instead.
     */
    private boolean isFreeUse;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OperateDialog operateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before mapView.onCreate, because mapView is one of the bound
        // fields and is null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_track);
        ButterKnife.bind(this);
        setStatusBar();
        mapView.onCreate(savedInstanceState);
        // initView runs before initData because initData needs aMap, isFreeUse and the default
        // window that initView sets. initTimerPicker comes last because it reads the endTime that
        // initView just stored.
        EventBus.getDefault().register(this);
        initView();
        initData();

        initTimerPicker();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusTag event) {
        // Delivered on the main thread because of ThreadMode.MAIN. Only events with id 101 are
        // looked at, and their first parameter is cast to LocationBean.
        if (event == null) {
            return;
        }
        if (event.getEventId() == 101) {
            LocationBean locationBean = (LocationBean) event.getParams()[0];
        }
    }

    @OnClick({R.id.go_track, R.id.iv_title_back, R.id.iv_plus, R.id.iv_minus, R.id.start_time, R.id.end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_plus:
                // Zoom changes by one level per tap and moveCamera applies it at once. For
                // example, zoom 15 becomes 16 on plus and 14 on minus.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom + 1));
                break;
            case R.id.iv_minus:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom - 1));
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.start_time://开始时间
                // timeType tells the shared picker's callback which end of the window the chosen
                // time belongs to. The picker opens on the text currently shown for that end.
                timeType = 0;
                mTimerPicker.show(tvStartTime.getText().toString());
                break;
            case R.id.end_time://结束时间
                timeType = 1;
                mTimerPicker.show(tvEndTime.getText().toString());
                break;
            case R.id.go_track:
                // An equal start and end passes this check and is fetched. addPolylineInPlayGround
                // then draws the path but skips the marker animation, because that needs startTime
                // < endTime.
                if (endTime < startTime) {
                    FrameworkUtils.Toast.showShort("请选择正确的开始和结束时间");
                }else{
                    getUserInfo();
                }
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The move listener is cleared and the overlay destroyed before mapView.onDestroy, while
        // the map it draws on still exists.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimerPicker != null) {
            mTimerPicker.onDestroy();
        }
        super.onDestroy();
    }


    private void initView() {
        aMap = mapView.getMap();
        if (aMap != null) {
            // The built-in zoom controls are turned off because the iv_plus and iv_minus buttons
            // in onViewClicked do the zooming.
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        phone = getIntent().getStringExtra("mobile");
        isFreeUse = getIntent().getBooleanExtra("freeUse", false);

        // Free mode wins over every other title. Next the stored own phone gives "我", an empty or
        // missing extra gives "轨迹", and any other number is shown as the title.
        if (isFreeUse) {
            tvTitle.setText("示例用户");
        } else if (SharedPreferencesManager.getInstance().getPhone().equals(phone)) {
            tvTitle.setText("我");
        } else if (TextUtils.isEmpty(phone)) {
            tvTitle.setText("轨迹");
        } else {
            tvTitle.setText(phone);
        }
        // The default window is the last five hours: 5 * 60 * 60 * 1000 = 18,000,000 ms before
        // now, which fits in an int before it is subtracted from the long.
        startTime = System.currentTimeMillis() - 5 * 60 * 60 * 1000;
        tvStartTime.setText(CommonUtils.getYmdHMTime(startTime));
        endTime = System.currentTimeMillis();
        tvEndTime.setText(CommonUtils.getYmdHMTime(endTime));
    }

    private void initData() {
        if (aMap == null) {
            return;
        }
        // The preset time bar is set up in both modes. Free mode starts with time 1, the shortest
        // slice of the built-in route, and the normal mode fetches the default five-hour window.
        initOptimizeData();
        if (isFreeUse) {
            addFreePolylineInPlayGround(1);
        } else {
            getUserInfo();
        }
    }


    private Polyline mkalmanPolyline;
    private Marker startMarker;
    private Marker centerMarker;
    private Marker marker;
    private Marker breatheMarker;
    private AlertDialog noTrackDialog;//暂无轨迹提示弹窗
    private int hours = 0;//用户选择的时间间隔


    /**
     * Sends the window as formatted start and end strings with the stored token. A successful
     * result redraws the polyline or, when no usable points come back, removes it and shows the
     * notice dialog.
     */
    private void getUserInfo() {
        // The loading dialog is only shown here when hours is nonzero. onComplete, onSuccess and
        // onFailure each hide it, so hiding is safe to repeat.
        if (hours != 0) {
            showLoadingDialog(true);
        }

        Api.getInstance().getUserInfo(MyTrackActivity.this, phone, CommonUtils.getYmdHmsTime(startTime), CommonUtils.getYmdHmsTime(endTime), SharedPreferencesManager.getInstance().getToken(), new MyRequestCallback<Friend>() {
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
            public void onSuccess(Friend friend, Response response) {
                super.onSuccess(friend, response);
                showLoadingDialog(false);
                // The response can arrive after the user has left. A finishing activity is skipped
                // so that nothing is drawn or shown on a closing window.
                if (!MyTrackActivity.this.isFinishing()) {
                    if (response != null && friend != null) {
                        List<LocationBean> locationBeanList = friend.getHistory();
                        // Points with a zero coordinate are dropped before the emptiness check. A
                        // history made only of such points is therefore treated as no track.
                        removeZeroPos(locationBeanList);
                        if (locationBeanList != null && locationBeanList.size() > 0) {
                            addPolylineInPlayGround(locationBeanList);
                        } else {
                            // The old path is removed and the field nulled, so the next successful
                            // fetch creates a fresh polyline instead of calling setPoints on a
                            // removed one.
                            if (mkalmanPolyline != null) {
                                mkalmanPolyline.remove();
                                mkalmanPolyline = null;
                            }
                            showNoTrackNoticeDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // A null message means no server text is available, so the generic network error
                // string is shown instead.
                String msg = response.mMessage;
                if (msg == null) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(msg);
                }
                showLoadingDialog(false);
            }
        });
    }


    /**
     * Walks from the end toward index 0, so each removal only shifts elements that have already
     * been checked. For example, [(0, 116), (39, 0), (39, 116)] becomes [(39, 116)]. A point is
     * dropped when either coordinate is exactly 0.
     */
    private void removeZeroPos(List<LocationBean> locationBeanList) {
        if (locationBeanList != null && locationBeanList.size() > 0) {
            for (int i = locationBeanList.size() - 1; i >= 0; i--) {
                if (locationBeanList.get(i).getLatitude() == 0 || locationBeanList.get(i).getLongitude() == 0) {
                    locationBeanList.remove(i);
                }
            }
        }
    }


    /**
     * The first call creates the polyline and later calls only replace its points, so one path
     * line is kept across refetches. The camera jumps to the path bounds with 200 pixels of
     * padding before the playback starts.
     */
    private void addPolylineInPlayGround(List<LocationBean> locationBeanList) {
        List<LatLng> mapList = readLatLngs(locationBeanList);
        if (mkalmanPolyline == null) {
            mkalmanPolyline = aMap.addPolyline(new PolylineOptions().addAll(mapList).color(getResources().getColor(R.color.color_blue_light)).useGradient(true).width(18.0f));
        } else {
            mkalmanPolyline.setPoints(mapList);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mapList), 200));
        if (startTime < endTime) {
            startMove(mapList);
        }
    }


    /**
     * Copies each bean into a LatLng in list order, latitude first, which is the order the
     * polyline and marker are drawn in.
     */
    private List<LatLng> readLatLngs(List<LocationBean> locationBeanList) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < locationBeanList.size(); i++) {
            LocationBean bean = locationBeanList.get(i);
            points.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
        }
        return points;
    }


    /**
     * Animates the camera to the path bounds, then plays the marker along the path over a fixed 14
     * seconds. The marker and its MovingPointOverlay are built on the first call only, so repeated
     * calls restart the same marker.
     */
    public void startMove(List<LatLng> mapList) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mapList), 200));
        if (smoothMarker == null) {
            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }
        // The first path point is the start point. The index that calShortestDistancePoint returns
        // is overwritten with that point, and playback begins from there.
        LatLng drivePoint = mapList.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mapList, drivePoint);
        mapList.set(pair.first, drivePoint);
        // subList is a view backed by mapList, so the overlay is given the stored points from that
        // index to the end rather than a separate copy.
        List<LatLng> subList = mapList.subList(pair.first, mapList.size());
        smoothMarker.setPoints(subList);
        int totalDuration = 14;//轨迹播放时长（秒）
        smoothMarker.setTotalDuration(totalDuration);
        smoothMarker.startSmoothMove();
    }


    /**
     * 根据给定的经纬度构造地图区域
     */
    private LatLngBounds getBounds(List<LatLng> latlngs) {
        // Every point is added to the builder, so the bounds cover the whole path. A null list
        // skips the loop and builds from an empty builder.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (latlngs == null) {
            return b.build();
        }

        for (int i = 0; i < latlngs.size(); i++) {
            b = b.include(latlngs.get(i));
        }
        return b.build();

    }


    /**
     * The dialog is built once and reused on later empty results. It cannot be cancelled by back
     * or an outside tap, so only its button closes it.
     */
    private void showNoTrackNoticeDialog() {
        if (noTrackDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("此时间段内没有找到轨迹");
            builder.setPositiveButton("我知道了", null);
            builder.setCancelable(false);
            noTrackDialog = builder.create();
        }
        noTrackDialog.show();
        // The button exists only after show(), so its colour and the window size are set after the
        // dialog is shown.
        noTrackDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue_dark));
        Window noTrackDialogWindow = noTrackDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = noTrackDialogWindow.getAttributes();
        // The dialog takes 90% of the display width, centred. For example, a 1080-pixel wide
        // display gives 972 pixels.
        p.width = (int) (d.getWidth() * 0.9);
        p.gravity = Gravity.CENTER;
        noTrackDialogWindow.setAttributes(p);
    }


    /**
     * Sets only the "mobile" extra. An activity opened this way has freeUse false and fetches that
     * number's history.
     */
    public static void jump(Context context, String mobile) {
        Intent intent = new Intent(context, MyTrackActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    //////////////////////////////////////////////////// 调用高德  免费显示   start /////////////////////////

    private Polyline freePolyline;
    /**
     * Built from coords on the first readLatLngs() call and then reused, so the array is converted
     * only once.
     */
    private List<LatLng> allFreePoints;

    /**
     * Flat pairs of longitude then latitude, in path order. The first and last pairs are the same,
     * so the route ends where it starts.
     */
    private double[] coords = {
            116.31861761216021, 39.973312587718915,
            116.30453784111668, 39.97164540561144,
            116.30720967620668, 39.968597962916704,
            116.3077118989713, 39.96506719132868,
            116.30856232500143, 39.96090211910735,
            116.30931669497389, 39.9561515469254,
            116.30963388179022, 39.95190561652957,
            116.30995005872629, 39.94774049916747,
            116.31014762227541, 39.94387064356123,
            116.31330452847149, 39.94106908697435,
            116.3188377624671, 39.939443466857966,
            116.32456510295435, 39.93897827340465,
            116.33053227254337, 39.93853008196334,
            116.33641937600879, 39.93823105613269,
            116.34220072838201, 39.938510745069046,
            116.34773149144235, 39.93944097123608,
            116.35324500623362, 39.94034986564439,
            116.35666945564836, 39.94084062616436,
            116.35590946804152, 39.93797568337242,
            116.35583944275719, 39.9355609975159,
            116.35597272399386, 39.932455986090744,
            116.35603742965732, 39.929899906842024,
            116.35613184171187, 39.92796932323053,
            116.35627411747419, 39.92616718685568,
            116.35634654239597, 39.92389201036399,
            116.35645210442038, 39.92185936012474,
            116.35655101555784, 39.920765125975905,
            116.35658434167107, 39.91983327536444,
            116.35678623100851, 39.917723845973676,
            116.35673888132449, 39.91728513665553,
            116.35691730199, 39.914593771669104,
            116.35738153614804, 39.91416487779907,
            116.35950363989272, 39.914172237462374,
            116.36071721122514, 39.91417748596984,
            116.36083351409742, 39.91414133539179,
            116.36122562074004, 39.91416651809713,
            116.36367541000034, 39.91423486663109,
            116.36400181076847, 39.91422837086766,
            116.36429891169085, 39.91420212601379,
            116.36583452403664, 39.91402276600348,
            116.36579898228146, 39.91346625843902,
            116.3669111401697, 39.912095449120955,
            116.36914520819865, 39.9118331262426,
            116.37171206598016, 39.911377615879026,
            116.37270183402192, 39.91148145136015,
            116.37257602370036, 39.91156901481849,
            116.37235411162953, 39.91176471170085,
            116.372832, 39.910909,
            116.372832, 39.910909,
            116.372832, 39.910909,
            116.372585, 39.91107,
            116.372585, 39.91107,
            116.37216276413162, 39.91160434403815,
            116.37216276413162, 39.91160434403815,
            116.37216276413162, 39.91160434403815,
            116.37219486635546, 39.9116080080404,
            116.37219277294325, 39.911607705169175,
            116.37219048916346, 39.91160690201688,
            116.3723497846828, 39.91159930887301,
            116.37256426536817, 39.91157292905128,
            116.37284550203525, 39.911723585351126,
            116.372934, 39.911796,
            116.372934, 39.911796,
            116.372568, 39.911119,
            116.372568, 39.911119,
            116.372686, 39.911126,
            116.372572, 39.911055,
            116.373004, 39.910687,
            116.37283, 39.9104,
            116.373098, 39.910589,
            116.373098, 39.910589,
            116.373151, 39.91061,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373171, 39.910615,
            116.373171, 39.910615,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.37311, 39.910589,
            116.373101, 39.910589,
            116.373101, 39.910589,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373376, 39.910539,
            116.373376, 39.910539,
            116.373123, 39.91059,
            116.373123, 39.91059,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373099, 39.910589,
            116.373099, 39.910589,
            116.373376, 39.910537,
            116.373376, 39.910526,
            116.373376, 39.910526,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373123, 39.91059,
            116.373123, 39.91059,
            116.373123, 39.91059,
            116.373103, 39.910589,
            116.373103, 39.910589,
            116.373151, 39.91061,
            116.373151, 39.91061,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373111, 39.910589,
            116.373171, 39.910615,
            116.373171, 39.910615,
            116.372584, 39.911041,
            116.372584, 39.911041,
            116.372586, 39.911027,
            116.37311, 39.910589,
            116.372826, 39.910459,
            116.373593, 39.910653,
            116.373546, 39.910625,
            116.373546, 39.910625,
            116.373486, 39.910503,
            116.373505, 39.910542,
            116.37304485128746, 39.91150079398391,
            116.37285821976654, 39.91153761467786,
            116.37267271394064, 39.911534154213804,
            116.37260620800681, 39.91145365085499,
            116.37226691452082, 39.911542503597204,
            116.37218115564072, 39.91161955980114,
            116.37225400398208, 39.91179275649073,
            116.37222827696657, 39.91224303026073,
            116.372234087887, 39.91225591872894,
            116.37221228668486, 39.91261935418191,
            116.37217573609811, 39.912936637530066,
            116.37222660242558, 39.91363419607114,
            116.37209491568572, 39.91434371565237,
            116.37093868797776, 39.914374766433085,
            116.36839135337324, 39.91412628320267,
            116.36790843786244, 39.9141087409748,
            116.36329306396846, 39.913936828532385,
            116.36309968374418, 39.91389937939505,
            116.36287465830618, 39.91399374437652,
            116.35956035557189, 39.91386653925583,
            116.35717603447662, 39.91338789449871,
            116.35645120393967, 39.91439551254506,
            116.3563805965109, 39.91744807693877,
            116.35626489023937, 39.918872395784376,
            116.35623729485896, 39.91888371862548,
            116.35612843348838, 39.91965314206345,
            116.35617350961843, 39.92100995516939,
            116.35608273441767, 39.925011039965625,
            116.35591660680427, 39.92912167685606,
            116.35579367712698, 39.93322613637521,
            116.35562522171003, 39.93707123515356,
            116.3554057277957, 39.941729745374964,
            116.356246266171, 39.94589999368909,
            116.35590980390566, 39.950476778930145,
            116.35509426385305, 39.95529490715122,
            116.3537577676186, 39.95979241451721,
            116.3532941520297, 39.964384261713846,
            116.35293446616163, 39.96659217871102,
            116.35020994034112, 39.96752380001077,
            116.34400560323844, 39.96751012477849,
            116.33782548101327, 39.9675036440568,
            116.33057619558201, 39.96733445975732,
            116.3245304557833, 39.96695115017522,
            116.32115617495717, 39.96704780875727,
            116.32103223788802, 39.96722218666119,
            116.32103763167633, 39.967240087312845,
            116.32067230437843, 39.96817085972549,
            116.31896358100889, 39.97250330625916,
            116.31861761216021, 39.973312587718915,};

    /**
     * The time value picks a prefix of the built-in route. 1 takes a twentieth, 3 two twentieths,
     * 12 half and 24 nineteen twentieths; any other value takes the whole route. With 200 points,
     * time 1 gives the first 10 and time 12 the first 100.
     */
    private void addFreePolylineInPlayGround(int time) {
        List<LatLng> mapList = readLatLngs();
        // freeMapList starts as the full list so that unmatched time values draw everything. The
        // slices are views of the cached allFreePoints, not copies.
        List<LatLng> freeMapList = mapList;
        if (time == 1) {
            freeMapList = mapList.subList(0, mapList.size() / 20);
        } else if (time == 3) {
            freeMapList = mapList.subList(0, mapList.size() * 2 / 20);
        } else if (time == 12) {
            freeMapList = mapList.subList(0, mapList.size() * 10 / 20);
        } else if (time == 24) {
            freeMapList = mapList.subList(0, mapList.size() * 19 / 20);
        }
        PolylineOptions polylineOptions = new PolylineOptions().color(getResources().getColor(R.color.color_blue_light)).addAll(freeMapList).useGradient(true).width(18.0f);
        // Free mode keeps its own polyline, separate from the fetched path. The camera is fitted
        // to the drawn slice only, and no marker animation runs.
        if (freePolyline == null) {
            freePolyline = aMap.addPolyline(polylineOptions);
        } else {
            freePolyline.setPoints(freeMapList);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(freeMapList), 200));
    }

    /**
     * The array stores longitude first, so each LatLng takes coords[i + 1] as latitude and
     * coords[i] as longitude. Stepping by 2 turns an array of 2n values into n points.
     */
    private List<LatLng> readLatLngs() {
        if (allFreePoints == null) {
            allFreePoints = new ArrayList<>();
            for (int i = 0; i < coords.length; i += 2) {
                allFreePoints.add(new LatLng(coords[i + 1], coords[i]));
            }
        }
        return allFreePoints;
    }


    //////////////////////////////////////////////////// 调用高德  免费显示   end /////////////////////////

    private void initOptimizeData() {
        // The time bar is always shown. The preset list is filled only when a TrackPoint list has
        // been stored as JSON; otherwise the RecyclerView gets no adapter.
        llTopSelectTime.setVisibility(View.VISIBLE);
        String localOptimize = SharedPreferencesManager.getInstance().getTrackOptimize();
        if (!TextUtils.isEmpty(localOptimize)) {
            List<TrackPoint> trackPoints = new Gson().fromJson(localOptimize, new TypeToken<ArrayList<TrackPoint>>() {
            }.getType());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            final TrackAdapter trackAdapter = new TrackAdapter(MyTrackActivity.this, trackPoints, isFreeUse);
            recyclerView.setAdapter(trackAdapter);
            trackAdapter.setOnLongItemClickListener(new TrackAdapter.OnLongItemClickListener() {
                @Override
                public void onLongClick(int position) {
                }

                @Override
                public void onClikc(TrackPoint trackPoint) {
                    // In free mode the tapped item's value picks the slice of the built-in route.
                    // Otherwise it is a number of hours back from now, and that window is fetched.
                    if (isFreeUse) {
                        addFreePolylineInPlayGround(trackPoint.getValue());
                    } else {
                        endTime = System.currentTimeMillis();
                        // The multiplication runs left to right and becomes long only at 1000L. A
                        // value of 3 gives 3 * 60 * 60 = 10,800, then 10,800,000 ms, three hours
                        // before endTime.
                        startTime = endTime - trackPoint.getValue() * 60 * 60 * 1000L;
                        tvStartTime.setText(CommonUtils.getYmdHMTime(startTime));
                        tvEndTime.setText(CommonUtils.getYmdHMTime(endTime));
                        getUserInfo();
                    }
                }
            });
        }
    }

    /**
     * A logged-in VIP gets a toast and the screen closes. A logged-in non-VIP is sent to
     * CharegeActivity, and a user who is not logged in is sent to LoginManager.JGLogin.
     */
    private void doFreeOperate() {
        if (SharedPreferencesManager.getInstance().isLogin()) {
            if (SharedPreferencesManager.getInstance().isVip()) {
                FrameworkUtils.Toast.showShort("您已是尊贵的VIP会员");
                finish();
            } else {
                startActivity(new Intent(MyTrackActivity.this, CharegeActivity.class));
            }
        } else {
            LoginManager.JGLogin(MyTrackActivity.this);
        }
    }


    ////////////////////////////////////////////////////// 时间选择控件   start ///////////////////////
    private void initTimerPicker() {
        // 60 * 60 * 1000 * 24 * 7 = 604,800,000 ms (7 days), which still fits in an int. The
        // picker reaches back 7 days from endTime; the window itself stays as initView set it.
        long earliest = endTime - 60 * 60 * 1000 * 24 * 7;
        // The earliest and endTime values are passed once, when the picker is built. Later changes
        // to endTime from presets or picks do not move the picker's range.
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // A chosen start later than the current end, or an end earlier than the current
                // start, is rejected with a toast and leaves both times unchanged. A time equal to
                // the other end is accepted.
                if (timeType == 0) {
                    if (endTime < timestamp) {
                        FrameworkUtils.Toast.showShort("开始时间不能大于结束时间");
                    } else {
                        // Only the stored time and its label change here. A new fetch happens only
                        // when the user taps go_track.
                        startTime = timestamp;
                        tvStartTime.setText(CommonUtils.getYmdHMTime(startTime));
                    }
                } else {
                    if (timestamp < startTime) {
                        FrameworkUtils.Toast.showShort("开始时间不能大于结束时间");
                    } else {
                        endTime = timestamp;
                        tvEndTime.setText(CommonUtils.getYmdHMTime(endTime));
                    }
                }
            }
        }, earliest, endTime);
        mTimerPicker.setCancelable(false);
        // Precise-time mode is turned on so that a time of day can be picked as well as a date;
        // the labels are formatted to the minute by getYmdHMTime.
        mTimerPicker.setCanShowPreciseTime(true);
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }
    ////////////////////////////////////////////////////// 时间选择控件   end  ///////////////////////
}
