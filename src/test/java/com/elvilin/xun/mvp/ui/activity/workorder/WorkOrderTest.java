/*
 * Exercises paging and refreshing of the device manager's work-order list, then takes one order
 * from its detail screen through handling with a note, a photo and a video. The seeded server
 * gives ten orders on the first page and two on the next. loadMore and refresh both pull the
 * list's parent by a signed distance and then settle. The failure test stops the shared server,
 * restarts it on a new port and points Profile at that port, to check that a failed refresh leaves
 * the paging position alone.
 */
package com.elvilin.xun.mvp.ui.activity.workorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WorkOrderTest extends AppTestCase {

    /** Logs in and opens the work orders, whose first page holds 10. */
    private static RecyclerView firstPageOfOrders() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_work_order));
        RecyclerView orders = laidOut(home.findViewById(R.id.rcv_content));
        assertEquals(10, orders.getAdapter().getItemCount());
        return orders;
    }

    /** Scrolls to the tenth row and pulls up for the next page. */
    private static void loadMore(RecyclerView orders) throws Exception {
        // Row 9 is the last of the first page; from there, an upward pull (negative distance) asks
        // for the next page.
        orders.scrollToPosition(9);
        laidOut(orders);
        pull((View) orders.getParent(), -300);
        settle();
    }

    /** Scrolls to the top and pulls down to load page 1 again. */
    private static void refresh(RecyclerView orders) throws Exception {
        // At the top, a downward pull (positive distance) reloads page one.
        orders.scrollToPosition(0);
        laidOut(orders);
        pull((View) orders.getParent(), 300);
        settle();
    }

    @Test
    public void theListPagesAndRefreshes() throws Exception {
        RecyclerView orders = firstPageOfOrders();
        loadMore(orders);
        // Ten from the first page plus two from the next.
        assertEquals(12, orders.getAdapter().getItemCount());
        refresh(orders);
        // The refresh replaces the rows with page one instead of appending.
        assertEquals(10, orders.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshKeepsThePageToLoadNext() throws Exception {
        RecyclerView orders = firstPageOfOrders();
        server.stop();
        refresh(orders);
        // start(0) returns the port it bound, so the server address is rebuilt before the next
        // request.
        Profile.setServer("http://127.0.0.1:" + server.start(0));
        loadMore(orders);
        // Twelve rows show the next page asked for is still the second, not reset by the failed
        // refresh.
        assertEquals(12, orders.getAdapter().getItemCount());
    }

    @Test
    public void acceptThenHandleWithPhotoAndVideo() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_work_order));
        click(laidOut((RecyclerView) home.findViewById(R.id.rcv_content)).getChildAt(0));
        ActivityWorkOrderDetail detail = next(ActivityWorkOrderDetail.class);
        settle();
        assertEquals("GD2026201", texts(detail.findViewById(R.id.tv_order_number)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_area).getVisibility());   // the order has a device
        click(detail.findViewById(R.id.rl_device_detail));
        next(ActivityDeviceDetail.class);

        // The detail's operation button accepts the order and leads to the handling screen.
        click(detail.findViewById(R.id.btn_operation));
        settle();
        ActivityWorkOrderHandle handle = next(ActivityWorkOrderHandle.class);
        // Submitting checks the note first, then the pictures, each with its own toast.
        click(handle.findViewById(R.id.btn_operation));
        assertEquals(handle.getString(R.string.please_input_note), ShadowToast.getTextOfLatestToast());
        type(handle.findViewById(R.id.et_note), "已疏通喷头");
        click(handle.findViewById(R.id.btn_operation));
        assertEquals(handle.getString(R.string.please_add_pictures), ShadowToast.getTextOfLatestToast());

        click(laidOut((RecyclerView) handle.findViewById(R.id.rcv_picture)).getChildAt(0).findViewById(R.id.iv_image));
        takePhoto(handle);
        click(handle.findViewById(R.id.rl_add_video));
        // The capture intent carries the output URI the screen chose. A four-byte file is written
        // under files/video with that URI's last segment, so the returned result names an existing
        // file.
        Intent record = startedFor(handle, MediaStore.ACTION_VIDEO_CAPTURE);
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(new File(handle.getFilesDir(), "video"), output.getLastPathSegment()).toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(handle).receiveResult(record, Activity.RESULT_OK, new Intent().setData(output));
        assertEquals(handle.getString(R.string.str_video, 1), texts(handle.findViewById(R.id.tv_num_video)));

        click(handle.findViewById(R.id.btn_operation));
        settle();
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // A second settle lets the detail screen reload the handled order after the toast.
        settle();
        assertEquals("已疏通喷头", texts(detail.findViewById(R.id.tv_note)));
        // The detail then shows the note, a video section and the single picture, whose tap opens
        // the image preview.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_video).getVisibility());
        RecyclerView pictures = laidOut(detail.findViewById(R.id.rcv_picture));
        assertEquals(1, pictures.getAdapter().getItemCount());
        click(pictures.getChildAt(0).findViewById(R.id.iv_image));
        next(ImagePreviewDelActivity.class);
    }
}
