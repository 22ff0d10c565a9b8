/*
 * Tests adding a water or electricity payment record. fillForm logs in, finds PL-0101 through
 * search and opens its fee records, which hold one entry. It then fills the add form, checking two
 * of the form's refusals along the way. It keeps the records activity in a field so the tests can
 * read its list after the form closes. One test submits and checks the new record and its detail
 * screen; the other stops the server first and checks that nothing was added.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.GridShowAdapter;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PaymentRecordsTest extends AppTestCase {

    /**
     * Set by fillForm and read after submitting, when the records screen is back in front.
     */
    private ActivityWaterAndElectricityRecords records;

    private ActivityAddPaymentRecord fillForm() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.rl_function_right1));
        SearchActivity search = next(SearchActivity.class);
        type(search.findViewById(R.id.et_search_content), "PL-0101");
        click(search.findViewById(R.id.tv_right_function));
        settle();
        // Each search result opens its detail from its right part.
        click(laidOut((RecyclerView) search.findViewById(R.id.rcv_content)).getChildAt(0).findViewById(R.id.ll_right));
        ActivityDeviceDetail detail = next(ActivityDeviceDetail.class);
        settle();
        click(detail.findViewById(R.id.btn_fee));
        records = next(ActivityWaterAndElectricityRecords.class);
        settle();
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rcv_content)).getAdapter().getItemCount());

        click(records.findViewById(R.id.tv_right_function));
        ActivityAddPaymentRecord add = next(ActivityAddPaymentRecord.class);
        click(add.findViewById(R.id.btn_operation));
        // Submitting an empty form first asks for the property unit.
        assertEquals("请输入物业单位", ShadowToast.getTextOfLatestToast());
        type(add.findViewById(R.id.et_property_dept), "物业公司");
        click(add.findViewById(R.id.tv_payment_type));
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getChildAt(1), 1, 1);   // 电费
        type(add.findViewById(R.id.et_account_number), "DF0101");
        type(add.findViewById(R.id.et_usage), "150");
        type(add.findViewById(R.id.et_money), "120.5");
        click(add.findViewById(R.id.tv_payment_start));
        // Confirming the date dialog keeps its preset date, which the detail later shows as the
        // current month.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(add.findViewById(R.id.btn_operation));
        // With everything but a picture filled in, the form asks for pictures.
        assertEquals(add.getString(R.string.please_add_pictures), ShadowToast.getTextOfLatestToast());
        click(laidOut((RecyclerView) add.findViewById(R.id.rcv_picture)).getChildAt(0).findViewById(R.id.iv_image));
        takePhoto(add);
        type(add.findViewById(R.id.et_note), "十一月电费");
        return add;
    }

    @Test
    public void recordAPaymentAndReadIt() throws Exception {
        ActivityAddPaymentRecord add = fillForm();
        click(add.findViewById(R.id.btn_operation));
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = laidOut(records.findViewById(R.id.rcv_content));
        // One record before plus the new one makes two; the new one is row 0, as its account
        // number there shows.
        assertEquals(2, list.getAdapter().getItemCount());

        click(list.getChildAt(0));
        ActivityPaymentDetail detail = next(ActivityPaymentDetail.class);
        assertEquals("DF0101", texts(detail.findViewById(R.id.tv_account_number)));
        // The start month is the current month in yyyy-MM form, from the date dialog's default.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), texts(detail.findViewById(R.id.tv_payment_start)));

        // a picture added to the grid is previewed where it stands
        RecyclerView pictures = laidOut(detail.findViewById(R.id.rcv_picture));
        ((GridShowAdapter) pictures.getAdapter()).setData(Collections.singletonList("more"));
        // After setData the grid holds two pictures, as the preview's list size shows, so clicking
        // row 1 sends position 1 and a list of 2.
        click(laidOut(pictures).getChildAt(1).findViewById(R.id.iv_image));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        assertEquals(2, ((List<?>) preview.getSerializableExtra("extra_image_items")).size());
    }

    @Test
    public void aFailedUploadRecordsNothing() throws Exception {
        ActivityAddPaymentRecord add = fillForm();
        server.stop();
        click(add.findViewById(R.id.btn_operation));
        settle();
        // With the server stopped, the form stays open and the records list still holds its one
        // entry.
        assertFalse(add.isFinishing());
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rcv_content)).getAdapter().getItemCount());
    }
}
