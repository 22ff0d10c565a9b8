/*
 * Shows notices as rows with a time, a title, rich-text type and content views, and an unread
 * marker. Tapping a row calls readMsg through Api with the tag given to the constructor. If that
 * call succeeds, the adapter marks the item as read, redraws the list and posts an integer event
 * on the default EventBus. If the notice carries a dataId, the tap also opens the work-order
 * detail screen right away, without waiting for the read request to finish.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elvilin.framework.system.net.Response;
import com.elvilin.ui.ViewRichText;
import com.elvilin.ui.adapter.CommonRecycleAdapter;
import com.elvilin.ui.adapter.CommonViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanNotice;
import com.elvilin.xun.mvp.ui.activity.workorder.ActivityWorkOrderDetail;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *    desc   : 通知列表
 * </pre>
 */
public class AdapterNotices extends CommonRecycleAdapter<BeanNotice>{

    /**
     * Passed as the first argument of every readMsg call; the adapter does nothing else with it.
     */
    private Object mTag;

    public AdapterNotices(Context context, List<BeanNotice> data, Object tag) {
        super(context, data, R.layout.item_notice);
        mTag = tag;
    }

    /**
     * The position is captured when the tap happens and is read again when the callback runs. So
     * if the list has changed in the meantime, a different item can end up marked. Only success is
     * handled here; a failure falls to MyRequestCallback's default behaviour, and ydFlag stays
     * unchanged.
     */
    private void readNotice(final int position, String noticeId) {
        Api.getInstance().readMsg(mTag, noticeId, new MyRequestCallback<String>() {
            @Override
            public void onSuccess(String result, Response response) {
                super.onSuccess(result, response);
                // Setting ydFlag to 1 hides this row's view_tag on the next bind, because bindData
                // shows the marker only while ydFlag is 0.
                mDataList.get(position).ydFlag = 1;
                notifyDataSetChanged();
                // notice-read event
                EventBus.getDefault().post(10004);
            }
        });
    }

    @Override
    public void bindData(CommonViewHolder holder, final BeanNotice data, final int pos) {
        // The title is built from the notice's type description through a format string, and the
        // same typeDesc is also placed in the type view.
        holder.setText(R.id.tv_time,data.createTimeDesc)
                .setViewVisibility(R.id.view_tag, data.ydFlag == 0 ? View.VISIBLE: View.GONE)
                .setText(R.id.tv_title, mContext.getString(R.string.str_have_a_msg, data.typeDesc));
        ViewRichText vrtType = holder.getView(R.id.vrt_type);
        ViewRichText vrtContent = holder.getView(R.id.vrt_content);
        vrtType.setContent(data.typeDesc);
        vrtContent.setContent(data.content);
        holder.setCommonClickListener(new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // A read request goes out on every tap, even for a notice whose ydFlag is already
                // 1.
                readNotice(position,data.id);
                // Notices without a dataId are only marked read, and no screen is opened.
                if(TextUtils.isEmpty(data.dataId)) return;
                ActivityWorkOrderDetail.jump(mContext,data.dataId);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

}
