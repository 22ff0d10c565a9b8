/*
 * Checks the device manager's home map: the marker count after filtering by a device state, and
 * the zoom-out button's effect on the camera.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import com.amap.api.maps.MapView;
import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeDeviceFragmentTest extends AppTestCase {

    @Test
    public void devicesOfTheChosenStateAreMarked() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        MapView map = home.findViewById(R.id.map_view);
        // the six approved devices
        assertEquals(6, map.getMap().getMapScreenMarkers().size());

        // Picking that state leaves one marker, at a latitude near 34.73.
        click(home.findViewById(R.id.rl_function_right));
        choose(2);   // 故障
        settle();
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
        assertEquals(34.73, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-3);

        float zoom = map.getMap().getCameraPosition().zoom;
        // Zooming out lowers the camera zoom by exactly one level.
        click(home.findViewById(R.id.btn_zoom_reduce));
        assertEquals(zoom - 1, map.getMap().getCameraPosition().zoom, 1e-3);
    }
}
