/*
 * Lists payment methods as single-choice rows with an icon, a name and a check box. The adapter
 * keeps the index of the chosen row in clickPosition, which starts at the first row. Each bind
 * checks only the row at that index. A tap anywhere on a row moves the choice to that row, redraws
 * the list and passes the row's PayBean to the registered listener. Icons are picked by comparing
 * the bean's name with three fixed strings.
 */
package com.elvilin.xun.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.PayBean;

import java.util.List;

public class AdapterPayType extends RecyclerView.Adapter<AdapterPayType.ViewHolder> {
    private Context mContext;
    private List<PayBean> mDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is shown as chosen before any tap, even though the listener is
     * not called for it.
     */
    private int clickPosition = 0;

    public AdapterPayType(Context mContext, List<PayBean> mDatas) {

        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPayType.ViewHolder holder, final int position) {
        final PayBean bean = mDatas.get(position);
        holder.tvPayWayName.setText(bean.getText());

        // Every bind sets the check box one way or the other, so a reused holder never keeps an
        // old check mark. At most one row is checked at a time.
        if (clickPosition == position) {
            holder.cbPayWay.setChecked(true);
        } else {
            holder.cbPayWay.setChecked(false);
        }
        // The string comparisons are case-sensitive. A name that matches none of the three strings
        // sets no icon.
        if ("aliPay".equals(bean.getName())) {
            holder.imgPayWay.setBackgroundResource(R.drawable.icon_alipay);
        } else if ("weChatPay".equals(bean.getName())) {
            holder.imgPayWay.setBackgroundResource(R.drawable.icon_wechat);
        } else if ("zhangLingPay".equals(bean.getName())) {
            holder.imgPayWay.setBackgroundResource(R.drawable.icon_zhanglian);
        }

        // The whole row takes the tap and moves the check mark to it; the listener gets the bean
        // rather than a position.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current place rather than the place it had
                // when bound. For example, a tap on the third row sets clickPosition to 2, and
                // after the full redraw only that row is checked. If the holder has no current
                // position, -1 is stored, and no row ends up checked.
                clickPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClikc(bean);
                }
            }
        });
    }

    @NonNull
    @Override
    public AdapterPayType.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with the parent so that its layout params apply, but it is not
        // attached, because RecyclerView adds it itself.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_way, viewGroup, false);
        return new AdapterPayType.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPayWay)
        ImageView imgPayWay;
        @BindView(R.id.tvPayWayName)
        TextView tvPayWayName;
        @BindView(R.id.cbPayWay)
        CheckBox cbPayWay;
        @BindView(R.id.rl_root)
        LinearLayout rlRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after the selection has already moved to the tapped row.
     */
    public interface OnItemClickListener {
        void onClikc(PayBean bean);
    }
}
