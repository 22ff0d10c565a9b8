/*
 * Walks one install's camera list end to end, from the installs tab of the device-manager home to
 * the first device's detail and then to its cameras. The test switches the adapter's edit and
 * select-all modes directly and checks the row views. It deletes the only camera through a long
 * press and two dialogs. It then adds one through AddCameraActivity and checks the list it returns
 * to.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterCamera;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.mvp.ui.widget.DialogCustom2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CameraListActivityTest extends AppTestCase {

    @Test
    public void deleteACameraThenAddOne() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_install));
        // The installs list is looked up inside the parent of the tab bar, which is the page the
        // tab shows, and its first row is opened.
        click(laidOut((RecyclerView) ((View) home.findViewById(R.id.tabs).getParent()).findViewById(R.id.rcv_content)).getChildAt(0));
        ActivityDeviceDetail detail = next(ActivityDeviceDetail.class);
        settle();
        click(detail.findViewById(R.id.btn_cam));
        CameraListActivity cameras = next(CameraListActivity.class);
        settle();
        RecyclerView list = laidOut(cameras.findViewById(R.id.recycler_view_result));
        assertEquals(1, list.getAdapter().getItemCount());
        AdapterCamera rows = (AdapterCamera) list.getAdapter();
        // Edit mode with select-all shows each row's left selector and marks it selected; both
        // modes are switched back off before the delete.
        rows.setUpdate(true);
        rows.setSelectAll(true);
        laidOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_left).getVisibility());
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_select_lable).isSelected());
        rows.setUpdate(false);
        rows.setSelectAll(false);
        laidOut(list);

        // A long press on the row's right part asks for confirmation; confirming shows a result
        // dialog and takes the list from one camera to none.
        list.getChildAt(0).findViewById(R.id.ll_right).performLongClick();
        settle();
        click(shown(DialogCustom2.class).findViewById(R.id.tv_sure));
        settle();
        assertEquals("删除成功！", texts(shown(DialogCustom.class).findViewById(R.id.tv_content)));
        assertEquals(0, list.getAdapter().getItemCount());

        click(cameras.findViewById(R.id.tv_right_function));
        AddCameraActivity add = next(AddCameraActivity.class);
        click(add.findViewById(R.id.tv_add_camera));
        // An empty camera number is refused with a toast.
        assertEquals("摄像头编号不能为空", ShadowToast.getTextOfLatestToast());
        addCamera(add, "SXT-02", "10.0.1.12");
        // Back on the list, the one new camera shows SXT-02 after a number-label prefix.
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("编号：SXT-02", texts(list.getChildAt(0).findViewById(R.id.tv_device_name)));
    }
}
