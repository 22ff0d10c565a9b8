package com.elvilin.xun.mvp.adapter;

import android.support.v7.widget.RecyclerView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.dialog.DeleteFriendDialog;
import com.elvilin.xun.mvp.ui.dialog.FriendOpreateDialog;
import com.elvilin.xun.mvp.ui.dialog.RemarkDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdapterFriendTest extends AppTestCase {

    /**
     * Settling first lets the friend list's answer arrive, and laying the strip out afterwards
     * creates the row views that getChildAt reads.
     */
    private RecyclerView strip() throws Exception {
        RecyclerView strip = main.findViewById(R.id.rc_friend);
        settle();
        laidOut(strip);
        return strip;
    }

    @Test
    public void renameThenDeleteAFriend() throws Exception {
        startMain();
        logInAs("13800000001");
        RecyclerView strip = strip();
        // Row 1 is the friend acted on; the second test shows that row 0 reads 我自己.
        click(strip.getChildAt(1).findViewById(R.id.iv_item_settings));
        click(shown(FriendOpreateDialog.class).findViewById(R.id.tv_change_remark));
        RemarkDialog remark = shown(RemarkDialog.class);
        type(remark.findViewById(R.id.etRemark), "妈妈");
        click(remark.findViewById(R.id.tvConfirm));
        settle();
        assertEquals(main.getString(R.string.str_remark_success), ShadowToast.getTextOfLatestToast());
        strip = strip();
        assertTrue(texts(strip), texts(strip).contains("妈妈"));

        click(strip.getChildAt(1).findViewById(R.id.iv_item_settings));
        click(shown(FriendOpreateDialog.class).findViewById(R.id.tv_delete_friend));
        click(shown(DeleteFriendDialog.class).findViewById(R.id.tvDelete));
        settle();
        assertEquals(main.getString(R.string.str_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(strip()).isEmpty());
    }

    @Test
    public void aDeleteRemovesItsFriendWhicheverRowIsTappedBeforeTheAnswer() throws Exception {
        startMain();
        logInAs("13800000001");
        RecyclerView strip = strip();
        click(strip.getChildAt(1).findViewById(R.id.iv_item_settings));
        click(shown(FriendOpreateDialog.class).findViewById(R.id.tv_delete_friend));
        // performClick runs without idling the looper, so the delete request is sent but its
        // answer is not yet handled when row 0 is tapped.
        shown(DeleteFriendDialog.class).findViewById(R.id.tvDelete).performClick();
        strip.getChildAt(0).findViewById(R.id.iv_item_tracks).performClick();
        waitUntil(() -> main.getString(R.string.str_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Laying the strip out again rebinds its rows after the delete. A first row that still
        // reads 我自己 shows that the tapped row was left in place.
        assertTrue(texts(laidOut(strip)), texts(strip).startsWith("我自己"));
    }
}
