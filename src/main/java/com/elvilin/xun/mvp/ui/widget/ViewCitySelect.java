/*
 * Shows a list of BeanCity items as wrapped chips in one of four modes read from a layout
 * attribute: none, single select, multi select or delete. setDatas stores the list, and loadView
 * rebuilds the chips from it. Each chip carries its BeanCity as its tag and sits at the same index
 * as that item in the list; cleanOtherCity, setCityUnselected and removeCity rely on that match.
 * Taps change the selected flag on the caller's BeanCity objects and report through the three
 * listener interfaces.
 */
package com.elvilin.xun.mvp.ui.widget;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.model.bean.BeanCity;

import java.util.ArrayList;
import java.util.List;

public class ViewCitySelect extends FrameLayout {

    /**
     * 布局样式: 多选
     */
    private static final int OPERATION_MULTI_SELECT = 2;
    /**
     * 布局样式: 单选
     */
    private static final int OPERATION_SINGLE_SELECT = 1;
    /**
     * 布局样式: 删除
     */
    private static final int OPERATION_DEL = -1;

    /**
     * 布局样式: 无操作
     */
    private static final int OPERATION_NONE = 0;

    private WrapLayout mWrapLayout;

    private TextView mTvTip;

    private final Context mCxt;

    /**
     * 布局样式
     */
    private int mOperationType;

    /**
     * This is the same list object the caller passed to setDatas, not a copy, so selection flags
     * and deletions made here change the caller's list too; it stays null until setDatas runs.
     */
    private List<BeanCity> mDatas;

    /**
     * Each listener is optional and every call site checks for null; set the multi-select one
     * before setDatas to receive the callbacks made while chips are built.
     */
    private OnDeletedListener onDeletedListener;
    private OnMultiAreaSelectedListener onMultiAreaSelectedListener;
    private OnSingleCitySelectedListener onSingleCitySelectedListener;

    public void setOnMultiAreaSelectedListener(OnMultiAreaSelectedListener onMultiAreaSelectedListener) {
        this.onMultiAreaSelectedListener = onMultiAreaSelectedListener;
    }

    public void setOnSingleCitySelectedListener(OnSingleCitySelectedListener onSingleCitySelectedListener) {
        this.onSingleCitySelectedListener = onSingleCitySelectedListener;
    }

    public void setOnDeletedListener(OnDeletedListener onDeletedListener) {
        this.onDeletedListener = onDeletedListener;
    }

    public ViewCitySelect(@NonNull Context context) {
        this(context, null);
    }

    public ViewCitySelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewCitySelect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mCxt = context;

        inflate(context, R.layout.layout_city_select, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewCitySelect);

        // Index 0 is the first attribute of the ViewCitySelect styleable; its value picks the
        // mode, with 0 (none) when absent. It is read only here, so the mode cannot change later.
        mOperationType = typedArray.getInt(0, OPERATION_NONE);

        typedArray.recycle();

        mWrapLayout = findViewById(R.id.wrap_layout);
        mTvTip = findViewById(R.id.tv_tip);

        // mDatas is still null at this point, so the first load shows only the tip.
        loadView();
    }

    /**
     * 数据设置
     */
    public void setDatas(List<BeanCity> datas) {
        mDatas = datas;
        loadView();
    }


    /**
     * 加载布局
     */
    private void loadView() {

        // Null or empty data shows the tip view as the wrap layout's only child in place of chips.
        if (mDatas == null || mDatas.size() <= 0) {
            mWrapLayout.removeAllViews();
            mWrapLayout.addView(mTvTip);
            return;
        }

        mWrapLayout.removeAllViews();

        switch (mOperationType) {
            case OPERATION_NONE:

                // Mode none has already cleared the chips and adds nothing, leaving the layout
                // empty.
                break;
            case OPERATION_SINGLE_SELECT:
                // 单选
                addItem2WrapLayout();
                break;
            case OPERATION_DEL:
                // 删除
                addItem2WrapLayout();
                break;
            case OPERATION_MULTI_SELECT:
                addItem2WrapLayout();
                break;
        }
    }


    /**
     * 添加View到Wraplayout中
     */
    private void addItem2WrapLayout() {

        // Exactly one of these is true in each of the three modes that reach here.
        boolean isCanDelete = mOperationType == OPERATION_DEL;
        boolean singleSelect = mOperationType == OPERATION_SINGLE_SELECT;
        boolean multiSelect = mOperationType == OPERATION_MULTI_SELECT;

        for (int i = 0; i < mDatas.size(); i++) {
            BeanCity city = mDatas.get(i);

            // Delete mode inflates a chip layout that has a delete control; the two select modes
            // share the plain chip layout.
            View view = View.inflate(mCxt,
                    isCanDelete ? R.layout.item_city_del : R.layout.item_city,
                    null);

            TextView tvCity = view.findViewById(R.id.tv_city);

            tvCity.setText(city.name);
            tvCity.setSelected(city.selected);
            // The tag lets later loops map a child view back to its BeanCity.
            view.setTag(city);


            if (isCanDelete) {

                View viewDel = view.findViewById(R.id.view_del);

                // city.type must be non-null; a type of "1" hides the control, and removeCity
                // refuses that city as well.
                if (city.type.equals("1")) {
                    // type为1的城市不能删除
                    viewDel.setVisibility(View.GONE);
                }

                viewDel.setOnClickListener(v -> removeCity(city));
            } else {
                // 无删除按钮的布局样式

                if (singleSelect || multiSelect) {
                    // 设置点击事件
                    tvCity.setOnClickListener(v -> {

                        // 单选  设city为选中状态
                        // 多选  多选选中状态取反

                        city.selected = singleSelect || !city.selected;

                        // Example: single mode sets selected to true on every tap, even a repeat
                        // tap on a chip that is already chosen; multi mode toggles it, from false
                        // to true and back on the next tap.
                        tvCity.setSelected(city.selected);

                        // Every other chip is unselected before the listener hears of the choice,
                        // and the listener fires on each tap, repeats included.
                        if (city.selected && singleSelect) {
                            cleanOtherCity(city);
                            if (onSingleCitySelectedListener != null) {
                                onSingleCitySelectedListener.onCitySelected(city);
                            }
                        }
                        // Multi mode reports the full selected list after every tap, not only the
                        // change.
                        if (multiSelect && onMultiAreaSelectedListener != null) {
                            onMultiAreaSelectedListener.onAreaSelected(getSelecteArea());
                        }
                    });
                }

                if (multiSelect) {
                    // 多选 初始化时回调当前选中的区

                    if (onMultiAreaSelectedListener != null) {
                        // This runs once per chip while loading, and each call scans the whole
                        // list; with three cities, the listener is called three times with the
                        // same selected set.
                        onMultiAreaSelectedListener.onAreaSelected(getSelecteArea());
                    }
                }
            }

            // Children are added in list order, keeping child index i matched with mDatas index i.
            mWrapLayout.addView(view);
        }
    }

    /**
     * 清理其他城市的选中状态 单选时需要
     */
    private void cleanOtherCity(BeanCity city) {

        // Clears the view and model flags on every chip whose code differs; chips sharing the
        // tapped city's code keep their state.
        for (int i = 0; i < mWrapLayout.getChildCount(); i++) {
            View childAt = mWrapLayout.getChildAt(i);

            TextView view = childAt.findViewById(R.id.tv_city);
            BeanCity tag = (BeanCity) childAt.getTag();

            if (!city.code.equals(tag.code)) {
                view.setSelected(false);
                mDatas.get(i).selected = false;
            }
        }

    }

    /**
     * 获取选中的区
     */
    private List<BeanCity> getSelecteArea() {

        // Builds a new list of the selected items in list order; it is empty when nothing is
        // selected.
        List<BeanCity> list = new ArrayList<>();

        for (BeanCity city : mDatas) {
            if (city.selected) {
                list.add(city);
            }
        }

        return list;
    }


    /**
     * 设置指定城市为非选中
     */
    public void setCityUnselected(BeanCity city) {

        // Only the first chip whose code matches is cleared, and no listener is told; a city with
        // no match leaves everything unchanged.
        for (int i = 0; i < mWrapLayout.getChildCount(); i++) {
            View childAt = mWrapLayout.getChildAt(i);

            TextView view = childAt.findViewById(R.id.tv_city);
            BeanCity tag = (BeanCity) childAt.getTag();

            if (city.code.equals(tag.code)) {
                mDatas.get(i).selected = false;
                view.setSelected(false);
                return;
            }
        }
    }

    /**
     * 删除城市
     */
    private void removeCity(BeanCity city) {
        if (city.type.equals("1")) {
            // type为1的城市不能删除
            Toast.makeText(mCxt, "至少选择一个市", Toast.LENGTH_SHORT).show();
            // Nothing is removed and no listener fires for a refused city.
            return;
        }

        for (int i = 0; i < mWrapLayout.getChildCount(); i++) {

            BeanCity bean = (BeanCity) mWrapLayout.getChildAt(i).getTag();

            // A match needs both code and type to be equal. The view and the list entry at the
            // same index are removed together so the indexes stay aligned.
            if (city.code.equals(bean.code)&&city.type.equals(bean.type)) {
                mWrapLayout.removeViewAt(i);
                mDatas.remove(i);

                if (onDeletedListener != null) {
                    // The listener first receives the removed city, then the selected items that
                    // remain.
                    onDeletedListener.onCityDeleted(city);
                    onDeletedListener.onSelected(getSelecteArea());
                }
                return;
            }
        }
    }


    /**
     * 删除监听
     */
    public interface OnDeletedListener {

        /**
         * 市删除
         *
         * @param city 市
         */
        void onCityDeleted(BeanCity city);

        /**
         * 选择
         *
         * @param city 市/区
         */
        void onSelected(List<BeanCity> city);
    }


    /**
     * 多选监听
     */
    public interface OnMultiAreaSelectedListener {

        /**
         * @param area 选中的区
         */
        void onAreaSelected(List<BeanCity> area);
    }


    /**
     * 单选
     */
    public interface OnSingleCitySelectedListener {

        /**
         * @param city 选中的市
         */
        void onCitySelected(BeanCity city);
    }


}
