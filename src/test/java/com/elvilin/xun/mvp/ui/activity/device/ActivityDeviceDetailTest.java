/*
 * Checks the detail screen of an install device. openFirstInstall goes from the home's installs
 * tab to the first row and asserts that it is PL-0101. The tests then toggle the device and open
 * its position map, fee records and cameras. They also check that unexpected state values on the
 * server do not stop the screen from opening. serverDevice edits the server's stored device in
 * place, before or during a test.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.camera.CameraListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityDeviceDetailTest extends AppTestCase {

    /** Opens the detail of the first device on the installs page, PL-0101. */
    private static ActivityDeviceDetail openFirstInstall(ActivityDeviceHome home) throws Exception {
        click(home.findViewById(R.id.tab_install));
        RecyclerView installs = laidOut(((View) home.findViewById(R.id.tabs).getParent()).findViewById(R.id.rcv_content));
        click(installs.getChildAt(0));
        ActivityDeviceDetail detail = next(ActivityDeviceDetail.class);
        settle();
        assertEquals("PL-0101", texts(detail.findViewById(R.id.tv_device_num)));
        return detail;
    }

    @Test
    public void stopADeviceAndOpenItsScreens() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        ActivityDeviceDetail detail = openFirstInstall(home);
        // Spray times are joined with commas, with a line break after the third.
        assertEquals("8:00,12:00,16:00,\n20:00", texts(detail.findViewById(R.id.tv_device_spoil_time)));
        // Status icon 0 is selected at first; the control switch moves the selection to icon 1.
        assertTrue(detail.findViewById(R.id.iv_device_status_0).isSelected());

        click(detail.findViewById(R.id.s_device_control));
        settle();
        assertTrue(detail.findViewById(R.id.iv_device_status_1).isSelected());
        assertFalse(detail.findViewById(R.id.iv_device_status_0).isSelected());

        click(detail.findViewById(R.id.iv_position));
        // The position map is centred on the device's coordinates, 34.77 and 113.68, and shows a
        // marker at that point.
        AMap map = ((MapView) next(ActivityDevicePosition.class).findViewById(R.id.map_view)).getMap();
        LatLng device = new LatLng(34.77, 113.68);
        assertEquals(device, map.getCameraPosition().target);
        assertTrue(map.getMapScreenMarkers().stream().anyMatch(marker -> device.equals(marker.getPosition())));
        click(detail.findViewById(R.id.btn_fee));
        next(ActivityWaterAndElectricityRecords.class);
        click(detail.findViewById(R.id.btn_cam));
        next(CameraListActivity.class);
    }

    @Test
    public void aDeviceInAnUnknownStateStillOpens() throws Exception {
        JsonObject device = serverDevice("101");
        // An approveState of 3 with no sprayRunState still lets the detail open.
        device.addProperty("approveState", "3");
        device.remove("sprayRunState");
        ActivityDeviceHome home = logInToDeviceManager();
        ActivityDeviceDetail detail = openFirstInstall(home);

        // The stored device is changed in place and the installs list reloads it, so the second
        // open sees an empty approveState.
        device.addProperty("approveState", "");
        EventBus.getDefault().post(10003);   // the installs list reloads
        settle();
        click(openFirstInstall(home).findViewById(R.id.btn_cam));
        next(CameraListActivity.class);
    }

    private JsonObject serverDevice(String id) {
        // get throws if no device has the id, which fails the test at that point.
        return serverList("mDevices").stream().filter(d -> id.equals(d.get("id").getAsString())).findFirst().get();
    }
}
