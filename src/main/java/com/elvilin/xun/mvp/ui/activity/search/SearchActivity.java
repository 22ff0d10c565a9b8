/*
 * Searches devices by the typed text and shows the results page by page with a running total. The
 * user can select results and send an open or close command for them through PresenterSearch. Each
 * search is sent with the current page and also saved as a history entry through GreenDaoHelper.
 * The history panel appears when the box is empty and hides once a search runs. page is shared
 * state: the keyboard action, history taps and the search button reset it to 1, load-more raises
 * it, and onSearchSuccess and onFail read it to decide between replacing and appending results.
 * setCount supplies countTotal, which load-more compares with the number of results held to decide
 * when to stop.
 */
package com.elvilin.xun.mvp.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterHistorySearch;
import com.elvilin.xun.mvp.adapter.AdapterSearchResult;
import com.elvilin.xun.mvp.contract.ContractSearch;
import com.elvilin.xun.mvp.model.bean.BeanDevice;
import com.elvilin.xun.mvp.model.bean.HistorySearchBean;
import com.elvilin.xun.mvp.presenter.PresenterSearch;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.mvp.ui.widget.DialogCustom2;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.elvilin.xun.utils.GreenDaoHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备搜索页面
 */
public class SearchActivity extends BaseActivity implements ContractSearch.View {
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.tv_right_function)
    TextView mTvRightFunction;
    @BindView(R.id.iv_function_left)
    ImageView mIvFunctionLeft;
    @BindView(R.id.rl_header_root)
    LinearLayout mRlHeaderRoot;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rcv_content)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.iv_select_lable)
    ImageView mIvSelectLable;
    @BindView(R.id.ll_select_btn)
    LinearLayout mLlSelectBtn;
    @BindView(R.id.ll_switch)
    LinearLayout mLlSwitch;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.tv_data_number)
    TextView mTvDataNumber;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.view_no_data)
    ViewNoData mViewNoData;
    @BindView(R.id.delete)
    ImageView mDelete;
    /**
     * Select-all toggle. onSearchSuccess also applies it to newly arrived results, so later pages
     * come in selected while it is on.
     */
    private boolean isSelectAll = false;
    private AdapterHistorySearch mAdapter;
    private PresenterSearch mPersenter;
    private String searchContent;
    /**
     * Results gathered so far across pages. It is created once in onCreate and afterwards only
     * cleared or appended to.
     */
    private List<BeanDevice> mDataList;
    private AdapterSearchResult mAdapterSearchResult;
    /**
     * Page last requested, counted from 1. onFail undoes the increment for a failed later page.
     */
    private int page = 1;
    /**
     * Total hit count taken from setCount. Until that arrives it is 0, so load-more reports that
     * there is no more data.
     */
    private int countTotal;

    /**
     * Joins the ids of selected results with commas and drops the trailing comma. For example,
     * selected ids 5 and 9 give "5,9"; with nothing selected it returns an empty string.
     */
    private String getIds() {
        StringBuilder ids = new StringBuilder();
        for (BeanDevice bean : mDataList) {
            if (bean.isSelect) {
                ids.append(bean.id).append(",");
            }
        }
        if (ids.length() != 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    private void initRefreshLayout() {
        //创建头头部布局
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeResources(R.color.colorLightBlue, R.color.Orange, R.color.colorYellow);
        //设置头部布局
        mRefreshLayout.setHeaderView(header);
        // Pull-down refresh is turned off, so page 1 comes only from the explicit search paths,
        // never from this layout.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setAutoLoadMore(true);
        //给尾部布局设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, with countTotal 25 and 20 results held, page goes from 2 to 3 and
                // that page is searched. With 25 held, the footer is closed and no request is
                // sent.
                if (mDataList.size() >= countTotal) {
                    showMessage("没有更多数据");
                    mRefreshLayout.finishLoadmore();
                } else {
                    page ++ ;
                    search();
                }
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //刷新数据
                page = 1;
                search();
            }
        });
    }

    public static void jump(Context content) {
        content.startActivity(new Intent(content, SearchActivity.class));
    }

    private void search() {
        // The box is read on every call, so a load-more re-sends the current text, not the text of
        // the first search.
        searchContent = mEtSearchContent.getText().toString();
        if (TextUtils.isEmpty(searchContent)) {
            showToast("请输入搜索内容");
            // Empty text stops here with a toast, before any request is sent or any history entry
            // is saved.
            return;
        }
        if (mLlHistory.getVisibility() == View.VISIBLE) {
            mLlHistory.setVisibility(View.GONE);
        }
        mPersenter.spraySearchList(this, searchContent, page);

        // Every call stores a new history entry, each load-more page included, with _id null and
        // the current time.
        HistorySearchBean bean = new HistorySearchBean();
        bean._id = null;
        bean.content = searchContent;
        bean.create_time = System.currentTimeMillis();
        GreenDaoHelper.getInstance().saveHistory(bean);
        mAdapter.notifyAdapterChange();
        mLlHistory.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseFail() {
        new DialogCustom(mContext)
                .setIconAndVisiable(true, R.drawable.close_img)
                .setTipMsg("所选设备未能成功关闭  请重试！")
                .show();
    }

    @Override
    public void onCloseSuccess() {
        new DialogCustom(mContext)
                .setIconAndVisiable(true, R.drawable.open_img)
                .setTipMsg("所选设备已成功关闭！")
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initRefreshLayout();
        // The placeholder stays hidden until a search returns nothing.
        mViewNoData.setVisibility(View.GONE);
        mPersenter = new PresenterSearch(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AdapterHistorySearch(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        mAdapterSearchResult = new AdapterSearchResult(mContext, mDataList);
        mRecyclerViewResult.setAdapter(mAdapterSearchResult);
        // A short tap opens the device detail page. A long press shows the select-all bar and the
        // open and close buttons, then redraws the list.
        mAdapterSearchResult.setOnLongItemClickListener(new AdapterSearchResult.OnLongItemClickListener() {
            @Override
            public void onClikc(BeanDevice bean) {
                ActivityDeviceDetail.jump(SearchActivity.this, bean.id);
            }

            @Override
            public void onLongClick() {
                mLlSelectBtn.setVisibility(View.VISIBLE);
                mLlSwitch.setVisibility(View.VISIBLE);
                mAdapterSearchResult.notifyDataSetChanged();
            }
        });
        // Focusing an empty box brings back the history panel.
        mEtSearchContent.setOnFocusChangeListener((view, b) -> {
            if (b && TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
                mLlHistory.setVisibility(View.VISIBLE);
            }
        });
        // Only the keyboard's search action is handled here. Returning false for any other action
        // leaves it to the default handling.
        mEtSearchContent.setOnEditorActionListener(( view,  actionId,  event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                // a new query starts at page 1
                page = 1;
                search();
                return true;
            }
            return false;
        });
        // Tapping a history entry fills the box, puts the cursor at its end and searches from page
        // 1.
        mAdapter.setOnItemClickListener(content -> {
            mEtSearchContent.setText(content);
            mEtSearchContent.setSelection(content.length());
            page = 1;
            search();
        });
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text shows history and hides results. Typing hides history but
                // leaves the results as they were until the next search.
                if (charSequence.length() == 0) {
                    mLlHistory.setVisibility(View.VISIBLE);
                    mLlSearchResult.setVisibility(View.GONE);
                } else {
                    mLlHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onFail(Response response) {
        showToast(response.mMessage);
        // Only a later page has a load-more indicator to stop, because refresh is disabled and
        // page 1 starts without one. The failed page is asked for again on the next load-more.
        if (page != 1) {
            mRefreshLayout.finishLoadmore();
            page--;
        }
    }

    @Override
    public void onOpenFail() {
        new DialogCustom(mContext)
                .setIconAndVisiable(true, R.drawable.close_img)
                .setTipMsg("所选设备未能成功打开  请重试！")
                .show();
    }

    @Override
    public void onOpenSucess() {
        new DialogCustom(mContext)
                .setIconAndVisiable(true, R.drawable.open_img)
                .setTipMsg("所选设备已成功打开！")
                .show();
    }

    @Override
    public void onSearchSuccess(List<BeanDevice> datas) {
        // New results are pre-selected while select-all is on, so appended pages match the toggle.
        if (null != datas && isSelectAll) {
            for (BeanDevice bean : datas) {
                bean.isSelect = true;
            }
        }
        // Page 1 replaces the list. A later page closes the load-more footer and appends; for
        // example, 20 results held plus 5 arriving for page 3 gives 25.
        if (page == 1) {
            mDataList.clear();
            mDataList.addAll(datas);
        } else {
            mRefreshLayout.finishLoadmore();
            mDataList.addAll(datas);
        }
        // The placeholder depends on the whole list, not the latest page, so an empty later page
        // keeps the earlier results visible.
        if (mDataList.size() == 0) {
            mViewNoData.setVisibility(View.VISIBLE);
            mViewNoData.setHint1("未搜索到任何数据信息");
        } else {
            mViewNoData.setVisibility(View.GONE);
        }
        mAdapterSearchResult.notifyDataSetChanged();
    }

    @Override
    public void onShowLoading(boolean show, String msg) {
        showLoadingDialog(show, msg);
    }

    @OnClick({R.id.iv_function_left, R.id.tv_right_function, R.id.delete, R.id.iv_select_lable, R.id.tv_open, R.id.tv_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_function_left:
                finish();
                break;
            case R.id.tv_right_function:
                // The search button starts a new query at page 1, the same as the keyboard action.
                page = 1;
                search();
                break;
            case R.id.delete:
                DialogCustom2 dialog = new DialogCustom2(mContext);
                dialog.setTitle("确定清空全部搜索记录？").setTipMsg("历史搜索记录删除后记录将无法恢复。");
                dialog.setOnClickListener(new DialogCustom2.OnclickListener() {
                    @Override
                    public void onYesClick() {
                        // After confirmation, the stored history is cleared, the history adapter
                        // is told, and the panel is hidden.
                        GreenDaoHelper.getInstance().clearHistory();
                        mAdapter.notifyAdapterChange();
                        mLlHistory.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_select_lable:
                // Toggles the selection of every result held now. Results that arrive later follow
                // the toggle in onSearchSuccess.
                isSelectAll = !isSelectAll;
                mIvSelectLable.setSelected(isSelectAll);
                for (BeanDevice bean : mDataList) {
                    bean.isSelect = isSelectAll;
                }
                mAdapterSearchResult.notifyDataSetChanged();
                break;
            case R.id.tv_open:
                // The command is offered only when the result adapter's isUpdate returns true;
                // otherwise a toast asks the user to pick devices.
                if (mAdapterSearchResult.isUpdate()) {
                    DialogCustom dialogCustom = new DialogCustom(mContext);
                    dialogCustom.setIconAndVisiable(true, R.drawable.warning_img);
                    dialogCustom.setTipMsg("确定打开所选设备？");
                    dialogCustom.setOnClickListener(new DialogCustom.OnclickListener() {
                        @Override
                        public void onYesClick() {
                            // After confirmation, the selected ids from getIds are sent with the
                            // code "3".
                            mPersenter.sprayStartOrStop(this, getIds(), "3");
                            dialogCustom.dismiss();
                        }

                        @Override
                        public void onNoClick() {
                            dialogCustom.dismiss();
                        }
                    });
                    dialogCustom.show();
                } else {
                    showToast("请选择设备");
                }
                break;
            case R.id.tv_close:
                if (mAdapterSearchResult.isUpdate()) {
                    DialogCustom dialogCustom = new DialogCustom(mContext);
                    dialogCustom.setIconAndVisiable(true, R.drawable.warning_img);
                    dialogCustom.setTipMsg("确定关闭所选设备？");
                    dialogCustom.setOnClickListener(new DialogCustom.OnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Same flow as the open button, but with the code "4".
                            mPersenter.sprayStartOrStop(this, getIds(), "4");
                            dialogCustom.dismiss();
                        }

                        @Override
                        public void onNoClick() {
                            dialogCustom.dismiss();
                        }
                    });
                    dialogCustom.show();
                } else {
                    showToast("请选择设备");
                }
                break;
            case R.id.tv_cancel:
                // Leaves selection mode: hides both bars and turns off the result adapter's update
                // state.
                mLlSelectBtn.setVisibility(View.GONE);
                mLlSwitch.setVisibility(View.GONE);
                mAdapterSearchResult.setUpdate(false);
                break;
        }
    }

    @Override
    public void setCount(String count) {
        // count must be a decimal integer string, or parseInt throws NumberFormatException. For
        // example, "25" shows the total line with 25, while "0" hides it.
        countTotal = Integer.parseInt(count);
        if (!"0".equals(count)) {
            mTvDataNumber.setVisibility(View.VISIBLE);
            mTvDataNumber.setText("共找到" + count + "条数据");
        } else {
            mTvDataNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown as toasts, in the same way as load-more's
        // no-more-data notice.
        showToast(message);
    }
}
