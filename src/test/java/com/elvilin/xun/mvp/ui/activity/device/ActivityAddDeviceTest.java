/*
 * Tests the add-device form reached from the installs tab of the device-manager home. openForm
 * opens it, pickChoice answers the choice dialogs, and server reads a private list of the test
 * server by reflection so the stored device and camera can be checked field by field. The full
 * test supplies a GPS location, picks type, city area and responsible person, and takes one photo.
 * It then adds a camera through the camera screens, hands that result back, fills the text fields
 * and submits. The other test submits an empty form.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.camera.AddCameraActivity;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.ui.activity.camera.CameraListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityAddDeviceTest extends AppTestCase {

    /** Picks the row of the choice dialog that is showing. */
    private static void pickChoice(int row) {
        // Works only when the latest dialog is an AlertDialog whose list is laid out, because
        // getChildAt(row) is null for a row without a view; the row also serves as position and
        // id.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(row), row, row);
    }

    private ActivityAddDevice openForm() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_install));
        // The add button sits in the page that holds the tab bar, so it is found from the tabs'
        // parent.
        click(((View) home.findViewById(R.id.tabs).getParent()).findViewById(R.id.rl_function_right));
        ActivityAddDevice add = next(ActivityAddDevice.class);
        settle();
        return add;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> server(String field) throws Exception {
        // Reads the named field of the server object by reflection; the cast assumes that field
        // holds a list of JsonObject.
        Field list = StandInServer.class.getDeclaredField(field);
        list.setAccessible(true);
        return (List<JsonObject>) list.get(server);
    }

    @Test
    public void addADeviceWithItsPlacePeopleAndCamera() throws Exception {
        ActivityAddDevice add = openForm();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.78);
        fix.setLongitude(113.66);
        // A simulated location is pushed through the location manager so the form records
        // coordinates; latitude 34.78 is checked on the stored device below.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();

        click(add.findViewById(R.id.et_device_type));
        pickChoice(1);
        // Choice row 1 gives the second device type, which is stored as deviceType "2" below.
        assertEquals("雾炮设备", texts(add.findViewById(R.id.et_device_type)));
        click(add.findViewById(R.id.et_city));
        settle();
        ExpandableListView cities = ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getDialog().findViewById(R.id.elv_content);
        // The first click expands the first city, so flat positions from 1 onward become its
        // areas.
        cities.performItemClick(null, 0, 0);   // 郑州市
        cities.performItemClick(null, 3, 0);   // its third area, 金水区
        settle();
        assertEquals("金水区", texts(add.findViewById(R.id.et_city)));
        click(add.findViewById(R.id.et_responsible_person));
        settle();
        pickChoice(1);
        assertEquals("李工", texts(add.findViewById(R.id.et_responsible_person)));
        // The first cell of the picture grid starts the photo flow that takePhoto completes.
        click(laidOut((RecyclerView) add.findViewById(R.id.rcv_picture)).getChildAt(0).findViewById(R.id.iv_image));
        takePhoto(add);

        click(add.findViewById(R.id.rl_camera_info));
        // The camera screen is started for a result, and the request intent is kept so the result
        // can be delivered against it.
        Intent cameraRequest = startedFor(add, CameraListActivity.class.getName());
        CameraListActivity cameras = next(CameraListActivity.class);
        click(cameras.findViewById(R.id.tv_right_function));
        AddCameraActivity camera = next(AddCameraActivity.class);
        addCamera(camera, "SXT-09", "10.0.1.9");
        // rl_function_left on the camera list sets the result intent that is read back here.
        click(cameras.findViewById(R.id.rl_function_left));
        // results cross processes as copies
        Intent result = new Intent().putParcelableArrayListExtra("cameraList",
                new ArrayList<>(shadowOf(cameras).getResultIntent().<BeanCamera>getParcelableArrayListExtra("cameraList")));
        shadowOf(add).receiveResult(cameraRequest, Activity.RESULT_OK, result);

        // Each of the twelve text fields gets the same text, which is enough to pass the form's
        // checks.
        for (int[] field : new int[][]{{R.id.et_device_version}, {R.id.et_ip_address}, {R.id.et_device_num}, {R.id.et_tel},
                {R.id.et_building_name}, {R.id.et_install_place}, {R.id.et_owner_dep}, {R.id.et_owner}, {R.id.et_owner_tel},
                {R.id.et_property_company}, {R.id.et_property_linkman}, {R.id.et_property_tel}}) {
            type(add.findViewById(field[0]), "PL-0200");
        }
        type(add.findViewById(R.id.et_note), "靠近东门");
        click(add.findViewById(R.id.btn_operation));
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The server starts with eight devices, as the refused-form test confirms, so the new one
        // is at index 8.
        JsonObject device = server("mDevices").get(8);
        assertEquals("靠近东门", device.get("remark").getAsString());
        assertEquals("2", device.get("deviceType").getAsString());
        assertEquals("410105", device.get("installCityId").getAsString());
        // Choice row 1 among the responsible people is stored as repairPersonId "2".
        assertEquals("2", device.get("repairPersonId").getAsString());
        assertEquals(34.78, device.get("lat").getAsDouble(), 1e-9);
        // One photo taken gives one entry in the comma-separated picture list.
        assertEquals(1, device.get("installPics").getAsString().split(",").length);
        // The camera added from the form becomes the second camera on the server and is linked to
        // the new device's id.
        assertEquals(device.get("id"), server("mCameras").get(1).get("deviceId"));
    }

    @Test
    public void anIncompleteFormIsRefused() throws Exception {
        ActivityAddDevice add = openForm();
        click(add.findViewById(R.id.btn_operation));
        settle();
        // The empty form is refused on the device number first, and the server still holds eight
        // devices.
        assertEquals("设备编号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(8, server("mDevices").size());
    }
}
