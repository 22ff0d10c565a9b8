/*
 * Runs the VIP purchase screen: it loads the plan list from the server, lets the user pick a plan
 * and a payment method, creates an order, hands it to the Alipay SDK, the WeChat SDK or a browser
 * page, and then polls the order status until it is paid. Control runs from onCreate, with a
 * device login first if needed, to getBuyList, which either shows a single plan or builds the plan
 * list in initProductListData. It continues from the pay button to showPayWayDialog,
 * getPreOrderInfo, one of the three send methods, and finally queryPayStatus. Polling can also
 * start from a handler message, an EventBus Integer 103 or a deep-link intent. The fields
 * productId, selectPrice, mPayment, orderNo and currentQueryCount carry the selection and the
 * polling progress between these asynchronous callbacks.
 */
package com.elvilin.xun.mvp.ui.activity.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.adapter.AdapterPayType;
import com.elvilin.xun.mvp.adapter.AdapterProduct;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BuyBean;
import com.elvilin.xun.mvp.model.bean.BuyResult;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.model.bean.OrderBean;
import com.elvilin.xun.mvp.model.bean.PayBean;
import com.elvilin.xun.mvp.model.bean.PayResultBean;
import com.elvilin.xun.mvp.ui.dialog.NewDevDialog;
import com.elvilin.xun.mvp.ui.dialog.PaySuccessDialog;
import com.elvilin.xun.mvp.ui.dialog.PayWayDialog;
import com.elvilin.xun.mvp.ui.widget.LeftDialog;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.LoginManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 充值页面 */
public class CharegeActivity extends BaseActivity implements AdapterPayType.OnItemClickListener {

  /**
   * What values for the main-thread handler: the first carries the Alipay result map from the
   * worker thread, the second asks for one status poll.
   */
  private static final int CODE_ALI_PAY = 10001;
  private static final int CODE_QUERY_PAY_STATUS = 10002;

  @BindView(R.id.tv_users_count) TextView tvUsersCount;
  @BindView(R.id.priceRecyclerView) RecyclerView priceRecyclerView;
  @BindView(R.id.tvALifePrice) TextView tvALifePrice;
  @BindView(R.id.ll_all_life) LinearLayout llAllLife;
  @BindView(R.id.tv_pay_btn_price) TextView tvPayBtnPrice;
  @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;

  private AdapterProduct rechargeAdapter;
  /**
   * Stays 2 (WeChat) unless onClikc or the PayWayDialog confirm callback overwrites it;
   * getPreOrderInfo dispatches on this value.
   */
  private int mPayment = 2; // 1：支付宝支付 2微信支付 3其他支付
  private IWXAPI msgApi;
  /**
   * Rebuilt by getBuyList, which clears and refills this same list rather than replacing it.
   */
  private List<PayBean> paymentList;
  private LeftDialog leftPayDialog;
  private String selectPrice = "0";
  /**
   * Zero means no plan is chosen yet, and the pay button then does nothing.
   */
  private int productId;
  /**
   * Polling limit: a successful status reply increments currentQueryCount, and another poll is
   * scheduled only while the count is below this value; the pay button resets the count to 0.
   */
  private int maxQueryCount = 10;
  private int currentQueryCount = 0;
  private String aliPayOrderInfo;
  private String orderNo;
  private PayWayDialog payWayDialog;
  private NewDevDialog newDevDialog;
  private String bind_phone="";
  /**
   * Becomes true when the user cancels NewDevDialog, so later pay taps skip that dialog and go
   * straight to payment.
   */
  private boolean isStillBuy = false;
  private String contentName;
  private boolean isaLifeVip;
  /**
   * From the server: 2 shows one fixed plan in llAllLife, 1 lists plans vertically, and any other
   * value uses a two-column grid.
   */
  private int vipType;  //vip的类型

  /** 跳转 */
  public static void jump(Context context) {
    Intent jump = new Intent(context, CharegeActivity.class);
    context.startActivity(jump);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_charge);
    ButterKnife.bind(this);
    setStatusBar();
    // The WeChat API instance built here with the stored app id is the one sendWechatPay sends
    // requests through.
    msgApi = WXAPIFactory.createWXAPI(this, SharedPreferencesManager.getInstance().getWechatAppid());
    // Registration is what lets update(Integer) receive events; onDestroy undoes it.
    EventBus.getDefault().register(this);
    if(SharedPreferencesManager.getInstance().isLogin()){
      getBuyList();
    } else { //未登录时先进行设备登录
      // With no login, a device login runs first. Its success path saves the token and the VIP
      // flag, then loads the price list.
      Api.getInstance().deviceLogin(CharegeActivity.this, new MyRequestCallback<LoginInfo>(){
        @Override
        public void onFailure(Response response) {
          super.onFailure(response);
          String message = response.mMessage;
          // A failure without a server message falls back to the generic network error string.
          if (message == null) {
            FrameworkUtils.Toast.showShort(R.string.str_error_network);
          } else {
            showToast(message);
          }
          showLoadingDialog(false);
        }

        @Override
        public void onStart() {
          super.onStart();
        }

        @Override
        public void onSuccess(LoginInfo data, Response response) {
          super.onSuccess(data, response);
          if (data != null) {
            SharedPreferencesManager.getInstance().saveToken(data.getToken());
            SharedPreferencesManager.getInstance().saveIsVip(data.isIs_vip());
            getBuyList();
          }
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Status polls still due stop with the screen.
    handler.removeCallbacksAndMessages(null);
    if(rechargeAdapter != null){
      // The adapter exists only when the plan list was built; it is null in the single-plan case,
      // hence the check.
      rechargeAdapter.cancelAllCountDownTimer();
    }
  }


  /**
   * A URI delivered to the running activity carries the order_id and price query parameters; they
   * replace the current order and price, and polling starts for that order.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Uri uri = intent.getData();
    if (uri != null) {
      orderNo = uri.getQueryParameter("order_id");
      selectPrice = uri.getQueryParameter("price");
      queryPayStatus();
    }
  }


  public void onShowLoading(boolean isShow, String message) {
    showLoadingDialog(isShow, message);
  }


  /**
   * Receives every Integer posted on the default bus, including the 102 this activity posts itself
   * after success; only 103 starts a status query.
   */
  @Subscribe
  public void update(Integer data) {
    // 查询支付状态
    if (data == 103) {
      queryPayStatus();
    }
  }

  /**
   * Fetches the plan list and server state, fills the header and the payment list, then sets the
   * default selection through either the single-plan branch or initProductListData.
   */
  private void getBuyList() {
    showLoadingDialog(true);
    Api.getInstance().getBuyOrderList(CharegeActivity.this, new MyRequestCallback<BuyBean>() {

      @Override
      public void onFailure(Response response) {
        super.onFailure(response);
        String message = response.mMessage;
        if (message == null) {
          FrameworkUtils.Toast.showShort(R.string.str_error_network);
        } else {
          showToast(message);
        }
        showLoadingDialog(false);
      }



      @Override
      public void onStart() {
        super.onStart();
      }


      @Override
      public void onComplete() {
        super.onComplete();
        showLoadingDialog(false);
      }


      @Override
      public void onSuccess(BuyBean data, Response response) {
        super.onSuccess(data, response);
        showLoadingDialog(false);
        // The reply can arrive after the screen is closing; touching its views then is skipped.
        if (isFinishing()) {
          return;
        }
        if (response == null) {
          return;
        }
        currentQueryCount++;
        if(data != null) {
          if (data == null) {
            return;
          }
          // The content stays hidden until the first successful load.
          nestedScrollView.setVisibility(View.VISIBLE);
          isaLifeVip = data.isaLifeVip();
          vipType = data.getVip_type();
          bind_phone = data.getBind_phone();
          // nowTime must be set before initProductListData runs, because that method passes it to
          // the adapter.
          nowTime = data.getNow();
          int cnt = data.getCnt();
          // Example: cnt 1200 shows "已经有1200人开通了会员"; 0 or a negative count hides the line.
          if (cnt > 0) {
            tvUsersCount.setVisibility(View.VISIBLE);
            String usersString = String.format("已经有%d人开通了会员", cnt);
            tvUsersCount.setText(usersString);
          } else {
            tvUsersCount.setVisibility(View.GONE);
          }

          if(paymentList == null){
            paymentList = new ArrayList<>();
          }
          paymentList.clear();
          // Only entries named "weChatPay" are kept; for example, a server list [aliPay,
          // weChatPay] becomes [weChatPay], and that list is what PayWayDialog offers.
          if (data.getPayment() != null && data.getPayment().size() > 0) {
            for (int i = 0; i < data.getPayment().size(); i++) {
              String name = data.getPayment().get(i).getName();
              if("weChatPay".equals(name)){
                paymentList.add(data.getPayment().get(i));
              }
            }
          }

          List<BuyBean.PricesBean> prices = data.getPrices();

          // Only the first price entry is used here, and no adapter is created.
          if(vipType == 2){  //只有一个套餐，直接显示其价格
            llAllLife.setVisibility(View.VISIBLE);
            if(prices != null && prices.size() > 0){
              BuyBean.PricesBean pricesBean = prices.get(0);
              productId = pricesBean.getId();
              selectPrice = pricesBean.getActual_price();
              contentName = pricesBean.getName();
              tvALifePrice.setText(selectPrice);
              tvPayBtnPrice.setText(selectPrice);
            }
          } else {
            llAllLife.setVisibility(View.GONE);
            initProductListData(prices);
          }

        }

      }
    });
  }

  /**
   * Chooses the default plan, sets the layout by vipType and binds the adapter; an empty or null
   * list leaves the earlier selection untouched.
   */
  private void initProductListData(List<BuyBean.PricesBean> product){
    if(product == null || product.size() <= 0){
      return;
    }

    // The default is the first plan with a non-empty time_end, else index 0; for example, time_end
    // values "", "", "x" select index 2.
    int selectedPosition = 0;
    for (int i = 0; i < product.size(); i++) {
      String timeEnd = product.get(i).getTime_end();
      if (!TextUtils.isEmpty(timeEnd)) {
        selectedPosition = i;
        break;
      }
    }

    BuyBean.PricesBean pricesBean = product.get(selectedPosition);
    productId = pricesBean.getId();
    contentName = pricesBean.getName();
    selectPrice = pricesBean.getActual_price();

    //设置布局类型
    RecyclerView.LayoutManager linearLayoutManager;
    if(vipType == 1){
      linearLayoutManager = new LinearLayoutManager(CharegeActivity.this);
    } else {
      linearLayoutManager = new GridLayoutManager(CharegeActivity.this, 2);
    }
    priceRecyclerView.setLayoutManager(linearLayoutManager);

    rechargeAdapter = new AdapterProduct(CharegeActivity.this, product, vipType);
    // Tapping a plan updates productId and the price on the pay button, so the next order uses
    // that plan.
    rechargeAdapter.setOnItemClick(new AdapterProduct.OnItemClickListener() {
      @Override
      public void onClikc(BuyBean.PricesBean pricesBean) {
        productId = pricesBean.getId();
        selectPrice = pricesBean.getActual_price();
        tvPayBtnPrice.setText(pricesBean.getActual_price());
      }
    });
    priceRecyclerView.setAdapter(rechargeAdapter);
    // The highlight is set after the adapter is attached, so the adapter marks the same plan that
    // the fields above describe.
    rechargeAdapter.setClickPosition(selectedPosition);
    tvPayBtnPrice.setText(pricesBean.getActual_price());

    rechargeAdapter.setNowTime(nowTime);

  }

  /**
   * The second argument receives the product id (both callers pass productId), not an amount; on
   * success, the stored order data is routed by mPayment, and any other mPayment value sends
   * nothing.
   */
  private void getPreOrderInfo(int payment, final int price) {
    showLoadingDialog(true);
    Api.getInstance().getCurOrderInfo(CharegeActivity.this, SharedPreferencesManager.getInstance().getToken(), payment,
        price, new MyRequestCallback<OrderBean>() {

          @Override
          public void onFailure(Response response) {
            super.onFailure(response);
            String message = response.mMessage;
            if (message == null) {
              FrameworkUtils.Toast.showShort(R.string.str_error_network);
            } else {
              showToast(message);
            }
            showLoadingDialog(false);
          }


          @Override
          public void onStart() {
            super.onStart();
          }


          @Override
          public void onComplete() {
            super.onComplete();
            showLoadingDialog(false);
          }


          @Override
          public void onSuccess(OrderBean data, Response response) {
            super.onSuccess(data, response);
            showLoadingDialog(false);
            if (isFinishing()) {
              return;
            }
            if (response == null) {
              return;
            }
            if (data == null) {
              return;
            }

            // aliPayOrderInfo is read later by the Alipay worker thread, and orderNo is the key
            // for every later status poll.
            aliPayOrderInfo = data.getOrder_string();
            orderNo = data.getOrder_no();
            if (mPayment == 1) {
              sendAliPay();
            } else if (mPayment == 2) {
              sendWechatPay(data.getOrder_info());
            } else if (mPayment == 3) {  //网页支付
              sendZhanglianPay();
            }

          }
        });
  }

  private String nowTime;  //当前服务器的时间
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case CODE_ALI_PAY: { //支付宝支付回调
          @SuppressWarnings("unchecked")
          PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj);
          String resultStatus = payResult.getResultStatus();
          String memo = payResult.getMemo();
          // Only result status "9000" leads to a server-side status check; any other status shows
          // the SDK memo in an error toast and stops.
          if (TextUtils.equals(resultStatus, "9000")) {
            handler.sendEmptyMessage(CODE_QUERY_PAY_STATUS);
          } else {
            FrameworkUtils.Toast.showShort(String.format(getString(R.string.str_pay_error), memo));
          }
          break;
        }
        case CODE_QUERY_PAY_STATUS: { //查询支付状态
          queryPayStatus();
          break;
        }
        default:
          break;
      }
    }
  };


  /**
   * Asks the server whether orderNo is paid; an unpaid reply re-posts CODE_QUERY_PAY_STATUS after
   * 1000 ms while currentQueryCount is below maxQueryCount.
   */
  private void queryPayStatus() {
    showLoadingDialog(true);
    Api.getInstance().getPayStatus(CharegeActivity.this, orderNo, new MyRequestCallback<BuyResult>() {


      @Override
      public void onFailure(Response response) {
        super.onFailure(response);
        // A failed request ends polling; no retry is scheduled.
        showToast(response.mMessage);
        showLoadingDialog(false);
      }


      @Override
      public void onStart() {
        super.onStart();
      }


      @Override
      public void onComplete() {
        super.onComplete();
        showLoadingDialog(false);
      }


      @Override
      public void onSuccess(BuyResult data, Response response) {
        super.onSuccess(data, response);
        if (isFinishing()) {
          return;
        }
        if (response == null) {
          return;
        }
        // Example: starting from 0, the tenth unpaid reply brings the count to 10, so 10 < 10
        // fails and polling ends with a toast.
        currentQueryCount++;
        if (data != null) {
          if (data.isPay_status()) {
            doSomethingAfterSuccess();
          } else {
            if (currentQueryCount < maxQueryCount) {
              handler.sendEmptyMessageDelayed(CODE_QUERY_PAY_STATUS, 1000L);
            } else {
              showLoadingDialog(false);
              FrameworkUtils.Toast.showShort("检查支付状态失败");
            }
          }
        }
      }
    });
  }

  /**
   * Marks the user as VIP locally, posts 102 to other subscribers and shows the success dialog; on
   * confirm, users not logged in by phone are sent to login with a forced-login flag before the
   * screen closes.
   */
  private void doSomethingAfterSuccess() {
    showLoadingDialog(false);
    SharedPreferencesManager.getInstance().saveIsVip(true);
    EventBus.getDefault().post(102);
    PaySuccessDialog paySuccessDialog = new PaySuccessDialog(this);
    paySuccessDialog.setOnConfirmClickListener(() -> {
      if(!SharedPreferencesManager.getInstance().isPhoneLogin()){
        LoginManager.JGLogin(CharegeActivity.this,true);
        SharedPreferencesManager.getInstance().saveNeedForceLogin(true);
      }
      finish();
    });
    paySuccessDialog.show();
  }

  private void sendAliPay() {
    // payV2 blocks until the payment UI finishes, so it runs off the main thread and sends its
    // result map back through the handler.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(CharegeActivity.this);
        Map<String, String> result = alipay.payV2(aliPayOrderInfo, true);
        Message msg = new Message();
        msg.what = CODE_ALI_PAY;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };
    new Thread(payRunnable).start();
  }

  private void sendWechatPay(OrderBean.WechatInfo wechatInfo) {
    // A null order_info sends nothing; the loading dialog was already hidden in onSuccess.
    if (wechatInfo != null) {
      PayReq req = new PayReq();
      req.appId = wechatInfo.appid;
      req.partnerId = wechatInfo.mch_id;
      req.prepayId = wechatInfo.prepay_id;
      // WeChat app payment expects this fixed package value; the other fields come unchanged from
      // the server's signed order.
      req.packageValue = "Sign=WXPay";
      req.nonceStr = wechatInfo.nonce_str;
      req.timeStamp = wechatInfo.time_stamp;
      req.sign = wechatInfo.sign;
      msgApi.sendReq(req);
    }

  }

  @Override
  public void onClikc(PayBean payBean) {

    // Maps a payment name to the mPayment code; a null bean or an unknown name leaves the current
    // code.
    if (payBean != null) {
      if ("aliPay".equals(payBean.getName())) {
        mPayment = 1;
      } else if ("weChatPay".equals(payBean.getName())) {
        mPayment = 2;
      } else if("zhangLingPay".equals(payBean.getName())){
        mPayment = 3;
      }
    }
  }


  @OnClick(R.id.iv_title_back)
  public void onViewBackClicked() {
    finish();
  }


  @OnClick(R.id.ll_btn_pay)
  public void onViewClicked() {
    // Users not logged in by phone whose account reports a bound phone see NewDevDialog first,
    // which offers login instead of paying; once they cancel, isStillBuy lets later taps through.
    if (!SharedPreferencesManager.getInstance().isPhoneLogin() && !TextUtils.isEmpty(bind_phone) && !isStillBuy) {
        newDevDialog = new NewDevDialog(this);
        newDevDialog.setOnNewChargeCheckListener(new NewDevDialog.OnClickChargeBtnListener() {
          @Override
          public void onClickCancel() {
            newDevDialog.dismiss();
            isStillBuy = true;
          }
          @Override
          public void onClickCharge() {
            newDevDialog.dismiss();
            LoginManager.JGLogin(CharegeActivity.this);
            finish();
          }
        });
        newDevDialog.show();
        newDevDialog.setPhone(bind_phone);
    } else {
      if (productId == 0) {
        return;
      }

      // A fresh payment starts with a fresh poll budget.
      currentQueryCount = 0;
      showPayWayDialog();
    }
  }

  private void showLeftDialog() {
    if (!SharedPreferencesManager.getInstance().isVip() && isaLifeVip) {
      if (leftPayDialog == null) {
        leftPayDialog = new LeftDialog(this);
        leftPayDialog.setOnBtnClickListener(new LeftDialog.OnBtnClickListener() {
          @Override
          public void onLeftClick() {
            finish();
          }

          @Override
          public void onPayClick() {
            if (productId == 0) {
              return;
            }
            currentQueryCount = 0;
            getPreOrderInfo(mPayment, productId);
          }
        });
      }
      leftPayDialog.show();
    } else {
      finish();
    }
  }

  /**
   * The dialog is built once with paymentList as it stood then; each confirm stores the chosen
   * method and creates a new order for productId.
   */
  private void showPayWayDialog() {
    if (payWayDialog == null) {
      payWayDialog = new PayWayDialog(this, paymentList);
      payWayDialog.setOnConfirmClickListener(new PayWayDialog.OnConfirmClickListener() {
        @Override
        public void onConfirmCLick(int payment) {
          mPayment = payment;
          getPreOrderInfo(mPayment, productId);
        }
      });
    }
    payWayDialog.show();
  }


  /**
   * Opens the web payment page for orderNo in a browser chooser; Uri.encode keeps the order number
   * from breaking the query string, and a device with no handler gets a toast.
   */
  private void sendZhanglianPay(){
    Uri uri = Uri.parse("https://payments.example//h5/payother?order_id=" + Uri.encode(orderNo));
    Intent its = new Intent(Intent.ACTION_VIEW, uri);
    if (its.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(its, "请选择浏览器"));
    } else {
      FrameworkUtils.Toast.showShort("此设备无法发起支付");
    }
  }





}
