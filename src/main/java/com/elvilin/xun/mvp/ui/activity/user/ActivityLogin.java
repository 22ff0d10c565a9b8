/*
 * Drives a phone-number and SMS-code sign-in screen. Two text watchers keep the send and login
 * buttons enabled only while the number matches phoneRegex, and for login only while a code is
 * also entered. Clicks hand the input to PresenterLogin, which answers through the
 * ContractLogin.View callbacks: a successful send starts a 60-second resend countdown, and a
 * successful login saves the session through SharedPreferencesManager, posts EventBus events and
 * closes the screen. The watchers write the phone and code fields, and the send handler and the
 * countdown read them. When the forceLogin extra is set, the back arrow is hidden and the back key
 * is swallowed.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.contract.ContractLogin;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.presenter.PresenterLogin;
import com.elvilin.xun.mvp.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class ActivityLogin extends BaseActivity implements ContractLogin.View {
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btnSend)
    TextView btnSend;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.id_login_back)
    ImageView idLoginBack;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * Sliding record of the ten most recent logo taps, in uptime milliseconds, all zero at first.
     * Each tap shifts the array left and writes the new time at the end, so hints[0] holds the tap
     * from nine taps earlier.
     */
    private long[] hints = new long[10];
    /**
     * Holds the running resend countdown. It is null before the first successful send and after
     * onDestroy, and it is not cleared when it finishes, so the phone watcher may cancel a timer
     * that has already ended.
     */
    private CountDownTimer countDownTimer;
    private PresenterLogin mPresenter;

    /**
     * Used with matches(), so the whole string must be 11 digits: a 1, then 3 to 9, then nine more
     * digits. For example "13812345678" passes and "12812345678" fails.
     */
    private String phoneRegex = "[1][3456789][0-9]{9}";
    /**
     * Trimmed phone text as last seen by the username watcher. It is null until the first edit,
     * which is why every check guards it with TextUtils.isEmpty. Both the send handler and
     * savePhone read it.
     */
    private String phone;
    /**
     * Trimmed code text from the code watcher. In onSendCodeCallback and onLoginCallback the name
     * code refers to the int parameter instead, which hides this field.
     */
    private String code;
    /**
     * Read once from the starting Intent. When true, both ways of leaving without logging in are
     * blocked.
     */
    private boolean forceLogin=false;

    /**
     * Must run after ButterKnife.bind. The binding's setOnClickListener calls make each button
     * clickable again, and the setClickable(false) calls below undo that so both buttons start
     * disabled.
     */
    private void initData() {
        forceLogin=getIntent().getBooleanExtra("forceLogin",false);
        if (forceLogin){
            idLoginBack.setVisibility(View.INVISIBLE);
        }
        cbAgree.setChecked(false);
        cbAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        //初始化验证码按钮不可点击
        btnSend.setClickable(false);
        btnLogin.setClickable(false);
        btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
        btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
        // Reacts to each phone edit and sets the send and login buttons together, so the button
        // state always follows the latest number.
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone=s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.matches(phoneRegex)) {
                        btnSend.setTextColor(getResources().getColor(R.color.colorWhite));
                        btnSend.setBackgroundResource(R.drawable.selector_oval_btn_click_login_out);
                        btnSend.setClickable(true);
                        // A new valid number stops any running countdown and puts the resend label
                        // back. The send button is then usable at once, even partway through the
                        // 60 seconds.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            btnSend.setText(R.string.str_resend_code);
                        }
                        // Login turns on only if a code was already typed before the number became
                        // valid. Otherwise it stays greyed out until the code watcher enables it.
                        if (!TextUtils.isEmpty(code)) {
                            btnLogin.setClickable(true);
                            btnLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                            btnLogin.setBackgroundResource(R.drawable.selector_oval_btn_click_login_out);
                        } else {
                            btnLogin.setClickable(false);
                            btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
                            btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
                        }

                    } else {
                        // A non-empty but invalid number such as "1381234" disables both buttons.
                        btnSend.setClickable(false);
                        btnSend.setTextColor(getResources().getColor(R.color.color_grey_light));
                        btnSend.setBackgroundResource(R.drawable.shape_login_noinput);
                        btnLogin.setClickable(false);
                        btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
                        btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
                    }
                } else {
                    // An empty field disables both buttons as well.
                    btnSend.setClickable(false);
                    btnSend.setTextColor(getResources().getColor(R.color.color_grey_light));
                    btnSend.setBackgroundResource(R.drawable.shape_login_noinput);
                    btnLogin.setClickable(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
                    btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
                }
            }
        });
        // Mirrors the phone watcher from the code side, so the login button ends in the same state
        // whichever field was edited last.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code=s.toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    // Checks the phone field again rather than trusting the button state, because
                    // the number may have been made invalid after the code was typed.
                    if (!TextUtils.isEmpty(phone)&&phone.matches(phoneRegex)) {
                        btnLogin.setClickable(true);
                        btnLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                        btnLogin.setBackgroundResource(R.drawable.selector_oval_btn_click_login_out);
                    } else {
                        btnLogin.setClickable(false);
                        btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
                        btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
                    }
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.color_grey_light));
                    btnLogin.setBackgroundResource(R.drawable.shape_login_noinput);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. When forceLogin is true, returning true consumes it so
        // the screen cannot be dismissed; every other key goes to the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
              if (forceLogin){
                  return true;
              }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding comes before initData, because initData reads the bound views and resets the
        // clickability that binding sets.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        // The presenter is created before onCreate returns, so it exists before any click or
        // callback can reach it.
        mPresenter = new PresenterLogin(this);
    }

    @OnClick({R.id.iv_logo, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Reads the current EditText text directly instead of the phone and code fields.
                // Both are trimmed the same way.
                mPresenter.login(this, mEtUsername.getText().toString().trim(), mEtCode.getText().toString().trim());
                break;
            case R.id.iv_logo://记录logo的连续点击时间
                // Shifts out the oldest tap and records this one. For example, with ten taps at 0,
                // 300, … 2700 ms, the check gives 2700 − 0 ≤ 3000 and returns early.
                System.arraycopy(hints, 1, hints, 0, hints.length - 1);
                hints[hints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - hints[0] <= 3000) {
                    return;
                }
                break;
        }
    }
    @OnClick(R.id.id_login_back)
    public void onBackClicked() {
        this.finish();
    }

    @OnClick(R.id.id_login_agreement_user_text)
    public void clickUserAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TAG", WebViewActivity.TAG_USER_AGREEMENT);
        startActivity(intent);
    }

    @OnClick(R.id.id_login_agreement_pay_text)
    public void clickPayAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TAG", WebViewActivity.TAG_PRIVACY_POLICY);
        startActivity(intent);
    }

    @OnClick({R.id.btnSend})
    public void onViewClicked() {
        // The code is requested only once the agreement box is ticked. phone is the watcher's
        // copy, and the send button is clickable only while that copy matches phoneRegex.
        if (cbAgree.isChecked()) {
            mPresenter.sendCode("login", phone);
        }else {
            FrameworkUtils.Toast.showShort("您需要勾选同意和阅读隐私政策和用户协议");
        }

    }

    /***********************************************Start Interface implementation**************************************************/


    @Override
    public void onInputIsInvalid(String error) {
        FrameworkUtils.Toast.showShort(error);
    }


    @Override
    public void onShowLoading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void onSendCodeCallback(boolean isSuccess, String msg, int code) {
        // Here code is the int result parameter, not the entered verification code.
        if (isSuccess) {
            FrameworkUtils.Toast.showShort("验证码发送成功，请注意查收");
            // Sending is disabled at once so that it cannot be pressed again while the countdown
            // runs.
            btnSend.setClickable(false);
            btnSend.setTextColor(getResources().getColor(R.color.color_grey_light));
            btnSend.setBackgroundResource(R.drawable.shape_login_noinput);
            //设置计时器，60秒内不允许重复获取
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The label shows the remaining time in whole seconds, rounded down. For
                    // example, 42600 ms left shows "42秒后重新获取".
                    btnSend.setText(millisUntilFinished / 1000 + "秒后重新获取");
                }


                @Override
                public void onFinish() {
                    btnSend.setText(R.string.str_resend_code);
                    // send comes back only for a valid number
                    if (!TextUtils.isEmpty(phone) && phone.matches(phoneRegex)) {
                        btnSend.setClickable(true);
                        btnSend.setTextColor(getResources().getColor(R.color.colorWhite));
                        btnSend.setBackgroundResource(R.drawable.selector_oval_btn_click_login_out);
                    }
                }
            };
            countDownTimer.start();


        } else {
            // Result code 605 gets a fixed "too frequent, retry in a minute" message. Any other
            // failure shows the message supplied with the result.
            if (code==605){
                FrameworkUtils.Toast.showShort("验证码发送过于频繁，请1分钟后再重新发送");
            }else {
                FrameworkUtils.Toast.showShort(msg);
            }

        }
    }

    @Override
    public void onLoginCallback(boolean isSuccess,LoginInfo loginInfo, String msg,int code) {
        if (isSuccess) {
            // A success still needs a non-null loginInfo to proceed. Without one the user sees a
            // retry toast and the screen stays open.
            if (loginInfo!=null) {
                SharedPreferencesManager.getInstance().saveToken(loginInfo.getToken());
                SharedPreferencesManager.getInstance().saveIsVip(loginInfo.isIs_vip());
                SharedPreferencesManager.getInstance().savePhoneLogin(true);
                // Saves the watcher's trimmed phone value, which matches the trimmed text sent
                // with the login request.
                SharedPreferencesManager.getInstance().savePhone( phone);
                // Posts four Integer events to whatever EventBus subscribers are registered. The
                // values are only meaningful to those subscribers.
                EventBus.getDefault().post(104);
                EventBus.getDefault().post(102);
                EventBus.getDefault().post(106);
                EventBus.getDefault().post(107);
                FrameworkUtils.Toast.showShort(R.string.str_login_success);
                // Clears the stored force-login flag before the screen closes.
                SharedPreferencesManager.getInstance().saveNeedForceLogin(false);
                JVerificationInterface.dismissLoginAuthActivity();//关闭一键登录授权页
                finish();
            } else {
                FrameworkUtils.Toast.showShort("登录失败，请重试");
            }


        } else {
                if (code != 401){//401不提示
                    FrameworkUtils.Toast.showShort("验证码错误");
                }
        }
    }
    /***********************************************End Interface implementation**************************************************/


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this screen's views after it is
        // destroyed. Setting the field to null also releases the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
