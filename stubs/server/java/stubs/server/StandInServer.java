/*
 * A loopback HTTP server, built once from seed.json and dictionary.json, keeps every account,
 * device, order and file in in-memory maps and lists. Each request goes through handle, which
 * reads the whole body and then, holding the object's lock, sends it to the file upload, file
 * download, the fixed APK, or a form-decoded dispatch: paths starting with app/ go to app, all
 * others go to locator. Apart from their log-in and config endpoints, both routes first resolve
 * the caller from a token (token or itoken) issued earlier by a log-in call. Unknown endpoints
 * answer 404. A RuntimeException answers 500 and is printed to the log. start has to run before
 * v2/config, which reads the bound port from mServer.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * STAND-IN for the app's back ends and file server, which can't be had here. It listens on
 * 127.0.0.1, keeps all state in memory, seeded from seed.json beside it, and does the real work
 * of each endpoint that Api.java calls. SMS codes are made at random and written to standard
 * output as the SMS would carry them. An order for VIP is a billing stand-in: it stays unpaid.
 *
 * Answers: app/ (type 1) {success, message, count, data}; v2/ and v3/ (type 3) {code, msg, data},
 * code 200 for success.
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long CODE_INTERVAL_MS = 60_000;

    private final PrintStream mLog;
    private final SecureRandom mRandom = new SecureRandom();
    private final JsonObject mSeed;
    private HttpServer mServer;

    // friend-locator: users by id, tokens, SMS codes, requests
    private final Map<Integer, JsonObject> mMembers = new HashMap<>();
    private final Map<String, Integer> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, Long> mCodeSentAt = new HashMap<>();
    private final List<JsonObject> mInvites = new ArrayList<>();
    private final List<JsonObject> mOrders = new ArrayList<>();
    private final List<JsonObject> mEvents = new ArrayList<>();
    private int mNextId = 5000;

    // device manager
    private final List<JsonObject> mStaff = new ArrayList<>();
    private final Map<String, JsonObject> mItokens = new HashMap<>();
    private final Map<String, String> mClientIds = new HashMap<>();
    private final JsonArray mAreas;
    private final List<JsonObject> mDevices = new ArrayList<>();
    private final List<JsonObject> mWorkOrders = new ArrayList<>();
    private final List<JsonObject> mNotices = new ArrayList<>();
    private final List<JsonObject> mPayLogs = new ArrayList<>();
    private final List<JsonObject> mCameras = new ArrayList<>();
    private final List<JsonObject> mDeviceTypes = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    /**
     * @param log where the SMS texts and errors are written
     */
    public StandInServer(PrintStream log) {
        mLog = log;
        mSeed = read("seed.json");
        copy(read("dictionary.json").getAsJsonArray("device_type_spray"), mDeviceTypes);
        for (JsonElement member : mSeed.getAsJsonArray("members")) {
            JsonObject m = member.getAsJsonObject().deepCopy();
            m.add("friends", new JsonObject());
            // the seed's track points are so many minutes old
            for (JsonElement point : m.getAsJsonArray("track")) {
                long postAt = System.currentTimeMillis() / 1000 - point.getAsJsonObject().get("minutes_ago").getAsLong() * 60;
                stamp(point.getAsJsonObject(), postAt);
            }
            mMembers.put(m.get("id").getAsInt(), m);
        }
        for (JsonElement friendship : mSeed.getAsJsonArray("friendships")) {
            JsonArray pair = friendship.getAsJsonArray();
            befriend(member(pair.get(0).getAsInt()), member(pair.get(1).getAsInt()));
        }
        copy(mSeed.getAsJsonArray("staff"), mStaff);
        mAreas = mSeed.getAsJsonArray("areas");
        copy(mSeed.getAsJsonArray("devices"), mDevices);
        copy(mSeed.getAsJsonArray("workOrders"), mWorkOrders);
        copy(mSeed.getAsJsonArray("notices"), mNotices);
        copy(mSeed.getAsJsonArray("payLogs"), mPayLogs);
        copy(mSeed.getAsJsonArray("cameras"), mCameras);
    }

    /**
     * A JSON file on the class path: the seed beside this class, or the app's res/raw/dictionary.json.
     */
    private static JsonObject read(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static void copy(JsonArray from, List<JsonObject> to) {
        for (JsonElement e : from) {
            to.add(e.getAsJsonObject().deepCopy());
        }
    }

    /**
     * Starts on 127.0.0.1 at this port (0: a free one) and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    /**
     * Not synchronized: stopping waits for the request being answered, which holds the lock.
     */
    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer(System.out).start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- plumbing

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                if (path.equals("/file/uploadFile")) {
                    answer = json(upload(contentType, body));
                } else if (path.equals("/file/download")) {
                    answer = download(form(exchange.getRequestURI().getRawQuery()).get("fileId"));
                } else if (path.equals("/app/latest.apk")) {
                    answer = new Answer(200, "application/vnd.android.package-archive",
                            mSeed.getAsJsonObject("appConfig").get("apk_content").getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    Map<String, String> params = form(new String(body, StandardCharsets.UTF_8));
                    String url = path.substring(1);
                    answer = json(url.startsWith("app/") ? app(url, params) : locator(url, params));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(mLog);
            answer = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Answer json(JsonObject envelope) {
        if (envelope == null) {
            return new Answer(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        }
        return new Answer(200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    private static JsonObject ok1(JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "操作成功");
        o.addProperty("count", count);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail1(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("count", 0);
        return o;
    }

    private static JsonObject ok3(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail3(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * One page of items (page from 1) with the total in count.
     */
    private static JsonObject page(List<JsonObject> items, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            data.add(items.get(i));
        }
        return ok1(data, items.size());
    }

    private static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (String.valueOf(id).equals(str(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private String newId() {
        return String.valueOf(mNextId++);
    }

    // ---------------------------------------------------------------- friend-locator (v2/, v3/)

    private JsonObject member(int id) {
        return mMembers.get(id);
    }

    private JsonObject memberByMobile(String mobile) {
        for (JsonObject m : mMembers.values()) {
            if (!empty(mobile) && mobile.equals(str(m, "mobile"))) {
                return m;
            }
        }
        return null;
    }

    private JsonObject memberByToken(String token) {
        Integer id = token == null ? null : mTokens.get(token);
        return id == null ? null : member(id);
    }

    private String issueToken(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, m.get("id").getAsInt());
        return token;
    }

    private JsonObject newMember(String mobile, String deviceId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", mNextId++);
        m.addProperty("mobile", mobile == null ? "" : mobile);
        m.addProperty("device_id", deviceId);
        m.addProperty("vip_state", 0);
        m.addProperty("vip_expire_at", "");
        m.add("friends", new JsonObject());
        m.add("track", new JsonArray());
        mMembers.put(m.get("id").getAsInt(), m);
        return m;
    }

    private static boolean isVip(JsonObject m) {
        int state = m.get("vip_state").getAsInt();
        return state == 1 || state == 2 || state == 99;
    }

    private JsonObject loginInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.addProperty("token", issueToken(m));
        info.addProperty("is_vip", isVip(m));
        return info;
    }

    private static JsonObject mine(JsonObject m) {
        JsonObject mine = new JsonObject();
        mine.add("id", m.get("id"));
        mine.add("mobile", m.get("mobile"));
        mine.addProperty("is_vip", isVip(m));
        mine.add("vip_state", m.get("vip_state"));
        mine.add("vip_expire_at", m.get("vip_expire_at"));
        return mine;
    }

    private static void befriend(JsonObject a, JsonObject b) {
        a.getAsJsonObject("friends").addProperty(String.valueOf(b.get("id").getAsInt()), "");
        b.getAsJsonObject("friends").addProperty(String.valueOf(a.get("id").getAsInt()), "");
    }

    private static boolean areFriends(JsonObject a, JsonObject b) {
        return a.getAsJsonObject("friends").has(String.valueOf(b.get("id").getAsInt()));
    }

    /**
     * A friend as the strip and the track show it; history only when a window is asked.
     */
    private JsonObject friendBean(JsonObject me, JsonObject friend, String begin, String end) {
        JsonObject bean = new JsonObject();
        String remark = str(me.getAsJsonObject("friends"), String.valueOf(friend.get("id").getAsInt()));
        bean.add("id", friend.get("id"));
        bean.add("user_id", friend.get("id"));
        bean.addProperty("remark", empty(remark) ? str(friend, "mobile") : remark);
        bean.add("mobile", friend.get("mobile"));
        bean.addProperty("is_me", me == friend);
        bean.addProperty("alarm", false);
        JsonArray track = friend.getAsJsonArray("track");
        JsonArray history = new JsonArray();
        JsonObject last = null;
        for (JsonElement e : track) {
            JsonObject point = e.getAsJsonObject();
            last = point;
            String at = str(point, "time");
            if (begin != null && at.compareTo(begin) >= 0 && at.compareTo(end) <= 0) {
                history.add(location(point));
            }
        }
        if (last != null) {
            bean.add("location", location(last));
            bean.add("power", last.get("power"));
            // addresses are a VIP's privilege
            bean.addProperty("address", isVip(me) ? str(last, "address") : "");
            bean.add("post_at", last.get("post_at"));
        }
        if (begin != null) {
            bean.add("history", history);
        }
        return bean;
    }

    private static boolean invitesMe(JsonObject invite, JsonObject me) {
        return !empty(str(me, "mobile")) && str(me, "mobile").equals(str(invite, "to_mobile"));
    }

    private static JsonObject location(JsonObject point) {
        JsonObject location = new JsonObject();
        location.add("latitude", point.get("latitude"));
        location.add("longitude", point.get("longitude"));
        return location;
    }

    private static void stamp(JsonObject point, long postAt) {
        point.addProperty("post_at", postAt);
        point.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(postAt * 1000)));
    }

    /**
     * A right code is used up, and a new one may be asked for at once.
     */
    private boolean checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(mCodes.get(mobile))) {
            return false;
        }
        mCodes.remove(mobile);
        mCodeSentAt.remove(mobile);
        return true;
    }

    private JsonObject locator(String url, Map<String, String> p) {
        switch (url) {
            case "v3/dlogin": {
                String deviceId = p.get("device_id");
                if (empty(deviceId)) {
                    return fail3(400, "缺少设备号");
                }
                JsonObject m = null;
                for (JsonObject candidate : mMembers.values()) {
                    if (deviceId.equals(str(candidate, "device_id")) && empty(str(candidate, "mobile"))) {
                        m = candidate;
                    }
                }
                return ok3(loginInfo(m != null ? m : newMember(null, deviceId)));
            }
            case "v2/sendCode": {
                String mobile = p.get("mobile");
                if (empty(mobile) || !mobile.matches("1\\d{10}")) {
                    return fail3(400, "手机号格式不正确");
                }
                Long sentAt = mCodeSentAt.get(mobile);
                if (sentAt != null && System.currentTimeMillis() - sentAt < CODE_INTERVAL_MS) {
                    return fail3(605, "验证码发送过于频繁，请稍后再试");
                }
                String code = String.format("%06d", mRandom.nextInt(1_000_000));
                mCodes.put(mobile, code);
                mCodeSentAt.put(mobile, System.currentTimeMillis());
                mLog.println("SMS to " + mobile + ": 您的验证码是" + code + "，5分钟内有效。");
                return ok3(null);
            }
            case "v2/login": {
                if (p.containsKey("login_token")) {
                    // one-tap tokens come from a carrier service that is not here
                    return fail3(400, "一键登录不可用，请使用验证码登录");
                }
                String mobile = p.get("mobile");
                if (!checkCode(mobile, p.get("code"))) {
                    return fail3(400, "验证码错误");
                }
                JsonObject m = memberByMobile(mobile);
                return ok3(loginInfo(m != null ? m : newMember(mobile, p.get("device_id"))));
            }
            case "v2/config": {
                JsonObject config = mSeed.getAsJsonObject("appConfig").deepCopy();
                config.remove("apk_content");
                config.addProperty("download_url", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/app/latest.apk");
                return ok3(config);
            }
            case "v3/local/conf":
                return ok3(mSeed.getAsJsonObject("localConfig"));
            default:
                break;
        }
        JsonObject me = memberByToken(p.get("token"));
        if (me == null) {
            return fail3(401, "登录已失效，请重新登录");
        }
        JsonObject other = memberByMobile(p.get("mobile"));
        switch (url) {
            case "v2/me":
                return ok3(mine(me));
            case "v2/friends": {
                JsonArray list = new JsonArray();
                list.add(friendBean(me, me, null, null));
                for (Map.Entry<String, JsonElement> f : me.getAsJsonObject("friends").entrySet()) {
                    list.add(friendBean(me, member(Integer.parseInt(f.getKey())), null, null));
                }
                int waiting = where(mInvites, i -> invitesMe(i, me) && i.get("state").getAsInt() == 1).size();
                JsonObject data = new JsonObject();
                data.addProperty("alarmcnt", waiting);
                data.addProperty("prompt", waiting > 0);
                data.add("friendlist", list);
                return ok3(data);
            }
            case "v2/report": {
                JsonObject location = JsonParser.parseString(p.get("location")).getAsJsonObject();
                JsonObject point = new JsonObject();
                point.add("latitude", location.get("latitude"));
                point.add("longitude", location.get("longitude"));
                point.addProperty("address", p.get("address"));
                point.addProperty("power", Integer.parseInt(p.getOrDefault("power", "0")));
                stamp(point, Long.parseLong(p.get("post_at")));
                me.getAsJsonArray("track").add(point);
                return ok3(null);
            }
            case "v2/revent": {
                String sign = md5(p.get("token") + "/" + p.get("location_id") + "/" + p.get("time"));
                if (!sign.equals(p.get("rsign"))) {
                    return fail3(400, "签名错误");
                }
                JsonObject event = new JsonObject();
                event.add("user", me.get("id"));
                event.addProperty("location_id", p.get("location_id"));
                event.addProperty("event_id", p.get("event_id"));
                event.addProperty("time", p.get("time"));
                mEvents.add(event);
                return ok3(null);
            }
            case "v3/friend":
                if (other == null || (other != me && !areFriends(me, other))) {
                    return fail3(404, "不是您的亲友");
                }
                return ok3(friendBean(me, other, p.get("begin"), p.get("end")));
            case "v2/userRegistration":
                return other == null ? fail3(402, "该用户未注册") : ok3(null);
            case "v2/invite": {
                // a number not registered yet sees the invite once it registers
                if (empty(p.get("mobile")) || p.get("mobile").equals(str(me, "mobile"))) {
                    return fail3(400, "不能邀请自己");
                }
                if (other != null && areFriends(me, other)) {
                    return fail3(400, "对方已是您的亲友");
                }
                JsonObject invite = new JsonObject();
                invite.addProperty("id", mNextId++);
                invite.add("from", me.get("id"));
                invite.addProperty("to_mobile", p.get("mobile"));
                invite.addProperty("state", 1);
                invite.addProperty("created_at", now());
                mInvites.add(invite);
                return ok3(mine(me));
            }
            case "v2/inviteRequests": {
                JsonArray requests = new JsonArray();
                for (JsonObject invite : where(mInvites, i -> invitesMe(i, me))) {
                    JsonObject request = new JsonObject();
                    request.add("id", invite.get("id"));
                    request.add("mobile", member(invite.get("from").getAsInt()).get("mobile"));
                    request.add("created_at", invite.get("created_at"));
                    request.add("state", invite.get("state"));
                    requests.add(request);
                }
                JsonObject data = new JsonObject();
                data.add("requests", requests);
                return ok3(data);
            }
            case "v2/doInviteRequest": {
                JsonObject invite = byId(where(mInvites, i -> invitesMe(i, me)), p.get("id"));
                int state = Integer.parseInt(p.getOrDefault("state", "0"));
                if (invite == null || invite.get("state").getAsInt() != 1 || (state != 3 && state != 4)) {
                    return fail3(400, "请求不存在或已处理");
                }
                invite.addProperty("state", state);
                if (state == 3) {
                    befriend(me, member(invite.get("from").getAsInt()));
                }
                return ok3(null);
            }
            case "v2/friendNote":
                if (other == null || !areFriends(me, other)) {
                    return fail3(404, "不是您的亲友");
                }
                me.getAsJsonObject("friends").addProperty(String.valueOf(other.get("id").getAsInt()), p.getOrDefault("remark", ""));
                return ok3(null);
            case "v2/breakOff":
                if (other == null || !areFriends(me, other)) {
                    return fail3(404, "不是您的亲友");
                }
                me.getAsJsonObject("friends").remove(String.valueOf(other.get("id").getAsInt()));
                other.getAsJsonObject("friends").remove(String.valueOf(me.get("id").getAsInt()));
                return ok3(null);
            case "v2/destory": {
                if (other != me || !checkCode(p.get("mobile"), p.get("code"))) {
                    return fail3(400, "验证码错误");
                }
                for (JsonObject m : mMembers.values()) {
                    m.getAsJsonObject("friends").remove(String.valueOf(me.get("id").getAsInt()));
                }
                mMembers.remove(me.get("id").getAsInt());
                mTokens.values().removeIf(id -> id == me.get("id").getAsInt());
                return ok3(null);
            }
            case "v3/buy": {
                JsonObject buy = mSeed.getAsJsonObject("buy").deepCopy();
                buy.addProperty("now", String.valueOf(System.currentTimeMillis() / 1000));
                buy.add("bind_phone", me.get("mobile"));
                return ok3(buy);
            }
            case "v2/pay":
                return pay(me, p);
            default:
                return null;
        }
    }

    /**
     * With an order number: that order's state. Else a new order for the product and pay way.
     * Orders stay unpaid: no payment service is here.
     */
    private JsonObject pay(JsonObject me, Map<String, String> p) {
        if (p.containsKey("order_no")) {
            JsonObject order = null;
            for (JsonObject o : mOrders) {
                if (p.get("order_no").equals(str(o, "order_no")) && o.get("user").getAsInt() == me.get("id").getAsInt()) {
                    order = o;
                }
            }
            if (order == null) {
                return fail3(404, "订单不存在");
            }
            JsonObject result = new JsonObject();
            result.add("pay_status", order.get("paid"));
            return ok3(result);
        }
        JsonObject product = null;
        for (JsonElement price : mSeed.getAsJsonObject("buy").getAsJsonArray("prices")) {
            if (price.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                product = price.getAsJsonObject();
            }
        }
        String payment = p.getOrDefault("payment", "");
        if (product == null || !Arrays.asList("1", "2", "3").contains(payment)) {
            return fail3(400, "商品或支付方式不存在");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (mNextId++);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.add("user", me.get("id"));
        order.add("product", product.get("id"));
        order.addProperty("payment", payment);
        order.addProperty("paid", false);
        mOrders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        data.addProperty("order_string", "out_trade_no=" + orderNo + "&total_amount=" + str(product, "actual_price"));
        JsonObject wechat = new JsonObject();
        wechat.addProperty("appid", str(mSeed.getAsJsonObject("appConfig"), "wechat_pay_appid"));
        // A fixed merchant id, and the prepay id is only the order number prefixed with "wx", so
        // this block never comes from WeChat Pay.
        wechat.addProperty("mch_id", "1000000001");
        wechat.addProperty("prepay_id", "wx" + orderNo);
        wechat.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        wechat.addProperty("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the upper-case MD5 of the order number and nonce alone. WeChat Pay signs the
        // sorted request fields together with a merchant key, so a real WeChat client would not
        // accept this block.
        wechat.addProperty("sign", md5(orderNo + wechat.get("nonce_str").getAsString()).toUpperCase(Locale.ROOT));
        data.add("order_info", wechat);
        return ok3(data);
    }

    // ---------------------------------------------------------------- device manager (app/)

    private JsonObject app(String url, Map<String, String> p) {
        if (url.equals("app/login")) {
            for (JsonObject user : mStaff) {
                if (user.get("phone").getAsString().equals(p.get("phone"))
                        && user.get("password").getAsString().equals(p.get("password"))) {
                    String itoken = UUID.randomUUID().toString().replace("-", "");
                    mItokens.put(itoken, user);
                    return ok1(staffBean(user, itoken), 1);
                }
            }
            return fail1("账号或密码错误");
        }
        JsonObject user = p.get("itoken") == null ? null : mItokens.get(p.get("itoken"));
        if (user == null) {
            return fail1("登录已失效，请重新登录");
        }
        switch (url) {
            case "app/editPassword":
                if (!user.get("password").getAsString().equals(p.get("oldPassword"))) {
                    return fail1("原密码错误");
                }
                if (empty(p.get("newPassword"))) {
                    return fail1("新密码不能为空");
                }
                user.addProperty("password", p.get("newPassword"));
                return ok1(null, 0);
            case "app/getClientId":
                mClientIds.put(str(user, "userId"), p.get("clientId"));
                return ok1(null, 0);
            case "app/api/user/userList": {
                JsonArray users = new JsonArray();
                for (JsonObject staff : where(mStaff, s -> empty(p.get("userType")) || p.get("userType").equals(str(s, "userType")))) {
                    users.add(staffBean(staff, null));
                }
                return ok1(users, users.size());
            }
            case "app/api/order/orderList":
                return page(mWorkOrders, p);
            case "app/api/order/orderInfo": {
                JsonObject order = byId(mWorkOrders, p.get("id"));
                return order == null ? fail1("工单不存在") : ok1(order, 1);
            }
            case "app/api/order/orderReceipt": {
                JsonObject order = byId(mWorkOrders, p.get("orderId"));
                // 1 waiting to be accepted, 2 accepted and in hand, 3 handled
                if (order == null || order.get("handlerState").getAsInt() != 1) {
                    return fail1("工单不存在或已接单");
                }
                order.addProperty("handlerState", 2);
                order.addProperty("handlerStateDesc", "处理中");
                order.addProperty("appointUserName", str(user, "userName"));
                return ok1(null, 0);
            }
            case "app/api/order/repairLogAdd": {
                JsonObject order = byId(mWorkOrders, p.get("orderId"));
                if (order == null || order.get("handlerState").getAsInt() != 2) {
                    return fail1("工单不存在或未接单");
                }
                if (empty(p.get("remark"))) {
                    return fail1("请填写处理说明");
                }
                JsonObject log = new JsonObject();
                log.addProperty("id", newId());
                log.addProperty("remark", p.get("remark"));
                log.addProperty("repairPics", p.get("repairPics"));
                log.addProperty("repairVideo", p.get("repairVideo"));
                log.addProperty("approveState", "0");
                log.addProperty("approveStateDesc", "待审核");
                log.addProperty("createTime", now());
                log.addProperty("createTimeDesc", now());
                order.add("repairLog", log);
                order.addProperty("handlerState", 3);
                order.addProperty("handlerStateDesc", "已处理");
                return ok1(null, 0);
            }
            case "app/api/device/control/areaZTree":
                return ok1(mAreas, mAreas.size());
            case "app/api/device/control/areaList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : mAreas) {
                    JsonObject area = e.getAsJsonObject();
                    boolean city = "410000".equals(str(area, "pid"));
                    if ("1".equals(p.get("type")) ? city : String.valueOf(p.get("cityId")).equals(str(area, "pid"))) {
                        list.add(area);
                    }
                }
                return ok1(list, list.size());
            }
            case "app/api/device/deviceList":
                return page(where(mDevices, d -> empty(p.get("approveState")) || p.get("approveState").equals(str(d, "approveState"))), p);
            case "app/api/device/spray/sprayDistributionList": {
                String state = p.getOrDefault("sprayRunState", "5");
                List<JsonObject> found = where(mDevices, d -> "1".equals(str(d, "approveState"))
                        && ("5".equals(state) || state.equals(str(d, "sprayRunState"))));
                return ok1(GSON.toJsonTree(found), found.size());
            }
            case "app/api/device/spray/spraySearchList": {
                String text = p.getOrDefault("searchValue", "");
                return page(where(mDevices, d -> "1".equals(str(d, "approveState")) && (str(d, "name") + str(d, "deviceNum")
                        + str(d, "installAddress") + str(d, "installJzwmc")).contains(text)), p);
            }
            case "app/api/device/spray/sprayInfo": {
                JsonObject device = byId(mDevices, p.get("id"));
                return device == null ? fail1("设备不存在") : ok1(detail(device), 1);
            }
            case "app/api/device/control/sprayStartOrStop":
                return switchSpray(p);
            case "app/api/device/spray/sprayAdd":
                return addDevice(user, p);
            case "app/api/news/newsList":
                return page(mNotices, p);
            case "app/api/news/readNews": {
                JsonObject notice = byId(mNotices, p.get("id"));
                if (notice == null) {
                    return fail1("消息不存在");
                }
                notice.addProperty("ydFlag", 1);
                notice.addProperty("ydFlagDesc", "已读");
                notice.addProperty("ydTime", now());
                notice.addProperty("ydUserName", str(user, "userName"));
                return ok1(null, 0);
            }
            case "app/api/news/newsNotReadCount":
                return ok1(null, where(mNotices, n -> n.get("ydFlag").getAsInt() == 0).size());
            case "app/api/device/payLogList":
                return page(where(mPayLogs, l -> String.valueOf(p.get("deviceId")).equals(str(l, "deviceId"))), p);
            case "app/api/device/payLogAdd": {
                for (String key : new String[]{"deviceId", "type", "amount", "money", "month"}) {
                    if (empty(p.get(key))) {
                        return fail1("缺少" + key);
                    }
                }
                JsonObject log = GSON.toJsonTree(p).getAsJsonObject();
                log.remove("itoken");
                log.addProperty("id", newId());
                log.addProperty("typeDesc", "1".equals(p.get("type")) ? "电费" : "水费");
                log.add("userId", user.get("userId"));
                log.add("userName", user.get("userName"));
                log.addProperty("createTime", now());
                log.addProperty("createTimeDesc", now());
                mPayLogs.add(0, log);
                return ok1(null, 0);
            }
            case "app/api/device/cameraList": {
                List<JsonObject> found = where(mCameras, c -> String.valueOf(p.get("deviceId")).equals(str(c, "deviceId")));
                return ok1(GSON.toJsonTree(found), found.size());
            }
            case "app/api/device/cameraDel": {
                JsonObject camera = byId(mCameras, p.get("id"));
                if (camera == null) {
                    return fail1("摄像头不存在");
                }
                mCameras.remove(camera);
                return ok1(null, 0);
            }
            case "app/api/device/cameraAdd":
                if (byId(mDevices, p.get("deviceId")) == null) {
                    return fail1("设备不存在");
                }
                addCameras(p.get("deviceId"), p.get("cameras"));
                return ok1(null, 0);
            default:
                return null;
        }
    }

    /**
     * A device with its run data and spray parameters grouped as the detail screen reads them.
     */
    private static JsonObject detail(JsonObject device) {
        JsonObject detail = device.deepCopy();
        JsonObject run = new JsonObject();
        run.addProperty("sprayRunState", str(device, "sprayRunState"));
        run.add("sprayRunStateDesc", device.get("sprayRunStateDesc"));
        run.add("jybYxzsc", device.get("plcHours"));
        JsonObject param = new JsonObject();
        for (String key : new String[]{"plcHours", "sprayTime", "sprayOneTime", "sprayStopTime", "startOrStop", "startOrStopDesc",
                "inWaterState", "inWaterStateDesc", "outWaterState", "outWaterStateDesc"}) {
            param.add(key, device.get(key));
        }
        detail.add("sprayRunData", run);
        detail.add("sprayParam", param);
        return detail;
    }

    private static JsonObject staffBean(JsonObject user, String itoken) {
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        bean.addProperty("itoken", itoken);
        return bean;
    }

    private void addCameras(String deviceId, String json) {
        if (empty(json)) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject camera = e.getAsJsonObject();
            camera.addProperty("id", newId());
            camera.addProperty("deviceId", deviceId);
            mCameras.add(camera);
        }
    }

    /**
     * type 1: ids are areas, every approved device in them; type 2: ids are devices. updateType 3
     * opens, 4 closes. A device that is offline or disabled can't be switched.
     */
    private JsonObject switchSpray(Map<String, String> p) {
        Set<String> ids = new HashSet<>(Arrays.asList(p.getOrDefault("ids", "").split(",")));
        String updateType = p.get("updateType");
        if (!"3".equals(updateType) && !"4".equals(updateType)) {
            return fail1("操作类型错误");
        }
        Function<JsonObject, String> key = "1".equals(p.get("type")) ? d -> str(d, "installCityId") : d -> str(d, "id");
        List<JsonObject> targets = where(mDevices, d -> ids.contains(key.apply(d)) && "1".equals(str(d, "approveState")));
        if (targets.isEmpty()) {
            return fail1("没有可操作的设备");
        }
        for (JsonObject device : targets) {
            int state = device.get("sprayRunState").getAsInt();
            if (state == 3 || state == 4) {
                return fail1("设备" + str(device, "deviceNum") + str(device, "sprayRunStateDesc") + "，操作失败");
            }
        }
        boolean open = "3".equals(updateType);
        for (JsonObject device : targets) {
            device.addProperty("sprayRunState", open ? 0 : 1);
            device.addProperty("sprayRunStateDesc", open ? "正常" : "停止");
            device.addProperty("startOrStop", open ? "1" : "0");
            device.addProperty("startOrStopDesc", open ? "启动" : "停止");
        }
        return ok1(null, targets.size());
    }

    private JsonObject addDevice(JsonObject user, Map<String, String> p) {
        for (String required : new String[]{"deviceNum", "installCityId", "installAddress"}) {
            if (empty(p.get(required))) {
                return fail1("缺少" + required);
            }
        }
        if (!where(mDevices, d -> p.get("deviceNum").equals(str(d, "deviceNum"))).isEmpty()) {
            return fail1("设备编号已存在");
        }
        JsonObject device = GSON.toJsonTree(p).getAsJsonObject();
        device.remove("itoken");
        device.remove("cameras");
        String id = newId();
        device.addProperty("id", id);
        device.addProperty("name", p.get("installJzwmc"));
        device.addProperty("approveState", "0");
        device.addProperty("approveStateDesc", "待审核");
        device.addProperty("sprayRunState", 1);
        device.addProperty("sprayRunStateDesc", "停止");
        device.addProperty("disableFlag", "0");
        device.addProperty("disableFlagDesc", "启用");
        for (JsonObject type : where(mDeviceTypes, t -> str(t, "value").equals(p.get("deviceType")))) {
            device.addProperty("deviceTypeDesc", str(type, "key"));
        }
        device.add("userId", user.get("userId"));
        device.add("userName", user.get("userName"));
        device.addProperty("createTime", now());
        device.addProperty("createTimeDesc", now());
        mDevices.add(device);
        addCameras(id, p.get("cameras"));
        return ok1(null, 0);
    }

    // ---------------------------------------------------------------- file server

    /**
     * Multipart upload: each file part is kept and answered with its id, in order.
     */
    private JsonObject upload(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return fail1("不是文件上传");
        }
        byte[] boundary = ("--" + contentType.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray files = new JsonArray();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                String id = UUID.randomUUID().toString().replace("-", "");
                mFiles.put(id, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                JsonObject file = new JsonObject();
                file.addProperty("fileId", id);
                file.addProperty("fileName", name);
                files.add(file);
            }
            start = next;
        }
        return files.size() == 0 ? fail1("没有文件") : ok1(files, files.size());
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Answer download(String fileId) {
        byte[] bytes = fileId == null ? null : mFiles.get(fileId);
        if (bytes == null) {
            return new Answer(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        return new Answer(200, "application/octet-stream", bytes);
    }
}
