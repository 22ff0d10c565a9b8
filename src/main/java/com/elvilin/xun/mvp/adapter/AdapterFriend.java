/*
 * Shows a friend list in a RecyclerView and runs the per-friend actions started from each row.
 * onBindViewHolder fills the name, address and time and wires the settings and tracks buttons,
 * both of which record the tapped position in clickPosition. The settings button opens a
 * FriendOpreateDialog whose delete or remark callback reads clickPosition to pick the friend, then
 * calls the Api with that friend's mobile number while a shared LoadingDialog is shown. On success
 * the adapter changes its own list or bean and redraws; failures only show a toast.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.ui.dialog.LoadingDialog;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.model.bean.FriendBean;
import com.elvilin.xun.mvp.ui.activity.tarck.MyTrackActivity;
import com.elvilin.xun.mvp.ui.dialog.FriendOpreateDialog;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterFriend extends RecyclerView.Adapter<AdapterFriend.ViewHolder> {
    private List<FriendBean> mDatas;
    private Context mContext;
    private OnLongItemClickListener onLongItemClickListener;
    private boolean isUpdate = false;
    private boolean isSelectAll = false;
    /**
     * Row last tapped on a settings or tracks button. deleteFriend and remarkFriend read it when
     * the dialog reports back, so it must be set before the dialog opens.
     */
    private int clickPosition;
    /**
     * Created on the first showLoading call and reused by every later request; null until then.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * A single listener instance shared by every dialog this adapter opens; it only forwards to
     * the methods below.
     */
    private FriendOpreateDialog.OnRemarkOrDeleteListener onRemarkOrDeleteListener =
            new FriendOpreateDialog.OnRemarkOrDeleteListener() {
        @Override
        public void onDeleteFriend() {
            deleteFriend();
        }

        @Override
        public void onRemarkFriend(String remark) {
            remarkFriend(remark);
        }
    };

    private void deleteFriend() {
        // Requires clickPosition to still be a valid index into mDatas when the dialog asks for
        // deletion.
        FriendBean friendBean = mDatas.get(clickPosition);
        Api
                .getInstance()
                .delectFriend(mContext, friendBean.getMobile(), new MyRequestCallback<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog covers the whole request and is closed from
                        // onSuccess, onFailure and onComplete.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String data, Response response) {
                        super.onSuccess(data, response);
                        hideLoading();
                        // Removes the friend the request was sent for, whichever row was tapped
                        // since.
                        mDatas.remove(friendBean);
                        // A full redraw rebinds every row, so the positions captured by the click
                        // lambdas are refreshed after the removal.
                        notifyDataSetChanged();

                        // event code 104: a friend was deleted
                        EventBus.getDefault().post(104);
                        FrameworkUtils.Toast.showShort(R.string.str_delete_success);
                    }

                    @Override
                    public void onFailure(Response response) {
                        super.onFailure(response);
                        // A failure without a server message is shown as a network error;
                        // otherwise the server's text is shown as is.
                        String message = response.mMessage;

                        if (message == null) {
                            FrameworkUtils.Toast.showShort(R.string.str_error_network);
                        } else {
                            FrameworkUtils.Toast.showShort(message);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // hideLoading only checks that the dialog exists, so this call runs
                        // whether or not a success or failure handler already closed it.
                        hideLoading();
                    }
                });
    }

    private void remarkFriend(String remark) {
        // Same lookup as deleteFriend: the friend at clickPosition when the dialog returns the new
        // remark text.
        FriendBean friendBean = mDatas.get(clickPosition);
        Api
                .getInstance()
                .setRemark(mContext, friendBean.getMobile(), remark, new MyRequestCallback<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String data, Response response) {
                        super.onSuccess(data, response);
                        hideLoading();
                        // The local bean changes only after the server accepts the remark, so a
                        // failed request leaves the old label on screen.
                        friendBean.setRemark(remark);
                        notifyDataSetChanged();
                        FrameworkUtils.Toast.showShort(R.string.str_remark_success);
                    }

                    @Override
                    public void onFailure(Response response) {
                        super.onFailure(response);
                        // Same error handling as the failure path in deleteFriend.
                        String message = response.mMessage;

                        if (message == null) {
                            FrameworkUtils.Toast.showShort(R.string.str_error_network);
                        } else {
                            FrameworkUtils.Toast.showShort(message);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissImmediately();
        }
    }

    private void showLoading() {
        // Created lazily on first use; later requests reuse the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showLoading("", true);
    }

    public interface OnLongItemClickListener {
        void onLongClick(int position);
        void onClikc(BeanDevice beanDevice);
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
        notifyDataSetChanged();
    }

    public AdapterFriend(Context mContext, List<FriendBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void addAll(List<FriendBean> list){
        notifyDataSetChanged();
    }

    /**
     * mDatas is the list passed to the constructor, not a copy, so this empties the caller's list
     * too.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnLongItemClickListener(OnLongItemClickListener listener) {
        onLongItemClickListener = listener;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FriendBean friendBean = mDatas.get(position);

        // The row label is the remark when one is set, otherwise the friend's mobile number.
        if (!TextUtils.isEmpty(friendBean.getRemark())) {
            viewHolder.userRemark.setText(friendBean.getRemark());
        } else {
            viewHolder.userRemark.setText(friendBean.getMobile());
        }

        // The VIP flag is read again on every bind. Non-VIP users get an unlock prompt instead of
        // any address, and VIP users get a no-position text when the address is empty.
        boolean vip = SharedPreferencesManager.getInstance().isVip();
        if (vip) {
            if (!TextUtils.isEmpty(friendBean.getAddress())) {
                viewHolder.userAddress.setText(friendBean.getAddress());
            } else {
                viewHolder.userAddress.setText(R.string.str_no_position);
            }
        } else {
            viewHolder.userAddress.setText(R.string.str_unlock_see);
        }

        // post_at is in seconds; fall back to the current time when missing
        long postAt = friendBean.getPost_at();
        // For example a post_at of 90 becomes 90000 milliseconds before formatting; only an exact
        // 0 takes the current-time path.
        if (postAt == 0) {
            viewHolder.tvTime.setText(CommonUtils.getMdHMTime(System.currentTimeMillis()));
        } else {
            viewHolder.tvTime.setText(CommonUtils.getMdHMTime(postAt * 1000L));
        }

        // the first entry has no settings button
        if (position == 0) {
            viewHolder.rlItemSettings.setVisibility(View.GONE);
        } else {
            viewHolder.rlItemSettings.setVisibility(View.VISIBLE);
        }

        viewHolder.ivItemSettings.setOnClickListener(v -> {
            // position is the value captured when this row was bound, and the dialog callbacks
            // later read it through clickPosition.
            clickPosition = position;
            FriendOpreateDialog mFriendOpreateDialog = new FriendOpreateDialog(mContext);
            mFriendOpreateDialog.setOnOperateListener(onRemarkOrDeleteListener);

            // The phone number is passed to the dialog only for non-alarm entries.
            if (!friendBean.isAlarm()) {
                mFriendOpreateDialog.setPhone(friendBean.getMobile());
            }

            // An existing remark is handed to the dialog; an empty one is not set.
            if (!TextUtils.isEmpty(friendBean.getRemark())) {
                mFriendOpreateDialog.setRemark(friendBean.getRemark());
            }

            mFriendOpreateDialog.show();
        });

        viewHolder.ivItemTracks.setOnClickListener(v -> {
            clickPosition = position;
            // The tracks screen receives the friend's mobile number under the "mobile" extra key.
            Intent intent = new Intent(mContext, MyTrackActivity.class);
            intent.putExtra("mobile", friendBean.getMobile());
            mContext.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_friend, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImg)
        ImageView userImg;
        @BindView(R.id.userRemark)
        TextView userRemark;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.id_item_my_love_line)
        View idItemMyLoveLine;
        @BindView(R.id.id_item_my_love_location_icon)
        ImageView idItemMyLoveLocationIcon;
        @BindView(R.id.userAddress)
        TextView userAddress;
        @BindView(R.id.iv_item_settings)
        ImageView ivItemSettings;
        @BindView(R.id.rl_item_settings)
        RelativeLayout rlItemSettings;
        @BindView(R.id.iv_item_tracks)
        ImageView ivItemTracks;
        @BindView(R.id.rl_item_tracks)
        RelativeLayout rlItemTracks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
