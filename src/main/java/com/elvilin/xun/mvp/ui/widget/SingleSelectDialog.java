/*
 * Builds a list dialog in which the user picks one item. The Builder collects the context, items,
 * listener and an optional anchor view. The private constructor copies these values and at once
 * sets the content and the window position, so everything must be set before builder() is called.
 * Each row shows the item's desc and iconId. A tap reports the item and its position to the
 * listener and closes the dialog.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvilin.ui.AdaptiveWidthListView;
import com.elvilin.ui.adapter.ViewHolder;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterSingleSelect;
import com.elvilin.xun.mvp.model.bean.BeanItem;

import java.util.List;

public class SingleSelectDialog extends Dialog {

    private final Context mContext;
    private List<BeanItem> mDatas;
    private OnItemSelectedListener mListener;
    private View mParentView;

    /**
     * Setters return this for chaining; builder() turns the collected values into a dialog.
     */
    public static class Builder {
        private Context context;
        private List<BeanItem> mDatas;
        private OnItemSelectedListener mListener;
        private View mParentView;

        public Builder(Context context) {
            this.context = context;
        }

        private Context getContext() {
            return context;
        }

        private List<BeanItem> getDatas() {
            return mDatas;
        }

        private OnItemSelectedListener getListener() {
            return mListener;
        }

        private View getParentView() {
            return mParentView;
        }

        public SingleSelectDialog builder() {
            return new SingleSelectDialog(this);
        }

        public Builder setDatas(List<BeanItem> datas) {
            mDatas = datas;
            return this;
        }

        public Builder setListener(OnItemSelectedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Only stores the anchor; its bounds are read once, when the dialog is constructed.
         */
        public Builder showDropDownAs(View parent) {
            mParentView = parent;
            return this;
        }
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2 gives (int)(30.5) = 30.
     */
    private int dp2px(float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    private void init() {
        setContentView(R.layout.view_select_dialog);
        // Touching outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        AdaptiveWidthListView listView = findViewById(R.id.lv_content);
        listView.setAdapter(new AdapterSingleSelect<BeanItem>(mContext, mDatas) {
            @Override
            public void bindData(ViewHolder holder, BeanItem beanItem, int position) {
                holder.setText(R.id.tv_content, beanItem.desc);
                holder.setBackgroundRes(R.id.iv_icon, beanItem.iconId);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                // The position is used to index mDatas, the same list the adapter displays.
                mListener.onItemSelected(mDatas.get(position), position);
            }
            // The dialog closes on every tap, even without a listener.
            dismiss();
        });
    }

    private void initView() {
        // Without an anchor the window keeps the placement given by the dialog style.
        if (mParentView == null) return;
        Window window = getWindow();
        if (window == null) return;
        // With END gravity, x is an offset from the right edge and y an offset from the top.
        window.setGravity(Gravity.END | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // At density 2, with the anchor bottom at 100, left at 0: y = 100 - 30 = 70 and x = 0 + 20
        // = 20.
        attributes.y = mParentView.getBottom() - dp2px(15);
        attributes.x = -mParentView.getLeft() + dp2px(10);
        window.setAttributes(attributes);
    }

    private SingleSelectDialog(Builder builder) {
        super(builder.getContext(), R.style.ActionSheetDialogStyleReverse);
        mContext = builder.getContext();
        mDatas = builder.getDatas();
        mListener = builder.getListener();
        mParentView = builder.getParentView();
        // init must come first, because initView adjusts the window after the content is set.
        init();
        initView();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BeanItem bean, int position);
    }
}
