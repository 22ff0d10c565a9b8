/*
 * Builds the app's backend requests through one lazily created shared instance and hands each one
 * to the framework's HTTP system. Every public method follows the same path: it collects
 * parameters into a map, wraps them with Request.Builder together with a relative path and a
 * request type, and passes the request, the caller's tag and a typed callback to SystemHttp.net.
 * There are two families of calls. Calls on "app/..." paths use a fresh HashMap, request type 1
 * and the itoken read from the static Profile.mUser. Calls on "v2/" and "v3/" paths use
 * BasicParam, request type 3 and, where needed, a token read from SharedPreferencesManager.
 * Results come back only through the callbacks, and no method returns data or keeps state between
 * calls.
 */
package com.elvilin.xun.mvp.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elvilin.framework.frame.SystemManager;
import com.elvilin.framework.system.SystemHttp;
import com.elvilin.framework.system.net.Request;
import com.elvilin.framework.system.net.RequestCallback;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.bean.AdConfigsBean;
import com.elvilin.xun.mvp.model.bean.AppConfigBean;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.mvp.model.bean.BeanCount;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.model.bean.BeanDeviceDetail;
import com.elvilin.xun.mvp.model.bean.BeanNotice;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.model.bean.BeanPaymentInfo;
import com.elvilin.xun.mvp.model.bean.BuyBean;
import com.elvilin.xun.mvp.model.bean.BuyResult;
import com.elvilin.xun.mvp.model.bean.Friend;
import com.elvilin.xun.mvp.model.bean.FriendData;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.model.bean.MineBean;
import com.elvilin.xun.mvp.model.bean.MsgData;
import com.elvilin.xun.mvp.model.bean.OrderBean;
import com.elvilin.xun.mvp.model.bean.User;
import com.elvilin.xun.system.BasicParam;
import com.elvilin.xun.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The only field is the singleton reference. Each method builds a new request from its arguments
 * and from the token or itoken it reads at that moment.
 */
public class Api {

    /**
     * Stays null until the first getInstance call. After that it holds the one instance, since no
     * code here resets it.
     */
    private static Api mInstance;

    /**
     * Private, so getInstance is the only way to obtain an Api.
     */
    private Api() {}

    /**
     * synchronized makes the null check and the assignment one step, so two threads calling at
     * once cannot create two instances. Every later call still takes the lock before returning the
     * existing object.
     */
    public static synchronized Api getInstance() {
        if (mInstance == null) {
            mInstance = new Api();
        }
        return mInstance;
    }

    /**
     * Returns a new mutable HashMap on each call, so one request's parameters never carry over
     * into another. The iteration order of the entries is not defined.
     */
    private Map<String, String> getParamsMap() {
        return new HashMap<>();
    }

    /**
     * Copies the logged-in user's itoken into the map under the key itoken and reports whether it
     * did. It reads the shared static Profile.mUser when called, so a request built before login
     * gets no itoken. When it returns false the map is left unchanged, and the calling method
     * still builds and sends its request. An itoken entry already in the map is overwritten.
     */
    private boolean addItokenToParamsMap(Map<String, String> paramsMap) {
        if (Profile.mUser != null && Profile.mUser.getItoken() != null && !TextUtils.isEmpty(Profile.mUser.getItoken())) {
            paramsMap.put("itoken", Profile.mUser.getItoken());
            return true;
        }
        return false;
    }

    /**
     * Fetches the HTTP system from SystemManager on every call instead of keeping it in a field of
     * this class.
     */
    private SystemHttp getHttpSystem() {
        return SystemManager.getInstance().getSystem(SystemHttp.class);
    }

    // 登录
    public void login(Object messageTag, String phone, String password, RequestCallback<User> requestCallback) {
        // Of the type-1 calls, this is the only one that never adds itoken. The map holds exactly
        // phone and password.
        Map<String, String> paramsMap = getParamsMap();

        paramsMap.put("phone", phone);
        paramsMap.put("password", password);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/login")
                .setRequestType(1)
                .build();

        // messageTag is passed through unchanged, as in every method here, together with the built
        // request and the caller's callback.
        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 修改密码
    public void modifyPassword(Object messageTag, @NonNull Map<String, String> paramsMap, RequestCallback<String> requestCallback) {
        // The itoken is written straight into the caller's map rather than into a copy, so the map
        // passed in still holds an itoken entry after this returns. A null map fails here with
        // NullPointerException, which the @NonNull marker warns against.
        addItokenToParamsMap(paramsMap);

        // Every type-1 call with a String callback turns the response wrapper off, except readMsg.
        // No type-3 call touches this setting.
        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/editPassword")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 上传ClientId
    public void uploadClientId(Object messageTag, @NonNull String clientId, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        // clientId is put before itoken. The keys differ, so swapping these two steps would not
        // change the map that is sent.
        paramsMap.put("clientId", clientId);

        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/getClientId")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询工单
    public void getWorkOrders(Object messageTag, Map<String, String> map, RequestCallback<List<BeanOrder>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // The itoken goes in first and the caller's map second. HashMap.putAll overwrites equal
        // keys, so an itoken inside map replaces the user's value. For example, map {status=1,
        // itoken=X} sends itoken=X. A null map throws NullPointerException at this line.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/order/orderList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取工单
    public void getOrderInfo(Object messageTag, Map<String, String> map, RequestCallback<BeanOrder> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Same merge order as getWorkOrders, with the order's identifying entries coming only from
        // map. The callback expects a single BeanOrder rather than a list.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/order/orderInfo")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 工单接单
    public void orderReceipt(Object messageTag, String orderId, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);

        // orderId is a different key from itoken, so it never collides with it. A null orderId is
        // stored as a null value, since HashMap permits that.
        paramsMap.put("orderId", orderId);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/order/orderReceipt")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询管辖区域
    public void getAreasUnderControl(Object messageTag, RequestCallback<List<BeanCity>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        // Sends nothing but itoken. Without a logged-in user the request carries an empty
        // parameter map.
        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/control/areaZTree")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询区域列表
    public void getCities(Object messageTag, Map<String, String> map, RequestCallback<List<BeanCity>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Caller filters are merged over itoken, with the same precedence as the other map-taking
        // calls.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/control/areaList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询设备列表
    public void getDevices(Object messageTag, Map<String, String> map, RequestCallback<List<BeanDevice>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Same merge pattern. The caller's map supplies whatever filters or paging the device list
        // needs.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/deviceList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 首页查询设备列表
    public void getDevices4Home(Object messageTag, Map<String, String> map, RequestCallback<List<BeanDevice>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // The parameter handling and callback type match getDevices; only the path differs.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/spray/sprayDistributionList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 设备控制
    public void deviceControl(Object messageTag, Map<String, String> paramsMap, RequestCallback<String> requestCallback) {
        // Like modifyPassword, this adds itoken to the caller's own map. It posts to the same path
        // as sprayStartOrStop, which builds type, updateType and ids itself, whereas here every
        // entry except itoken comes from paramsMap.
        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/control/sprayStartOrStop")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询通知列表
    public void getNotices(Object messageTag, Map<String, String> map, RequestCallback<List<BeanNotice>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Merged after itoken, so caller entries win on equal keys. The callback expects a list of
        // BeanNotice.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/news/newsList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 已读通知
    public void readMsg(Object messageTag, @NonNull String id, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);

        // The id is marked @NonNull. A null id would still be accepted by HashMap.put, so the
        // marker documents intent rather than being enforced here.
        paramsMap.put("id", id);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/news/readNews")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取未读通知数量
    public void getUnreadMsgCount(Object messageTag, RequestCallback<BeanCount> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);

        // This is the only request here that calls setWrapperWholeResponse(true). The callback
        // receives a BeanCount rather than a String or a list.
        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/news/newsNotReadCount")
                .setWrapperWholeResponse(true)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 添加维修记录
    public void addRepairLog(Object messageTag, Map<String, String> map, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // The caller's repair fields are merged after itoken. The result is a String, with the
        // wrapper turned off.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/order/repairLogAdd")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取购买页面数据
    public void getBuyOrderList(Object messageTag, RequestCallback<BuyBean> requestCallback) {
        // Type-3 calls take the token from SharedPreferencesManager rather than from
        // Profile.mUser, and send it under the key token instead of itoken. The two credentials
        // therefore come from different stores.
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", SharedPreferencesManager.getInstance().getToken());

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v3/buy")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取订单支付状态
    public void getPayStatus(Object messageTag, String orderNo, RequestCallback<BuyResult> requestCallback) {
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", SharedPreferencesManager.getInstance().getToken());
        // Shares the v2/pay path with getCurOrderInfo. This one identifies the order by order_no
        // and uses the stored token, while getCurOrderInfo takes token, payment and a numeric id
        // from its caller.
        basicParam.addParams("order_no", orderNo);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/pay")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取本地配置
    public void getAdConfigs(Object messageTag, RequestCallback<AppConfigBean> requestCallback) {
        // The BasicParam is left empty with no token, so this request does not depend on any login
        // state. The callback is typed AppConfigBean.
        BasicParam basicParam = new BasicParam();

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v3/local/conf")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 上报定位信息
    public void getReportLocation(Object messageTag, int battery, String address, JSONObject location, RequestCallback<String> requestCallback) {
        // The stored token is read once into a local variable before any parameter is added.
        String token = SharedPreferencesManager.getInstance().getToken();

        BasicParam basicParam = new BasicParam();
        long postAt = System.currentTimeMillis() / 1000;

        // post_at is whole seconds since the epoch, because integer division truncates the
        // milliseconds. For example, 12345 ms becomes 12.
        basicParam.addParams("post_at", System.currentTimeMillis() / 1000);
        basicParam.addParams("token", token);
        // addParams takes int, long and JSONObject values here, unlike the String-only HashMap of
        // the type-1 calls. The battery goes out as power, and the location object is passed as
        // given.
        basicParam.addParams("power", battery);
        basicParam.addParams("address", address);
        basicParam.addParams("location", location);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/report")
                .setRequestType(3)
                .build();
        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 登陆设备
    public void deviceLogin(Object messageTag, RequestCallback<LoginInfo> requestCallback) {
        // No parameters at all, not even a token. The callback receives a LoginInfo.
        BasicParam basicParam = new BasicParam();

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v3/dlogin")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 使用验证码登录
    public void loginWithCode(Object messageTag, String mobile, String code, RequestCallback<LoginInfo> requestCallback) {
        BasicParam basicParam = new BasicParam();

        // Posts mobile and code to v2/login. registerOrLogin uses the same path but sends
        // login_token instead, so the two calls differ only in their parameters.
        basicParam.addParams("mobile", mobile);
        basicParam.addParams("code", code);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/login")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取订单信息
    public void getCurOrderInfo(Object messageTag, String token, int payment, int orderId, RequestCallback<OrderBean> requestCallback) {
        BasicParam basicParam = new BasicParam();

        // The token is an argument here rather than the stored one. Payment and order id are ints
        // that BasicParam accepts directly.
        basicParam.addParams("token", token);
        basicParam.addParams("payment", payment);
        basicParam.addParams("id", orderId);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/pay")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 获取版本配置
    public void getAppConfigs(Object messageTag, String version, RequestCallback<AdConfigsBean> requestCallback) {
        BasicParam basicParam = new BasicParam();

        // version is the only parameter. The callback is typed AdConfigsBean.
        basicParam.addParams("version", version);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/config")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 注册或登录
    public void registerOrLogin(Object messageTag, String token, RequestCallback<LoginInfo> requestCallback) {
        BasicParam basicParam = new BasicParam();

        // The caller's token is sent under login_token, not token. Nothing is read from
        // SharedPreferencesManager.
        basicParam.addParams("login_token", token);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/login")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 验证注册
    public void checkRegist(Object messageTag, String phone, RequestCallback<String> requestCallback) {
        BasicParam basicParam = new BasicParam();

        // Sends the phone number under the key mobile together with the stored token.
        basicParam.addParams("mobile", phone);
        basicParam.addParams("token", SharedPreferencesManager.getInstance().getToken());

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/userRegistration")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 上报充值信息
    public void addPaymentRecord(Object messageTag, Map<String, String> map, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Merged after itoken, so the caller's payment fields win on equal keys. The wrapper is
        // off and the result is a String.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/payLogAdd")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询充值记录
    public void getPaymentRecords(Object messageTag, Map<String, String> map, RequestCallback<List<BeanPaymentInfo>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/payLogList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询监控列表
    public void cameraList(Object messageTag, String deviceId, RequestCallback<List<BeanCamera>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        paramsMap.put("deviceId", deviceId);

        // deviceId is put before itoken, and the keys differ, so the order does not matter here,
        // unlike the map-merging calls where later entries win.
        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/cameraList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 上报离开或进入
    public void reportLeaveOrIn(Object messageTag, int locationId, int eventId, RequestCallback<String> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();

        // time is taken once and reused both as the time parameter and inside the signature input.
        // Reading the clock twice could put different seconds into each if the call straddled a
        // second boundary, and the two values would then disagree.
        long time = System.currentTimeMillis() / 1000;

        BasicParam basicParam = new BasicParam();

        basicParam.addParams("token", token);
        basicParam.addParams("location_id", locationId);
        basicParam.addParams("event_id", eventId);
        basicParam.addParams("time", time);

        // 签名: MD5(token/locationId/time)
        String rSign = CommonUtils.MD5(token + "/" + locationId + "/" + time);

        basicParam.addParams("rsign", rSign);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/revent")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 删除监控
    public void cameraDel(Object messageTag, String id, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();
        // id and itoken are the only parameters. The wrapper is off, as in the other type-1 calls
        // with a String result.
        paramsMap.put("id", id);
        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/cameraDel")
                .setRequestType(1)
                .setWrapperResponse(false)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 批量添加
    public void cameraAdd(Object messageTag, String deviceId, String cameras, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();
        paramsMap.put("deviceId", deviceId);
        // cameras is a single String holding the whole batch. It is passed through unchanged, and
        // its format is left to the caller.
        paramsMap.put("cameras", cameras);
        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/cameraAdd")
                .setRequestType(1)
                .setWrapperResponse(false)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 销毁用户
    public void destroyAccount(Object messageTag, String code, RequestCallback<String> requestCallback) {
        BasicParam basicParam = new BasicParam();
        // Token and mobile both come from SharedPreferencesManager, and only the code is supplied
        // by the caller. This request therefore always targets the stored account.
        basicParam.addParams("code", code);
        basicParam.addParams("token", SharedPreferencesManager.getInstance().getToken());
        basicParam.addParams("mobile", SharedPreferencesManager.getInstance().getPhone());

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/destory")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 销毁用户 获取验证码
    public void sendDestoryCode(Object messageTag, RequestCallback<String> requestCallback) {
        BasicParam basicParam = new BasicParam();
        // Same path as sendCode, but this variant reads the mobile from stored preferences instead
        // of taking it as an argument.
        basicParam.addParams("mobile", SharedPreferencesManager.getInstance().getPhone());

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/sendCode")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * The token is an argument here, not the stored one used by getMine and the invite calls. The
     * callback is typed FriendData.
     */
    public void getFriends(Object messageTag, String token, RequestCallback<FriendData> requestCallback) {
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/friends")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * mobile, begin, end and token are sent exactly as given. begin and end are not parsed or
     * checked before the request is built.
     */
    public void getUserInfo(Object messageTag, String mobile, String begin, String end, String token, RequestCallback<Friend> requestCallback) {
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("mobile", mobile);
        basicParam.addParams("begin", begin);
        basicParam.addParams("end", end);
        basicParam.addParams("token", token);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v3/friend")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * Sends only the mobile passed in, with no token, to the same path as sendDestoryCode.
     */
    public void sendCode(Object messageTag, String phone, RequestCallback<String> requestCallback) {
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("mobile", phone);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/sendCode")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * The stored token is the only parameter. The callback is typed MineBean.
     */
    public void getMine(Object messageTag, RequestCallback<MineBean> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/me")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * Sends the stored token and the target mobile. The callback shares the MineBean type with
     * getMine.
     */
    public void inviteUser(Object messageTag, String mobile, RequestCallback<MineBean> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);
        basicParam.addParams("mobile", mobile);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/invite")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * Only the stored token is sent. The callback receives the pending requests as MsgData.
     */
    public void inviteMsgs(Object messageTag, RequestCallback<MsgData> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/inviteRequests")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * id and state are ints passed straight to BasicParam. No range check or mapping of state
     * values happens here.
     */
    public void dealMsg(Object messageTag, int id,int state, RequestCallback<String> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);
        basicParam.addParams("id", id);
        basicParam.addParams("state", state);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/doInviteRequest")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * Stored token plus the friend's mobile and the remark text, with all three sent unchanged.
     */
    public void setRemark(Object messageTag, String mobile, String remark, RequestCallback<String> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);
        basicParam.addParams("mobile", mobile);
        basicParam.addParams("remark", remark);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/friendNote")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    /**
     * Posts the stored token and the friend's mobile to v2/breakOff.
     */
    public void delectFriend(Object messageTag, String mobile, RequestCallback<String> requestCallback) {
        String token = SharedPreferencesManager.getInstance().getToken();
        BasicParam basicParam = new BasicParam();
        basicParam.addParams("token", token);
        basicParam.addParams("mobile", mobile);

        Request request = new Request.Builder()
                .setRequestParams(basicParam.getMap())
                .setRelativeUrl("v2/breakOff")
                .setRequestType(3)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询喷淋设备详情
    public void sprayInfo(Object messageTag, String id, RequestCallback<BeanDeviceDetail> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();
        // Shares the sprayInfo path with getSprayInfo. This one sends a single id and expects a
        // BeanDeviceDetail, while the other merges a caller map and expects a BeanDevice.
        paramsMap.put("id", id);

        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/spray/sprayInfo")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 搜索喷淋设备
    public void spraySearchList(Object messageTag, String content, String page, RequestCallback<List<BeanDevice>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();
        paramsMap.put("page", page);
        paramsMap.put("searchValue", content);
        // The page size is fixed at the string 20, and page arrives already as text and is sent
        // unchanged. searchValue carries the search content.
        paramsMap.put("limit", "20");

        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/spray/spraySearchList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询喷淋设备信息
    public void getSprayInfo(Object messageTag, Map<String, String> map, RequestCallback<BeanDevice> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Same merge order as the other map-taking calls, so caller entries replace itoken on an
        // equal key.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/spray/sprayInfo")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 喷淋启停
    public void sprayStartOrStop(Object messageTag, String type, String updateType, String ids, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();
        paramsMap.put("type", type);
        paramsMap.put("updateType", updateType);
        // type, updateType and ids are all Strings sent as given. The wrapper is off, matching
        // deviceControl on the same path.
        paramsMap.put("ids", ids);

        addItokenToParamsMap(paramsMap);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/control/sprayStartOrStop")
                .setWrapperResponse(false)
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 添加喷淋设备
    public void addSprayDevice(Object messageTag, Map<String, String> map, RequestCallback<String> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // The caller's device fields are merged after itoken. The result is a String, with the
        // wrapper turned off.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/device/spray/sprayAdd")
                .setRequestType(1)
                .setWrapperResponse(false)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

    // 查询用户列表
    public void getUsers(Object messageTag, Map<String, String> map, RequestCallback<List<User>> requestCallback) {
        Map<String, String> paramsMap = getParamsMap();

        addItokenToParamsMap(paramsMap);
        // Merged after itoken. The callback receives a list of the same User type that login
        // returns.
        paramsMap.putAll(map);

        Request request = new Request.Builder()
                .setRequestParams(paramsMap)
                .setRelativeUrl("app/api/user/userList")
                .setRequestType(1)
                .build();

        getHttpSystem().net(messageTag, request, requestCallback);
    }

}
