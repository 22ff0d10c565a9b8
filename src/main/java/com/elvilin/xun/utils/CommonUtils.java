/*
 * Static helpers used across the app: MD5 hex digests, reading and comparing versions, WeChat text
 * sharing, date formatting, reverse geocoding, location registration, a SIM check and soft
 * keyboard control. The location service and the map code call requestLocationUpdates and
 * getAddress for each fix. requestLocationUpdates registers a listener with the GPS and network
 * providers and hands back the newest cached fix. getAddress turns coordinates into an address
 * line, or "".
 */
package com.elvilin.xun.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvilin.xun.R;
import com.elvilin.xun.app.CustomApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    /**
     * Lowercase hex MD5 of the text.
     */
    public static String MD5(String text) {
        try {
            // Hashes the UTF-8 bytes, so non-ASCII text gives the same digest whatever the device
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension and %02x pads, so byte -1 gives "ff" and
                // byte 10 gives "0a"; the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is rethrown unchecked rather than
            // handled.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersion() {
        Context context = CustomApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package info cannot be found.
            return "";
        }
    }

    /**
     * True when latest is a newer dotted version than current, e.g. 1.2.10 against 1.2.9.
     */
    public static boolean compareVersions(String latest, String current) {
        // Null on either side counts as not newer.
        if (latest == null || current == null) {
            return false;
        }
        String[] newer = latest.split("\\.");
        String[] older = current.split("\\.");
        // Parts compare left to right as numbers: 1.2.10 against 1.2.9 meets 10 > 9 at the third
        // part and returns true, where text order would say the opposite. A missing part counts as
        // 0, so 1.2 against 1.2.0 is equal and returns false.
        for (int i = 0; i < Math.max(newer.length, older.length); i++) {
            int a = i < newer.length ? number(newer[i]) : 0;
            int b = i < older.length ? number(older[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Turns one version part into a number after trimming spaces; a part that is not a whole
     * number counts as 0, so 1.a equals 1.0.
     */
    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the app's invitation (invite) or recommendation to a WeChat chat.
     */
    public static void shareToWechat(IWXAPI api, boolean invite) {
        Context context = CustomApplication.getContext();
        WXTextObject text = new WXTextObject(context.getString(invite ? R.string.str_share_invite : R.string.str_share_app));
        WXMediaMessage message = new WXMediaMessage(text);
        message.description = text.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Targets a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Creates a new formatter per call, so calls from different threads share no formatter state;
     * times use the device's time zone.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getMdHMTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    public static String getYmdHMTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getYmdHmsTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * The address of a place from Android's geocoder, or "" when it knows none.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        try {
            // Asks for one result only. An IOException when the geocoder service cannot be
            // reached, and an IllegalArgumentException for out-of-range coordinates, both end in
            // "".
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address for this place
        }
        return "";
    }

    /**
     * Asks the GPS and network providers for updates to listener; returns the newest fix already
     * known, or null. The caller holds the location permission.
     */
    @SuppressLint("MissingPermission")
    public static Location requestLocationUpdates(Context context, long intervalMs, float minMeters, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Removing the listener first keeps a second call from registering it twice with the same
        // provider.
        manager.removeUpdates(listener);
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Providers the device lacks are skipped; with neither present, nothing is registered
            // and null comes back.
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, intervalMs, minMeters, listener);
                Location known = manager.getLastKnownLocation(provider);
                // Keeps the newer cached fix by fix time, e.g. a GPS fix at time 5000 loses to a
                // network fix at 9000.
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        }
        return last;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when the SIM state is ready; an absent or locked SIM, or a missing telephony
        // service, gives false.
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void showSoftKeyboard(Context context, View view) {
        // The view must hold focus for the keyboard to attach to it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window will do, since only its window token is used.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
