/*
 * Covers adding a friend by mobile number. It tests the registered-number check and its dialog,
 * invites that wait until the invited account logs in, an SMS invite sent after the send
 * permission is granted, a WeChat share whose answer comes back through the app's entry screen,
 * and checks on the typed number. addFriend starts from the main screen held by the base class, so
 * callers must run startMain and log in first. Contacts answers every query with one phone
 * contact, so a contact pick fills the number field without a real phone book. Server-side invites
 * are read back through serverList.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.camera.MsgListActivity;
import com.elvilin.xun.mvp.ui.activity.charge.CharegeActivity;
import com.elvilin.xun.mvp.ui.dialog.PassiveDialog;
import com.elvilin.xun.mvp.ui.widget.CheckRegistDialog;
import com.elvilin.xun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityAddUserTest extends AppTestCase {

    /**
     * Opens the add screen from main, types the number, taps add and settles the registration
     * check. The returned screen stays open for further taps.
     */
    private ActivityAddUser addFriend(String mobile) throws Exception {
        click(main.findViewById(R.id.ll_add_friend));
        ActivityAddUser add = next(ActivityAddUser.class);
        type(add.findViewById(R.id.et_phone_input), mobile);
        click(add.findViewById(R.id.tv_add_btn));
        settle();
        return add;
    }

    /** Invites a number that is not registered yet, without an SMS. */
    private void inviteUnregistered(String mobile) throws Exception {
        addFriend(mobile);
        // Cancel on the registration dialog skips the SMS, but the invite is still stored, as the
        // later log-in as that number shows.
        click(shown(CheckRegistDialog.class).findViewById(R.id.tvCancel));
        settle();
    }

    @Test
    public void invitedFriendsAcceptAndJoinTheStrip() throws Exception {
        startMain();
        logInAs("13800000003");
        addFriend("13800000001");
        // This is the dialog for an already registered number; tvLook on it sends the friend
        // request.
        CheckRegistDialog registered = shown(CheckRegistDialog.class);
        assertEquals(main.getString(R.string.tips_friend_regist), texts(registered.findViewById(R.id.tvMessage)));
        click(registered.findViewById(R.id.tvLook));
        settle();
        inviteUnregistered("13800000009");

        click(main.findViewById(R.id.rlLogout));
        logInAs("13800000001");
        // On log-in, the invited account gets a notice counting its pending requests.
        PassiveDialog notice = shown(PassiveDialog.class);
        assertTrue(texts(notice.findViewById(R.id.tvMessage)).contains("1条新的亲友请求"));
        click(notice.findViewById(R.id.tvLook));
        MsgListActivity requests = next(MsgListActivity.class);
        settle();
        RecyclerView list = requests.findViewById(R.id.recycler_view_result);
        laidOut(list);
        // The request from the inviting account heads the list.
        assertTrue(texts(list).startsWith("13800000003"));
        click(list.getChildAt(0).findViewById(R.id.tvAccept));
        settle();
        assertEquals(main.getString(R.string.str_receive_invite), ShadowToast.getTextOfLatestToast());

        RecyclerView strip = main.findViewById(R.id.rc_friend);
        // The strip is polled until the accepted friend makes it three entries.
        waitUntil(() -> strip.getAdapter().getItemCount() == 3);

        // The same unregistered number is invited again from this second account, so it ends up
        // with two pending requests, one per inviter.
        inviteUnregistered("13800000009");
        click(main.findViewById(R.id.rlLogout));
        logInAs("13800000009");
        assertTrue(texts(shown(PassiveDialog.class).findViewById(R.id.tvMessage)).contains("2条新的亲友请求"));
    }

    @Test
    public void anUnregisteredNumberIsInvitedBySms() throws Exception {
        startMain();
        logInAs("13800000001");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM state is set before the add reaches the SMS path.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        ActivityAddUser add = addFriend("13811112222");
        click(shown(CheckRegistDialog.class).findViewById(R.id.tvLook));
        settle();
        // For an unregistered number, tvLook first requests the SMS permission with code 1001.
        assertEquals(1001, shadowOf(add).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // The grant is simulated twice over: recorded on the application and delivered to the
        // callback directly with the same code.
        add.onRequestPermissionsResult(1001, new String[]{Manifest.permission.SEND_SMS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The SMS goes out as a multipart message, and its joined parts must contain the sender's
        // own number.
        waitUntil(() -> shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("13811112222", sms.getDestinationAddress());
        assertTrue(String.join("", sms.getParts()).contains("13800000001"));
        settle();
        // After the send, the server holds exactly one invite addressed to that number.
        assertEquals(1, serverList("mInvites").stream().filter(i -> i.get("to_mobile").getAsString().equals("13811112222")).count());
    }

    @Test
    public void aShareThatWeChatConfirmsTellsTheInviteWasSent() throws Exception {
        startMain();
        logInAs("13800000001");
        click(main.findViewById(R.id.ll_add_friend));
        ActivityAddUser add = next(ActivityAddUser.class);
        type(add.findViewById(R.id.et_phone_input), "13811112222");
        click(add.findViewById(R.id.ll_add_from_Wx));
        // The WeChat button stores the invite on the server before any share answer comes back.
        waitUntil(() -> serverList("mInvites").size() == 1);
        // WeChat, which is not here, answers through the app's entry screen
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        // The entry screen finishes itself right after setup, yet onResp can still be delivered to
        // it.
        assertTrue(entry.isFinishing());
        entry.onResp(new SendMessageToWX.Resp());
        // Idling the main looper runs the posted work, after which the latest AlertDialog carries
        // the success message with the invited number.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.str_invite_success, "13811112222"),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** The phone's contacts, holding one number. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores the uri, projection, selection and sort order. It returns a fresh cursor with a
         * name column and a number column and a single row, whose number has a country prefix,
         * spaces and dashes.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.DATA1});
            cursor.addRow(new Object[]{"妈妈", "+86 138-0000-0001"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theNumberIsCheckedAndInvitingNeedsVip() throws Exception {
        startMain();
        logInAs("13800000002");
        // A seven-digit number is rejected with a toast.
        ActivityAddUser add = addFriend("1380000");
        assertEquals(main.getString(R.string.str_number_error), ShadowToast.getTextOfLatestToast());
        // Registered under the contacts authority before the pick, so the screen's query of the
        // returned data URI reaches Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(add.findViewById(R.id.tv_add_contact));
        // startedFor finds the pick intent the screen launched, and the result answers it with a
        // contact data URI.
        shadowOf(add).receiveResult(startedFor(add, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "data/1")));
        // "+86 138-0000-0001" arrives in the field as eleven bare digits, so the screen strips the
        // prefix, spaces and dashes.
        assertEquals("13800000001", texts(add.findViewById(R.id.et_phone_input)));
        type(add.findViewById(R.id.et_phone_input), "13800000002");
        click(add.findViewById(R.id.tv_add_btn));
        // The logged-in account's own number is refused with a toast.
        assertEquals(main.getString(R.string.str_invite_noyouself), ShadowToast.getTextOfLatestToast());
        type(add.findViewById(R.id.et_phone_input), "13800000001");
        click(add.findViewById(R.id.tv_add_btn));
        // From this account, a valid other number opens the charge screen instead of inviting.
        next(CharegeActivity.class);
    }
}
