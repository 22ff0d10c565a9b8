/*
 * Lets a logged-in user invite another phone number, either by sharing to WeChat or by an SMS sent
 * from the device, after the number is typed or picked from contacts. Both invite buttons in
 * onViewClicked first validate the number into the phone field. They then require phone login and
 * VIP status before any request, and otherwise open login or the charge screen. The WeChat path
 * reports the invite and then shares. The SMS path first asks the server whether the number is
 * registered, shows CheckRegistDialog, reports the invite and, for unregistered numbers, checks
 * SIM and SEND_SMS permission before sending. The shared inviteWay and phone fields carry the
 * choice and number across these asynchronous callbacks, and an EventBus Integer event of 103 or
 * 105 shows a dialog that closes the screen.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.MineBean;
import com.elvilin.xun.mvp.ui.activity.charge.CharegeActivity;
import com.elvilin.xun.mvp.ui.widget.CheckRegistDialog;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;
import com.elvilin.xun.utils.LoginManager;
import com.elvilin.xun.utils.SMSManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityAddUser extends BaseActivity {
    @BindView(R.id.et_phone_input)
    EditText etPhoneInput;
    /**
     * Last number read by checkPhoneNumber. checkRegist, reportSendInvite, both SMS senders and
     * showAlertMessage all read it later, so it must be set before any of them runs.
     */
    private String phone;
    /**
     * Read in reportSendInvite's success callback: 0 shares to WeChat there, and any other value
     * leaves sending to the isSendSms flag.
     */
    private int inviteWay = 0;//0微信，1短信
    /**
     * Used with String.matches, so the whole input must match: exactly 11 digits, a leading 1 and
     * a second digit from 3 to 9. For example 13812345678 passes, while 12812345678 and
     * 8613812345678 are rejected.
     */
    private String telRegex = "[1][3456789][0-9]{9}";
    /**
     * WeChat API handle created in initData and handed to CommonUtils.shareToWechat after a WeChat
     * invite is reported.
     */
    private IWXAPI wxapi;

    @OnClick(R.id.iv_title_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick({R.id.tv_add_contact, R.id.tv_add_btn, R.id.ll_add_from_Wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the phone-number picker directly with request code 10002; the picked row is
            // read back in onActivityResult.
            case R.id.tv_add_contact:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent, 10002);
                break;
            case R.id.tv_add_btn://添加按钮
                // checkPhoneNumber returns true when the input is rejected, so a true result stops
                // here after it has shown its toast.
                if (checkPhoneNumber())//检测手机号
                    return;
                inviteWay = 1;
                // Only phone-login users go on. VIP users reach the registration check, and the
                // rest are sent to the charge screen. Other users are sent to login and no invite
                // is made.
                if (SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    if (SharedPreferencesManager.getInstance().isVip())//是vip才发邀请
                        checkRegist();
                    else
                        startActivity(new Intent(ActivityAddUser.this, CharegeActivity.class));

                } else {
                    LoginManager.JGLogin(ActivityAddUser.this);

                }
                break;
            case R.id.ll_add_from_Wx://微信邀请
                if (checkPhoneNumber())//检测手机号
                    return;
                // Set before the request so the success callback of reportSendInvite shares to
                // WeChat; passing false means no SMS is attempted on this path.
                inviteWay = 0;
                if (SharedPreferencesManager.getInstance().isPhoneLogin()) {
                    if (SharedPreferencesManager.getInstance().isVip())//是vip才能发邀请
                        reportSendInvite(false);
                    else
                        startActivity(new Intent(ActivityAddUser.this, CharegeActivity.class));

                } else {
                    LoginManager.JGLogin(ActivityAddUser.this);
                }
                break;
        }
    }

    /**
     * EventBus subscriber registered in initData; any Integer code other than 103 or 105 is
     * ignored.
     */
    @Subscribe
    public void update(Integer code) {
        if (code == 103 || code == 105) {
            showAlertMessage();
        }
    }

    private void initData() {
        // Created before any click can reach reportSendInvite, which passes wxapi to the share
        // call.
        wxapi = WXAPIFactory.createWXAPI(this,
                SharedPreferencesManager.getInstance().getWechatAppid());
        // Paired with the unregister in onDestroy; without this registration the update subscriber
        // never receives events.
        EventBus.getDefault().register(this);
        etPhoneInput.setEnabled(true);
        etPhoneInput.requestFocus();
        CommonUtils.showSoftKeyboard(ActivityAddUser.this, etPhoneInput);
        etPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_user_activity);
        // Binding must come before initData, which uses etPhoneInput immediately.
        ButterKnife.bind(this);
        setStatusBar();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initData so events no longer reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 检查通讯录权限（6.0以上适配）
     */
    private void checkContactPermission() {
        // On API 23 and above the picker opens only once READ_CONTACTS is granted. Otherwise the
        // request uses code 1002, which onRequestPermissionsResult resumes by calling
        // goContactApp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(ActivityAddUser.this,
                    Manifest.permission.READ_CONTACTS);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                goContactApp();

            } else {
                ActivityCompat.requestPermissions(ActivityAddUser.this, new String[]{Manifest.permission.READ_CONTACTS}, 1002);
            }
        } else {
            goContactApp();

        }
    }

    /**
     * 检查短信权限（6.0以上适配）
     */
    private void checkSmsPermission() {
        // Without a SIM the method stops with a toast before touching permissions, so no SMS is
        // attempted. On API 23 and above a missing SEND_SMS is requested with code 1001, and
        // onRequestPermissionsResult calls sendInviteSms once it is granted.
        if (!CommonUtils.hasSimCard(this)) {
            FrameworkUtils.Toast.showShort(R.string.str_no_simcard);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(ActivityAddUser.this,
                    Manifest.permission.SEND_SMS);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                sendInviteSms();
            } else {
                ActivityCompat.requestPermissions(ActivityAddUser.this, new String[]{Manifest.permission.SEND_SMS}, 1001);
            }
        } else {
            sendInviteSms();
        }
    }

    /**
     * 发送短信
     */
    private void sendInviteSms() {
        String myPhone = SharedPreferencesManager.getInstance().getPhone();
        // The sender's own number fills both placeholders of str_sms_model. When the cached number
        // is empty, getMeInfo fetches it from the server and sends the same message itself.
        if (TextUtils.isEmpty(myPhone))
            getMeInfo();
        else {
            String content = String.format(getString(R.string.str_sms_model), myPhone, myPhone);

            SMSManager.getInstance().sendMessage(phone, content);

        }
    }

    /**
     * 检测手机号
     */
    private boolean checkPhoneNumber() {
        // Returns true when the number is rejected, after a toast giving the reason; false means
        // phone holds a valid number other than the user's own. The field is assigned before the
        // checks, so a rejected input still replaces phone.
        CommonUtils.hideSoftKeyboard(ActivityAddUser.this, etPhoneInput);
        phone = etPhoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {//无手机号
            FrameworkUtils.Toast.showShort(R.string.str_invite_phone_hint);
            return true;
        } else if (!phone.matches(telRegex)) {//手机格式不对
            FrameworkUtils.Toast.showShort(R.string.str_number_error);
            return true;
        } else if (phone.equals(SharedPreferencesManager.getInstance().getPhone())) {//不能填写自己的号码
            FrameworkUtils.Toast.showShort(R.string.str_invite_noyouself);
            return true;
        }
        return false;
    }


    /**
     * 检测用户是否注册
     */
    private void checkRegist() {
        // Success means the number is registered and leads to the dialog with true. An HTTP 402
        // failure means it is not registered and leads to the dialog with false. Other failures
        // only show the server message or a network error toast.
        Api.getInstance().checkRegist(ActivityAddUser.this, phone, new MyRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);

            }

            @Override
            public void onSuccess(String obj, Response response) {
                super.onSuccess(obj, response);
                showLoadingDialog(false);
                // No dialog is attached to an activity that is finishing, and a null response is
                // treated as no result.
                if (isFinishing() || response == null)
                    return;
                showFriendRegistMessage(true);

            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                if (402 == response.mHttpCode) {//该用户未注册
                    showFriendRegistMessage(false);
                } else {
                    if (TextUtils.isEmpty(response.mMessage)) {
                        FrameworkUtils.Toast.showShort(R.string.str_error_network);
                    } else {
                        showToast(response.mMessage);
                    }
                }
                showLoadingDialog(false);

            }
        });
    }

    /**
     * 请求后台发送邀请
     */
    private void reportSendInvite(final boolean isSendSms) {
        // Reports the invite for phone, and only on success does delivery start: through WeChat
        // sharing when inviteWay is 0, or through the SIM and permission checks when isSendSms is
        // true. With inviteWay 1 and isSendSms false, success sends nothing further.
        Api.getInstance().inviteUser(ActivityAddUser.this, phone, new MyRequestCallback<MineBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);

            }

            @Override
            public void onSuccess(MineBean obj, Response response) {
                super.onSuccess(obj, response);
                showLoadingDialog(false);
                if (isFinishing() || response == null)
                    return;
                if (inviteWay == 0) {//微信分享
                    CommonUtils.shareToWechat(wxapi, true);
                } else if (isSendSms) {
                    checkSmsPermission();
                }


            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                if (TextUtils.isEmpty(response.mMessage)) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(response.mMessage);
                }
                showLoadingDialog(false);

            }
        });
    }

    /**
     * Confirming depends on isRegist: a registered number is reported with no SMS, while an
     * unregistered one is reported and then sent an SMS. Cancelling still reports the invite,
     * never with an SMS.
     */
    private void showFriendRegistMessage(final boolean isRegist) {

        CheckRegistDialog dialog = new CheckRegistDialog(this, isRegist);
        dialog.setOnConfirmClickListener(new CheckRegistDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (isRegist) {//用app邀请
                    reportSendInvite(false);

                } else {//用短信邀请
                    reportSendInvite(true);
                }
            }

            @Override
            public void onCancelClick() {
                reportSendInvite(false);
            }
        });
        dialog.show();
    }

    /**
     * 获取个人信息(短信邀请)
     */
    private void getMeInfo() {

        // Without a login there is no account to query, so the SMS is dropped after a toast.
        if (!SharedPreferencesManager.getInstance().isLogin()) {
            FrameworkUtils.Toast.showShort("登录状态异常，请重新退出登录");
            return;
        }
        Api.getInstance().getMine(this, new MyRequestCallback<MineBean>() {
            @Override
            public void onSuccess(MineBean obj, Response response) {
                super.onSuccess(obj, response);
                showLoadingDialog(false);
                if (isFinishing())
                    return;

                // With a missing response or body no message is sent. Otherwise the fetched mobile
                // number stands in for the empty cached one in the SMS text.
                if (response == null || obj == null) {
                    return;
                }
                String myPhone = obj.getMobile();
                String content = String.format(getString(R.string.str_sms_model), myPhone, myPhone);


                SMSManager.getInstance().sendMessage(phone, content);


            }


            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                String oFailureMessage = response.mMessage;
                if (oFailureMessage == null) {
                    FrameworkUtils.Toast.showShort(R.string.str_error_network);
                } else {
                    showToast(oFailureMessage);
                }
                showLoadingDialog(false);
            }
        });

    }


    /**
     * Same pick intent as the tv_add_contact branch, so both routes land in onActivityResult with
     * code 10002.
     */
    private void goContactApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 10002);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested each time. A
        // denial does nothing further, so the SMS or picker step is simply not taken.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1001) {//发短信权限
                // The invite was reported before the permission was asked; now the SMS is sent.
                sendInviteSms();
            } else if (requestCode == 1002) {//联系人权限
                goContactApp();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The picked contact's phone row is queried through the returned URI; a null intent
            // skips the whole step.
            if (requestCode == 10002 && data != null) {
                Uri uri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    cursor.close();
                    // Separators and the +86 prefix are stripped so the result can pass telRegex;
                    // for example "+86 138-1234-5678" becomes "+86 13812345678", then
                    // "+8613812345678", then "13812345678". The plus is escaped because replaceAll
                    // takes a regular expression.
                    number = number.replaceAll("-", "");
                    number = number.replaceAll(" ", "");
                    number = number.replaceAll("\\+86", "");
                    etPhoneInput.setText(number);
                    etPhoneInput.setSelection(number.length());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the invite message with phone. The dialog cannot be cancelled, so the only way out is
     * the button, which closes this screen.
     */
    private void showAlertMessage() {
        AlertDialog alertDialog = new AlertDialog.Builder(ActivityAddUser.this)
                .setMessage(String.format(getString(R.string.str_invite_success), phone))
                .setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false)
                .create();
        alertDialog.show();
        // getButton is read after show() because the dialog's buttons do not exist before it is
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue_dark));
        Window dialogWindow = alertDialog.getWindow();
        Display d = ActivityAddUser.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the dialog to 90% of the display width, truncated to int; a display 1080 pixels
        // wide gives 972.
        lp.width = (int) (d.getWidth() * 0.90);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

}
