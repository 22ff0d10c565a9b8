package com.elvilin.xun.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with its answer to a payment. Every answer posts 103, on which the open
 * CharegeActivity asks the server for the order's status: that status decides, not the answer.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(103);
    }
}
