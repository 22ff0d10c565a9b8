/*
 * A dialog fragment that loads areas from the network and shows them as a two-level expandable
 * list for picking one. Items whose pid equals the fixed id "410000" become the sorted groups.
 * Every other item goes under the group whose id matches its pid, and items with no matching group
 * are dropped. A default can be preselected by code. A child tap records the choice and dismisses,
 * and the listener receives the recorded item when the view is destroyed, which may be null if
 * nothing was chosen.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterCity;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.system.MyRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogSelectCity extends DialogFragment {

    private List<BeanCity> mParentDatas;
    private List<List<BeanCity>> mChildDatas;
    private AdapterCity mAdapter;
    private Unbinder unbinder;
    private BeanCity mSelectedBean;
    private OnItemSelectedLister mListener;
    /**
     * Read only once data arrives, in initDefaultValue, so it must be set before the network reply
     * for the default to apply.
     */
    private BeanCity mDefaultBean;


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.elv_content)
    ExpandableListView mExpandableLv;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_type_picker, container);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("选择区域");
        // The list is filled only when the request succeeds; until then the expandable list has no
        // adapter.
        getAreasFromNet();
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fires on every view teardown, including the one after a child tap's dismiss, with
        // whatever mSelectedBean holds at that point.
        if(mListener!=null) mListener.onItemSeleted(mSelectedBean);
        unbinder.unbind();
    }

    /**
     * 设置默认
     *
     * @param defalut
     */
    public void setDefaultValue(BeanCity defalut) {
        if (defalut == null) return;
        mDefaultBean = defalut;
    }

    /**
     * 外部调用接口
     */
    public interface OnItemSelectedLister {
        /**
         * 选中接口
         *
         * @param bean
         */
        void onItemSeleted(BeanCity bean);
    }


    /**
     * 数据来源于网络
     */
    private void getAreasFromNet() {

        Api.getInstance().getAreasUnderControl(this, new MyRequestCallback<List<BeanCity>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // On failure only a short toast with the server message is shown, and the list
                // stays empty.
                FrameworkUtils.Toast.showShort(response.mMessage);
            }

            @Override
            public void onSuccess(List<BeanCity> data, Response response) {
                super.onSuccess(data, response);
                initView(data);
            }
        });


    }


    private void initView(@NonNull List<BeanCity> data) {
        // Lists are rebuilt from scratch, so each successful reply replaces the previous data
        // rather than appending to it.
        mParentDatas=new ArrayList<>();
        mChildDatas=new ArrayList<>();

        for (BeanCity item : data) {
            if (item.pid.equals("410000"))
            {
                mParentDatas.add(item);
                mChildDatas.add(new ArrayList<>());
            }

        }
        // Child lists are all still empty when the groups are sorted, so reordering the groups
        // cannot misalign them with mChildDatas.
        Collections.sort(mParentDatas);


        for (BeanCity item : data) {   //去掉第一层数据后其他层数据进行拼装
            if (item.pid.equals("410000")) continue;
            // Children are placed by finding their parent's position among the already sorted
            // groups. For example, if the group with id "A" ends up at index 2, an item with pid
            // "A" goes into mChildDatas.get(2).
            int i = getGroupIndex(item.pid);
            if (i==-1) continue;
            mChildDatas.get(i).add(item);
        }

        mAdapter = new AdapterCity(getContext(),mParentDatas,mChildDatas,
            R.layout.item_type_picker_parent,
            R.layout.item_type_picker_child);

        mExpandableLv.setAdapter(mAdapter);
        mExpandableLv.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

        //清空已经选择
            mAdapter.clearSelect();
            mSelectedBean = mChildDatas.get(groupPosition).get(childPosition);
            mSelectedBean.selected = true; //将当前点击位置置为选中

            for (int i = 0; i < mChildDatas.size(); i++)  //收起数据为空的组
                if (childIsEmpty(i))
                    mExpandableLv.collapseGroup(i);

            mAdapter.notifyDataSetChanged();

            // Dismissing tears down the view, which triggers onDestroyView and so delivers the
            // chosen item to the listener.
            dismiss();                                //选择之后的就关闭

            return false;
        });
        initDefaultValue();  //设置默认选择项

    }


    /**
     * Linear search by id that returns -1 when no group matches, which the caller uses to skip
     * orphan items.
     */
    private int getGroupIndex(String parentId) {

        for (int i = 0; i < mParentDatas.size(); i++) {
            if (mParentDatas.get(i).id.equals(parentId)) return i;
        }
        return -1;
    }


    private boolean childIsEmpty(int parentPosition) {
        return childIsEmpty(mChildDatas.get(parentPosition));
    }

    private boolean childIsEmpty(List<BeanCity> childs) {
        return childs == null || childs.size() == 0;
    }



    public void setOnItemSelectedLister(OnItemSelectedLister lister) {
        mListener = lister;
    }

    private void initDefaultValue() {
        if (mDefaultBean == null) return;
        // Groups are checked first, so a code found in both a group and a child selects the group,
        // and nothing is expanded.
        for (BeanCity item : mParentDatas) {
            if (item.code.equals(mDefaultBean.code)) {
                item.selected = true;
                mSelectedBean = item;
                mAdapter.notifyDataSetChanged();
                return;
            }
        }

        for (int i = 0; i < mParentDatas.size(); i++) {
            List<BeanCity> childsItems = mChildDatas.get(i);
            if (childsItems == null) continue;

            for (BeanCity item : childsItems) {
                if (item.code.equals(mDefaultBean.code)) {
                    item.selected = true;
                    mSelectedBean = item;
                    // The containing group is expanded so the preselected child is visible.
                    mExpandableLv.expandGroup(i);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }


    }

}
