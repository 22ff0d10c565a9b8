/*
 * Covers the app's launch screen: the privacy dialog, the permission request, the guide and the
 * map on the main screen. grant answers the last permission request as granted and runs pending
 * main-thread work, which lets ActivityLoading continue. The first test follows a first launch
 * through to the main map. It starts the location service by hand with the intent the app asked
 * for and feeds the service a GPS location. The other tests check refusal, the agreement link, and
 * a later launch with preferences and permissions already set.
 */
package com.elvilin.xun.mvp.ui.activity.noble;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.activity.MainActivity;
import com.elvilin.xun.mvp.ui.activity.WebViewActivity;
import com.elvilin.xun.services.ServiceLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityLoadingTest extends AppTestCase {

    private static void grant(ActivityLoading activity) {
        // Grants exactly the permissions from the last request, both in the app's shadow and in
        // the callback; the zero-filled array means every entry is PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs the work the callback posted to the main thread before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchGoesFromPrivacyThroughTheGuideToMyPositionOnTheMap() throws Exception {
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        click(privacy.findViewById(R.id.privacy_protocol_button));
        // Without the box ticked, the dialog stays and a toast asks for agreement; once the box is
        // ticked, the same button closes the dialog.
        assertEquals("您需要勾选同意和阅读隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        click(privacy.findViewById(R.id.cb_agree));
        click(privacy.findViewById(R.id.privacy_protocol_button));
        assertFalse(privacy.isShowing());
        grant(loading);
        // Once the permissions are granted, the loading screen finishes and, on a first launch,
        // the guide follows.
        assertTrue(loading.isFinishing());

        ActivityGuide guide = next(ActivityGuide.class);
        click(guide.findViewById(R.id.rl_skip));
        // Skipping the guide clears the first-enter flag before the main screen opens.
        assertFalse(SharedPreferencesManager.getInstance().isFirstEnter());

        MainActivity main = next(MainActivity.class);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceLocation.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the service is built and
        // started here with the same intent.
        Robolectric.buildService(ServiceLocation.class, service).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.92);
        fix.setLongitude(116.41);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Idling the main looper lets the location update reach the map before the markers are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Marker> markers = ((TextureMapView) main.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        // Two markers are on the map, the first at the simulated latitude of 39.92.
        assertEquals(2, markers.size());
        assertEquals(39.92, markers.get(0).getPosition().latitude, 1e-9);
        AMap map = ((TextureMapView) main.findViewById(R.id.mapView)).getMap();
        float zoom = map.getCameraPosition().zoom;
        click(main.findViewById(R.id.iv_plus));
        // The plus button zooms in by exactly one level.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 1e-3);
        click(main.findViewById(R.id.iv_map_mylocation));
        // The my-location button moves the camera back to the simulated location, longitude
        // 116.41.
        assertEquals(116.41, map.getCameraPosition().target.longitude, 1e-9);
        System.out.println(texts(main.getWindow().getDecorView()));
    }

    @Test
    public void disagreeingClosesTheApp() {
        ActivityController<ActivityLoading> loading = Robolectric.buildActivity(ActivityLoading.class).setup();
        // Cancelling the privacy dialog finishes the loading screen and leaves the agreement
        // unsaved.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        assertTrue(loading.get().isFinishing());
        assertFalse(SharedPreferencesManager.getInstance().isAgreePrivacy());
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        Robolectric.buildActivity(ActivityLoading.class).setup();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_privacy_protocol_desc);
        // The first clickable span in the dialog text is the user-agreement link, which opens the
        // web view with TAG_USER_AGREEMENT.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        links[0].onClick(desc);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebViewActivity.TAG_USER_AGREEMENT, page.getIntExtra("TAG", 0));
    }

    @Test
    public void laterLaunchesGoStraightToTheMap() throws Exception {
        // A saved agreement, a past first launch and granted location permissions let the loading
        // screen skip the dialog and the guide, so the test only waits for MainActivity to be
        // started.
        SharedPreferencesManager.getInstance().saveIsAgreePrivacy(true);
        SharedPreferencesManager.getInstance().saveIsFirstEnter(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(ActivityLoading.class).setup();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
