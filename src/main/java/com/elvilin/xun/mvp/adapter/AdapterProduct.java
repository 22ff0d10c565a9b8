/*
 * Shows a list of price options in a RecyclerView, highlighting the row at clickPosition and, when
 * productWay is 3, counting down to each option's time_end. productWay decides the row layout (1
 * inflates item_product, any other value item_product_2) and whether the extra styling, the tag
 * and the countdown are bound. A tap reports the item to the OnItemClickListener, moves
 * clickPosition and rebinds every row. Countdown timers are kept in countDownTimers, one per
 * holder. Each bind cancels the holder's old timer before it starts a new one, and
 * cancelAllCountDownTimer stops them all.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BuyBean;

import java.util.List;

public class AdapterProduct extends RecyclerView.Adapter<AdapterProduct.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list show after a notify.
     */
    private List<BuyBean.PricesBean> mDatas;
    private Context mContext;
    private boolean isUpdate = false;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted until
     * setClickPosition or a tap changes it.
     */
    private int clickPosition;
    /**
     * 1 selects item_product and the basic binding. Any other value selects item_product_2 with
     * the extra styling, and 3 also turns on countdown timers.
     */
    private int productWay = 1;
    /**
     * Reference time in milliseconds, taken from the device clock at construction until setNowTime
     * replaces it.
     */
    private long nowTime = System.currentTimeMillis();
    /** The device clock when nowTime was set, so that later binds count the time since. */
    private long nowTimeSetAt = nowTime;
    /**
     * Created only when productWay is 3, so it stays null otherwise. Its keys are holder hash
     * codes.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    /**
     * Formats a duration in milliseconds as HH:MM:SS, with hours wrapped at 24. For 3723000 ms:
     * hour 1, minute 62 % 60 = 2, second 3723 % 60 = 3, giving "01:02:03". A duration of 25 hours
     * shows as "01:00:00".
     */
    public static String getHmsTime(long mss) {
        long hour = (mss / (1000 * 60 * 60)) % 24;
        long minute = ((mss / (1000 * 60)) % 60);
        long second = (mss / 1000) % 60;
        return (hour < 10 ? 0 + "" + hour : "" + hour) + ":" + (minute < 10 ? 0 + "" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
    }

    public AdapterProduct(Context context, List<BuyBean.PricesBean> listDatas, int productWay) {
        mDatas = listDatas;
        mContext = context;
        this.productWay = productWay;

        if (productWay == 3){
            countDownTimers = new SparseArray<>();
        }
    }

    /**
     * Cancels every timer started in onBindViewHolder and does nothing when productWay is not 3.
     */
    public void cancelAllCountDownTimer(){

        if (countDownTimers == null){
            return;
        }
        int size = countDownTimers.size();
        // Cancelled timers stay in the map. An entry is only replaced when its holder is bound
        // again.
        for (int i = 0; i < size; i++){
            CountDownTimer downTimer = countDownTimers.valueAt(i);
            if (downTimer != null){
                downTimer.cancel();
            }
        }

    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only stores the index. The caller must notify the adapter for the highlight to move.
     */
    public void setClickPosition(int position) {
        clickPosition = position;
    }

    /**
     * time is whole seconds as a decimal string, so "400" gives 400000 ms. Empty or null text
     * keeps the old value, and non-numeric text throws NumberFormatException.
     */
    public void setNowTime(String time) {
        if (!TextUtils.isEmpty(time)){
            nowTime = Long.parseLong(time) * 1000;
            nowTimeSetAt = System.currentTimeMillis();
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (productWay == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product, viewGroup, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product_2, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    public void setOnItemClick(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        BuyBean.PricesBean priceInfo = mDatas.get(i);

        holder.tvProductName.setText(priceInfo.getName());
        holder.tvCurrentPrice.setText(priceInfo.getActual_price());

        // getDiscount must not return null. The "限时" prefix and "折" suffix are added only where
        // missing: "8.5" becomes "限时8.5折", and "限时8.5折" stays as it is.
        String disconut = priceInfo.getDiscount();

        if (!disconut.startsWith("限时")) {
            disconut = "限时" + disconut;
        }

        if (!disconut.endsWith("折")) {
            disconut += "折";
        }

        holder.tvDiscount.setText(disconut);

        holder.tvOrgPrice.setText(priceInfo.getOriginal_price());

        holder.tvPriceDay.setText(priceInfo.getDay());

        // Both branches set every color and selected state, because a recycled view may still
        // carry the other row style.
        if (clickPosition == i) {

            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvOrgPrice.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvCurrentPrice.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvPriceDay.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvUnit.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
            holder.tvDiscount.setSelected(true);
            holder.rlRoot.setSelected(true);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // original price is struck out in every row.
            holder.tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvOrgPrice.setText(priceInfo.getOriginal_price());

        } else {
            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.colorBlackLight));
            holder.tvOrgPrice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvCurrentPrice.setTextColor(mContext.getResources().getColor(R.color.color_charge_yellow4));
            holder.tvPriceDay.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.tvUnit.setTextColor(mContext.getResources().getColor(R.color.color_charge_yellow4));
            holder.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDiscount.setSelected(false);
            holder.rlRoot.setSelected(false);
            holder.tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvOrgPrice.setText(priceInfo.getOriginal_price());
        }

        // The other layouts also swap the item background by highlight, show the tag only for
        // options with a time_end, and prefix the original price with "原价:".
        if (productWay != 1) {

            if (clickPosition == i) {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_recharge_check);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_recharge_normal);
            }

            if (!TextUtils.isEmpty(priceInfo.getTime_end())) {
                holder.tvTag.setVisibility(View.VISIBLE);
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }

            holder.tvCurrentPrice.setText(String.valueOf(priceInfo.getActual_price()));

            if (holder.tvOrgPrice != null) {
                holder.tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tvOrgPrice.setText(String.format("原价:%s", priceInfo.getOriginal_price()));
            }

            holder.tvPriceDay.setText(priceInfo.getDay());
            holder.tvProductName.setText(priceInfo.getName());
            if (productWay == 3) {
                // One timer per row view: a rebind stops the one the view had before.
                CountDownTimer countDownTimer = countDownTimers.get(holder.hashCode());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (!TextUtils.isEmpty(priceInfo.getTime_end())) {
                    holder.tv_count_down.setVisibility(View.VISIBLE);
                    holder.tvPriceDay.setVisibility(View.GONE);

                    // time_end is in seconds and nowTime in milliseconds, moved on by the time
                    // passed since it was set. An end of "1000" with nowTime 400000 leaves
                    // 600000 ms, shown as "00:10:00".
                    long end = Long.parseLong(priceInfo.getTime_end()) * 1000;

                    long remainTime = end - (nowTime + System.currentTimeMillis() - nowTimeSetAt);
                    // An option already past its end gets the fixed text at once and no timer.
                    if (remainTime > 0) {
                        // The timer writes to this row's view until the view is bound again.
                        countDownTimer = new PriceCountDownTimer(remainTime, holder.tv_count_down);
                        // Putting under the same key replaces the entry of the timer cancelled
                        // above.
                        countDownTimers.put(holder.hashCode(), countDownTimer);
                        countDownTimer.start();


                    } else {
                        holder.tv_count_down.setText("为您保留限时特惠");
                    }

                } else {
                    // The old timer was cancelled above, so it cannot keep writing into the
                    // countdown view that is now hidden.
                    holder.tv_count_down.setVisibility(View.GONE);
                    holder.tvPriceDay.setVisibility(View.VISIBLE);
                }
            }


        }

        // setOnItemClick must be called before any row is clicked. clickPosition changes after
        // the callback, and the rebind moves the highlight to the tapped item.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // i is the position captured when this row was bound. The full rebind below
                // registers fresh listeners with current positions for every row.
                onItemClickListener.onClikc(priceInfo);
                clickPosition = i;
                // When productWay is 3, rebinding every row also cancels and restarts each visible
                // row's countdown from the newly computed remaining time.
                notifyDataSetChanged();
            }
        });
    }


    public interface OnItemClickListener {
        void onClikc(BuyBean.PricesBean status);
    }


    /**
     * Writes the remaining time into one TextView each second, then a fixed text when the
     * countdown ends.
     */
    class PriceCountDownTimer extends CountDownTimer {
        TextView textView;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called; ticks come every second.
         */
        public PriceCountDownTimer(long millisInFuture, TextView textView) {
            super(millisInFuture, 1000);
            this.textView = textView;

            textView.setText("");
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // With 600000 ms left this shows "00:10:00后恢复原价".
            textView.setText(String.format("%s后恢复原价", getHmsTime(millisUntilFinished)));
        }

        @Override
        public void onFinish() {

            // The same text that onBindViewHolder sets when an option has already ended.
            textView.setText("为您保留限时特惠");
        }
    }


    /**
     * Its fields are filled by ButterKnife.bind through AdapterProduct$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_org_price)
        TextView tvOrgPrice;
        @BindView(R.id.tv_price_day)
        TextView tvPriceDay;
        @BindView(R.id.rl_root_product)
        RelativeLayout rlRoot;
        @BindView(R.id.tvTag)
        ImageView tvTag;
        @BindView(R.id.tv_count_down)
        TextView tv_count_down;

        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Throws if the inflated layout lacks any bound id, including tv_count_down and
            // itemLayout, which productWay 1 never uses.
            ButterKnife.bind(this, itemView);
        }
    }

}
