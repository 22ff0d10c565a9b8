/*
 * Lets the user pick a city, then areas within it, and send an open or close operation for those
 * areas through PresenterManageControl. City lists arrive in onGetCitiesSuccess: request code 1
 * fills the city selector, and request code 2 fills the area selector for the picked city.
 * mAreasSeleted holds the picked city at index 0, followed by any picked areas, and mirrors what
 * mVcsSelected shows. The toolbar's right button opens a two-item menu. The chosen item's code
 * becomes mUpdateType, then getAreaIds builds the comma-separated id list that operate sends.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvilin.framework.frame.BaseFragment;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.contract.ContractManageControl;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.mvp.model.bean.BeanItem;
import com.elvilin.xun.mvp.presenter.PresenterManageControl;
import com.elvilin.xun.mvp.ui.widget.DialogTips;
import com.elvilin.xun.mvp.ui.widget.SingleSelectDialog;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.mvp.ui.widget.ViewCitySelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageControlFragment extends BaseFragment implements ContractManageControl.View {

    Unbinder unbinder;


    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.vcs_selected)
    ViewCitySelect mVcsSelected;
    @BindView(R.id.vcs_area)
    ViewCitySelect mVcsArea;
    @BindView(R.id.vcs_city)
    ViewCitySelect mVcsCity;
    @BindView(R.id.rl_current_city)
    RelativeLayout mRlCurCity;
    @BindView(R.id.tv_current_city)
    TextView mTvCurCity;
    @BindView(R.id.tv_folder)
    TextView mTvFolder;
    @BindView(R.id.view_divide)
    View mVDivider;

    private PresenterManageControl mPresenter;
    /**
     * mAreasSeleted keeps the selected city at index 0, and getAreaIds reads areas only from index
     * 1 onward, so that slot must stay the city.
     */
    private List<BeanCity> mCities, mAreas, mAreasSeleted;
    private BeanCity mSelectCity;
    private String mUpdateType;
    /**
     * True while the area selector and divider are visible; each tap on mTvFolder flips it.
     */
    private boolean isOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_control;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        List<BeanItem> datas = new ArrayList<>();
        // The codes "3" and "4" are what operate sends as the updateType parameter.
        datas.add(new BeanItem("3", "开启", R.drawable.icon_open));
        datas.add(new BeanItem("4", "关闭", R.drawable.icon_close));

        mToolbar.setOnRightClickedListener(v -> {
            new SingleSelectDialog.Builder(mContext)
                    .setDatas(datas)
                    .showDropDownAs(mToolbar)
                    .setListener((beanItem, position) -> {
                        // mUpdateType must be set before operate runs, because operate copies it
                        // into the request parameters.
                        this.mUpdateType = beanItem.code;
                        operate(getAreaIds());
                    })
                    .builder()
                    .show();
        });
        mVcsCity.setOnSingleCitySelectedListener(beanCity -> {
            this.mSelectCity = beanCity;
            // Picking a new city drops any areas chosen under the previous city, leaving only the
            // city, and then requests that city's areas.
            mAreasSeleted.clear();
            mAreasSeleted.add(beanCity);
            mVcsSelected.setDatas(mAreasSeleted);
            getAreas(beanCity.id);
            mRlCurCity.setVisibility(View.VISIBLE);
            mTvCurCity.setText(beanCity.name);
        });
        mVcsArea.setOnMultiAreaSelectedListener(beanCities -> {
            mAreasSeleted.clear();
            // Index 0 is re-seated with mSelectCity on every change so getAreaIds' start at index
            // 1 stays aligned with the areas.
            mAreasSeleted.add(mSelectCity);
            mAreasSeleted.addAll(beanCities);
            mVcsSelected.setDatas(mAreasSeleted);
        });
        mVcsSelected.setOnDeletedListener(new ViewCitySelect.OnDeletedListener() {
            @Override
            public void onCityDeleted(BeanCity city) {
                mVcsArea.setCityUnselected(city);
            }

            @Override
            public void onSelected(List<BeanCity> datas) {
                // After a deletion in the selected view, the list is replaced wholesale with what
                // that view now shows.
                mAreasSeleted.clear();
                mAreasSeleted.addAll(datas);
            }
        });

        initData();
        initFolder();
    }

    private void initFolder() {
        mTvFolder.setOnClickListener(view -> {
            // The label and visibilities are chosen from the old isOpen before it flips: when
            // open, the label becomes "展开" and the area list and divider hide.
            mTvFolder.setText(isOpen ? "展开" : "收起");
            mVcsArea.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            mVDivider.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            isOpen = !isOpen;
        });
    }

    private void initData() {
        mPresenter = new PresenterManageControl(this);
        mCities = new ArrayList<>();
        mAreas = new ArrayList<>();
        mAreasSeleted = new ArrayList<>();
        getCities();
    }

    private void getAreas(String cityId) {
        // Request code 2 routes the reply to the area selector in onGetCitiesSuccess; the
        // anonymous HashMap subclass captures cityId for the request.
        mPresenter.getCities(this, 2, new HashMap<String, String>() {{
            put("type", "2");
            put("cityId", cityId);
        }});
    }

    private void getCities() {
        // Requests only while no cities are held, so a resume after a successful load does not
        // fetch them again.
        if (mCities == null || mCities.size() == 0) {
            mPresenter.getCities(this, 1, new HashMap<String, String>() {{
                put("type", "1");
            }});
        }
    }

    private void operate(String authOrgIds) {
        // An empty id string stops here with a toast, before any request is made.
        if (TextUtils.isEmpty(authOrgIds)) {
            FrameworkUtils.Toast.showShort("未选择任何区域");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("updateType", mUpdateType);
        params.put("ids", authOrgIds);
        mPresenter.operation(this, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onGetCitiesSuccess(int requestCode, List<BeanCity> cities) {
        // Each bean is tagged with the request code as its type string: "1" for cities, "2" for
        // areas.
        for (BeanCity bean : cities) bean.type = String.valueOf(requestCode);
        if (requestCode == 1) {
            this.mCities = cities;
            this.mVcsCity.setDatas(mCities);
        } else {
            this.mAreas = cities;
            this.mVcsArea.setDatas(cities);
        }
    }

    @Override
    public void onGetCitiesFailure(Response response) {
        FrameworkUtils.Toast.showShort(response.mMessage);
    }

    @Override
    public void onOperationCallback(boolean isSuccess, String data, Response response) {
        // On failure the server message appears twice, once in the toast and once in the tips
        // dialog.
        FrameworkUtils.Toast.showShort(isSuccess ? "批量操作成功" : "操作失败:" + response.mMessage);
        if (!isSuccess)
            new DialogTips(mContext).setTipMsg(response.mMessage)
                    .setIconAndVisiable(true, R.drawable.icon_close)
                    .showDialog();
    }

    @Override
    public void onShowLoading(boolean showOrHide, String msg) {
        showLoadingDialog(showOrHide, msg);
    }

    private String getAreaIds() {
        StringBuilder ids = new StringBuilder();
        // A size of 1 means only the city is selected, so every area of that city is sent; areas
        // a, b and c give "a,b,c". Otherwise entries from index 1 are joined, so [city, x, y]
        // gives "x,y". An empty list skips the else loop and returns "", which operate rejects.
        if (mAreasSeleted.size() == 1) {
            for (int i = 0; i < mAreas.size(); i++) {
                ids.append(mAreas.get(i).id);
                // A comma goes after every id except the last.
                if (i != mAreas.size() - 1) ids.append(",");
            }
        } else {
            for (int j = 1; j < mAreasSeleted.size(); j++) {
                ids.append(mAreasSeleted.get(j).id);
                if (j != mAreasSeleted.size() - 1) ids.append(",");
            }
        }
        return ids.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the city request on each return to the fragment until a non-empty list has been
        // stored.
        getCities();
    }
}
