/*
 * Collects a new device's details from a form, checks them, uploads the chosen installation photos
 * and then submits the device record with the returned photo paths. onCreate binds the views,
 * fills defaults from the logged-in profile, and starts the photo grid, map location and note
 * counter. The operation button runs checkParams, which copies each trimmed input into a field;
 * only if it passes does uploadPic run, and its success callback calls addDevice, which builds the
 * request from those fields through getParams. Photos, selected cameras and the responsible person
 * arrive through onActivityResult and dialog callbacks and are held in fields until submission.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.SystemUpload;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.framework.util.GlideImageLoader;
import com.elvilin.ui.dialogchooseinfo.BeanChooseOption;
import com.elvilin.ui.dialogchooseinfo.DialogChooseInfo;
import com.elvilin.ui.dialogchooseinfo.DialogChooseInfoUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.adapter.CanDeleteImgAdapter;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.model.bean.BeanCity;
import com.elvilin.xun.mvp.model.bean.User;
import com.elvilin.xun.mvp.ui.activity.camera.CameraListActivity;
import com.elvilin.xun.mvp.ui.widget.DialogSelectCity;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.BDMapUtils;
import com.elvilin.xun.utils.BeanUploadFile;
import com.elvilin.xun.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddDevice extends BaseActivity {

    @BindView(R.id.et_device_type)
    TextView mEtDeviceType;
    @BindView(R.id.et_device_version)
    EditText mEtDeviceVersion;
    @BindView(R.id.et_ip_address)
    EditText mEtIpAddress;
    @BindView(R.id.et_device_num)
    EditText mEtDeviceNum;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_city)
    TextView mTvCity;
    @BindView(R.id.et_building_name)
    EditText mEtBuildingName;
    @BindView(R.id.et_install_place)
    EditText mEtInstallPlace;
    @BindView(R.id.rcv_picture)
    RecyclerView mRcvPicture;
    @BindView(R.id.tv_num_pics)
    TextView mTvNumPics;
    @BindView(R.id.tv_install_pos)
    TextView mTvInstallPos;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;


    @BindView(R.id.et_responsible_person)
    TextView mEtResponsiblePerson;
    @BindView(R.id.et_responsible_person_tel)
    TextView mEtResponsiblePersonTel;
    @BindView(R.id.et_owner_dep)
    EditText mEtOwnerDep;
    @BindView(R.id.et_owner)
    EditText mEtOwner;
    @BindView(R.id.et_owner_tel)
    EditText mEtOwnerTel;
    @BindView(R.id.et_property_company)
    EditText mEtPropertyCompany;
    @BindView(R.id.et_property_linkman)
    EditText mEtPropertyLinkman;
    @BindView(R.id.et_property_tel)
    EditText mEtPropertyTel;
    @BindView(R.id.tv_fix)
    TextView mTvFix;
    @BindView(R.id.btn_operation)
    Button mBtnOperation;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.tv_number_input_note)
    TextView mTvNumberInputNote;

    /**
     * Request code for the camera; onActivityResult matches it only after the 1004 and 1005 result
     * codes have been ruled out.
     */
    private static final int TAKE_PHOTO = 110;
    /**
     * Request code for the preview-and-delete screen; its returned list is only read when the
     * result code is 1005.
     */
    private static final int REQUEST_CODE_PREVIEW = 0x78;
    private ImagePicker mImagePicker;
    private CanDeleteImgAdapter mAdapter;
    /**
     * Photos shown in the grid and uploaded on submit. Delete and camera results change this list
     * in place, while picker and preview results replace it and pass the new list to the adapter
     * through setDatas, so the field and the adapter keep holding the same list.
     */
    private ArrayList<ImageItem> mImages;
    /**
     * Used as the picker's selection limit, the adapter's maximum and the grid's column count, so
     * three photos fill exactly one row.
     */
    private static final int MAX_NUMBER = 3;

    private BDMapUtils mMapUtils;
    /**
     * Created once in onCreate and never reassigned; the camera result is copied into it with
     * clear and addAll, and it is sent as JSON only when it is not empty.
     */
    private ArrayList<BeanCamera> mCameraArrayList;

    @BindView(R.id.rb_yes)
    RadioButton mRbYes;
    @BindView(R.id.rb_no)
    RadioButton mRbNo;
    @BindView(R.id.rg_fix)
    RadioGroup mRgFix;
    @BindView(R.id.rl_camera_info)
    RelativeLayout mRlCameraInfo;

    //设备类型
    private String mDeviceType;

    //设备信息
    private String mDevNum;
    /**
     * These fields are written only by checkParams and read only by getParams, so they hold the
     * values from the last check, not the live form.
     */
    private String mDevVersion;
    private String mDevIp;
    private String mDevPhoneNum;
    private String mDevCityId;
    private BeanCity mInstallCity;
    private String mInstallJzwmc;
    private String mInstallAddress;
    /**
     * Set by the location listener; if no fix arrives before submitting, both stay 0.0 and are
     * sent as the string "0.0".
     */
    private double mLon;
    private double mLat;

    //维修单位 负责人信息
    private String mRepairPersonId;
    /**
     * The id is preset from the profile and replaced by the chooser; checkParams requires it,
     * separately from the name and phone text.
     */
    private String mRepairPerson;
    private String mRepairPhone;
    //业主单位 业主信息
    private String mOwnerDep;
    private String mOwnerPerson;
    private String mOwnerPhone;
    //物业信息
    private String mPropertyName;
    private String mPropertyPhone;
    //其他备注
    private String mRemark;

    /**
     * 提交
     */
    private void commit() {
        // Only the upload starts here; the device is added from the upload's success callback, so
        // a failed upload sends no device request.
        uploadPic();
    }


    @OnClick({R.id.btn_operation, R.id.btn_zoom_increase, R.id.btn_zoom_reduce, R.id.et_city, R.id.et_device_type,
            R.id.et_responsible_person, R.id.et_responsible_person_tel, R.id.ll_location, R.id.rl_camera_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operation:
                // checkParams must run first because it fills the fields that getParams reads when
                // the request is built.
                if (checkParams()) {
                    commit();
                }
                break;
            case R.id.btn_zoom_increase:
                mMapUtils.zoom(true);
                break;
            case R.id.btn_zoom_reduce:
                mMapUtils.zoom(false);
                break;
            case R.id.ll_location:
                mMapUtils.moveToMyLoction();
                break;
            case R.id.et_city:
                showSelectCityDialog();
                break;
            case R.id.et_device_type:
                // The current type value is passed so the dialog can preselect it; the chosen
                // option's value is what is sent as deviceType, while its key is only shown as the
                // label.
                DialogChooseInfoUtils.showDialogChooseInfo(this, mDeviceType, "设备类型", "device_type_spray", getFragmentManager(), new DialogChooseInfo.OnChooseInfoClickListener() {
                    @Override
                    public void onClick(int position, BeanChooseOption data) {
                        mDeviceType = data.value;
                        mEtDeviceType.setText(data.key);
                    }
                });
                break;
            case R.id.rl_camera_info:
                // The current selection is passed so the chooser can start from it; a returned
                // "cameraList" is copied back into this same list in onActivityResult.
                CameraListActivity.jumpForResult(this, mCameraArrayList);
                break;
            case R.id.et_responsible_person:
            case R.id.et_responsible_person_tel:
                // Both fields open the same chooser, because picking a user fills the id, the name
                // and the phone together.
                getSelectUsers();
                break;
            default:
                break;
        }
    }

    private void addDevice(String imagePaths) {
        // The loading dialog shown here is hidden in onComplete, which runs after either success
        // or failure.
        showLoadingDialog(true, "正在提交...");
        Api.getInstance().addSprayDevice(this, getParams(imagePaths), new MyRequestCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                FrameworkUtils.Toast.showShort(response.mMessage);
            }

            @Override
            public void onSuccess(String result, Response response) {
                super.onSuccess(result, response);
                FrameworkUtils.Toast.showShort("添加成功");
                // Posts the integer 10003 on the default bus before the screen finishes, for
                // subscribers that handle that value.
                EventBus.getDefault().post(10003);
                finish();
            }
        });
    }

    //提交的参数
    private Map<String, String> getParams(String imagePath) {
        // Every value comes from a field set by checkParams; remark and cameras are only added
        // when present, so an empty note or camera list leaves those keys out.
        Map<String, String> params = new HashMap<>();
        params.put("deviceNum", mDevNum);
        params.put("deviceType", mDeviceType);
        params.put("deviceVersion", mDevVersion);
        params.put("ip", mDevIp);
        params.put("devicePhone", mDevPhoneNum);
        params.put("installCityId", mDevCityId);
        params.put("installJzwmc", mInstallJzwmc);
        params.put("installAddress", mInstallAddress);
        params.put("lon", String.valueOf(mLon));
        params.put("lat", String.valueOf(mLat));
        params.put("installPics", imagePath);
        params.put("repairPerson", mRepairPerson);
        params.put("repairPersonId", mRepairPersonId);
        params.put("repairPhone", mRepairPhone);
        params.put("ownerDep", mOwnerDep);
        params.put("ownerPerson", mOwnerPerson);
        params.put("ownerPhone", mOwnerPhone);
        params.put("propertyName", mPropertyName);
        params.put("propertyPhone", mPropertyPhone);
        if (!TextUtils.isEmpty(mRemark)) {
            params.put("remark", mRemark);
        }
        // "0" only when the "no" button is checked; any other state, including none checked, sends
        // "1".
        params.put("fixFlag", mRgFix.getCheckedRadioButtonId() == R.id.rb_no ? "0" : "1");
        if (mCameraArrayList != null && mCameraArrayList.size() > 0) {
            // Gson turns the whole list into one JSON array string under the "cameras" key.
            params.put("cameras", new Gson().toJson(mCameraArrayList));
        }
        return params;
    }

    /**
     * 检查参数
     */
    private boolean checkParams() {
        // Checks run in form order and stop at the first empty value with one toast; fields
        // checked before the failure keep their newly read values.
        mDevNum = mEtDeviceNum.getText().toString().trim();
        if (TextUtils.isEmpty(mDevNum)) {
            FrameworkUtils.Toast.showShort("设备编号不能为空");
            return false;
        }
        mDevVersion = mEtDeviceVersion.getText().toString().trim();
        if (TextUtils.isEmpty(mDevVersion)) {
            FrameworkUtils.Toast.showShort("设备型号不能为空");
            return false;
        }
        mDevIp = mEtIpAddress.getText().toString().trim();
        if (TextUtils.isEmpty(mDevIp)) {
            FrameworkUtils.Toast.showShort("设备ip不能为空");
            return false;
        }
        mDevPhoneNum = mEtTel.getText().toString().trim();
        if (TextUtils.isEmpty(mDevPhoneNum)) {
            FrameworkUtils.Toast.showShort("手机号不能为空");
            return false;
        }
        // The city comes only from the city dialog, so it is checked as an object and its id is
        // what gets sent.
        if (mInstallCity == null) {
            FrameworkUtils.Toast.showShort("请选择城市");
            return false;
        }
        mDevCityId = mInstallCity.id;
        mInstallJzwmc = mEtBuildingName.getText().toString().trim();
        if (TextUtils.isEmpty(mInstallJzwmc)) {
            FrameworkUtils.Toast.showShort("请输入建筑物名称");
            return false;
        }
        mInstallAddress = mEtInstallPlace.getText().toString().trim();
        if (TextUtils.isEmpty(mInstallAddress)) {
            FrameworkUtils.Toast.showShort("请输入安装地点");
            return false;
        }
        // At least one photo is required; mImages is created in initPicturesSelect, so it is not
        // null here.
        if (mImages.size() <= 0) {
            showToast("相关照片不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mRepairPersonId)) {
            FrameworkUtils.Toast.showShort("请选择负责人");
            return false;
        }
        mRepairPerson = mEtResponsiblePerson.getText().toString().trim();
        if (TextUtils.isEmpty(mRepairPerson)) {
            FrameworkUtils.Toast.showShort("请填写负责人");
            return false;
        }
        mRepairPhone = mEtResponsiblePersonTel.getText().toString().trim();
        if (TextUtils.isEmpty(mRepairPhone)) {
            FrameworkUtils.Toast.showShort("请填写负责人电话");
            return false;
        }
        mOwnerDep = mEtOwnerDep.getText().toString().trim();
        if (TextUtils.isEmpty(mOwnerDep)) {
            FrameworkUtils.Toast.showShort("请填写业主单位");
            return false;
        }
        mOwnerPerson = mEtOwner.getText().toString().trim();
        if (TextUtils.isEmpty(mOwnerPerson)) {
            FrameworkUtils.Toast.showShort("请填写业主联系人");
            return false;
        }
        mOwnerPhone = mEtOwnerTel.getText().toString().trim();
        if (TextUtils.isEmpty(mOwnerPhone)) {
            FrameworkUtils.Toast.showShort("请填写业主联系电话");
            return false;
        }
        mPropertyName = mEtPropertyLinkman.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyName)) {
            FrameworkUtils.Toast.showShort("请填写物业联系人");
            return false;
        }
        mPropertyPhone = mEtPropertyTel.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyPhone)) {
            FrameworkUtils.Toast.showShort("请填写物业电话");
            return false;
        }
        // The note is optional and is read without a check, so it may be empty.
        mRemark = mEtNote.getText().toString().trim();
        return true;
    }

    private void getSelectUsers() {
        // Users are fetched once and kept; after a failed request the cache stays null, so the
        // next tap tries again.
        if (mResponsibleUsers == null || mResponsibleUsers.size() == 0) {
            Api.getInstance().getUsers(this, new HashMap<String, String>() {
                {
                    // The request body is built with an anonymous HashMap subclass whose
                    // initializer adds userType "2".
                    put("userType", "2");
                }
            }, new MyRequestCallback<List<User>>() {

                @Override
                public void onFailure(Response response) {
                    super.onFailure(response);
                    FrameworkUtils.Toast.showShort("无法获取负责人，请稍后重试...");
                }

                @Override
                public void onSuccess(List<User> result, Response response) {
                    super.onSuccess(result, response);
                    mResponsibleUsers = result;
                    showSelectUserDialog();
                }
            });
        } else {
            showSelectUserDialog();
        }
    }

    /**
     * Null until the first successful fetch, then reused by every later chooser opening.
     */
    private List<User> mResponsibleUsers;


    private void initData() {
        // Reads Profile.mUser directly, so a user must already be set when this screen is created.
        mRepairPersonId = Profile.mUser.getUserId();
        mEtResponsiblePerson.setText(Profile.mUser.getUserName());
        mEtResponsiblePersonTel.setText(Profile.mUser.getPhone());

        // The default type value "1" is paired with its label so the form can be submitted without
        // opening the type dialog.
        mDeviceType = "1";
        mEtDeviceType.setText("喷洒设备");
    }

    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        // Limits how many images one picker session can return.
        mImagePicker.setSelectLimit(MAX_NUMBER);
    }

    private void initPicturesSelect() {
        mImages = new ArrayList<>();
        mAdapter = new CanDeleteImgAdapter(mImages, this, MAX_NUMBER);
        mRcvPicture.setLayoutManager(new GridLayoutManager(this, MAX_NUMBER));
        mRcvPicture.setAdapter(mAdapter);
        // Turning off nested scrolling lets the grid move with the surrounding NestedScrollView.
        mRcvPicture.setNestedScrollingEnabled(false);
        // isAdd marks a tap on the add slot, which opens the camera; any other tap opens the
        // preview screen with the full list and the tapped position.
        mAdapter.setOnImgClickListener((position, isAdd) -> {
            if (isAdd)
                mImagePicker.takePicture(this, TAKE_PHOTO);
            else {
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", mImages);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
            return false;
        });
        mAdapter.setOnDeleteClickListener((position) -> {
            // Removes from the shared list in place, then refreshes the grid and the count.
            mImages.remove(position);
            mAdapter.notifyDataSetChanged();
            reloadPicNumber();
            return false;
        });
        reloadPicNumber();
    }

    private void reloadPicNumber() {
        // The count is formatted into a string resource, for example 2 photos gives the resource
        // text with 2 filled in.
        mTvNumPics.setText(getString(R.string.str_handle_pictures2, mImages.size()));
    }

    /**
     * 显示选择城市对话框
     */
    private void showSelectCityDialog() {
        // The dialog is shown first and then given the current city as its default and the
        // selection listener.
        DialogSelectCity dialogSelectCity = new DialogSelectCity();
        dialogSelectCity.show(getSupportFragmentManager(), "dialog");
        dialogSelectCity.setDefaultValue(mInstallCity);
        dialogSelectCity.setOnItemSelectedLister(beanCity -> {
            // A null result keeps the previous city; the warning only appears when no city has
            // ever been chosen.
            if (beanCity != null) {
                mInstallCity = beanCity;
                mTvCity.setText(beanCity.name);
            } else if (mInstallCity == null)
                FrameworkUtils.Toast.showShort("请选择城市");
        });
    }

    /**
     * 显示选择负责人对话框
     */
    private void showSelectUserDialog() {
        // Returns without showing anything until a user list has been loaded.
        if (mResponsibleUsers == null)
            return;
        List<BeanChooseOption> users = new ArrayList<>();
        for (User user : mResponsibleUsers) {
            BeanChooseOption c = new BeanChooseOption();
            // Each option shows "name：phone" and carries the user id, which lets the current
            // mRepairPersonId preselect a row.
            c.key = user.getUserName() + "：" + user.getPhone();
            c.value = user.id;
            users.add(c);
        }
        DialogChooseInfoUtils.showDialogChooseInfo(mRepairPersonId, "请选择负责人", users, getFragmentManager(),
                (position, data) -> {
                    // The position indexes mResponsibleUsers directly, which works because the
                    // options were built one per user in the same order.
                    mRepairPersonId = mResponsibleUsers.get(position).id;
                    mEtResponsiblePerson.setText(mResponsibleUsers.get(position).getUserName());
                    mEtResponsiblePersonTel.setText(mResponsibleUsers.get(position).getPhone());
                });
    }

    private void uploadPic() {
        // Paths are collected in grid order and sent together to the file server's "/uploadFile"
        // endpoint.
        showLoadingDialog(true, "正在上传照片");
        List<String> paths = new ArrayList<>();
        for (ImageItem imageItem : mImages) {
            paths.add(imageItem.path);
        }
        getSystem(SystemUpload.class).uploadFile(this, Profile.URL_FILE_SERVER + "/uploadFile", paths, new MyRequestCallback<List<BeanUploadFile>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                FrameworkUtils.Toast.showShort(response.mMessage);
            }

            @Override
            public void onSuccess(List<BeanUploadFile> result, Response response) {
                super.onSuccess(result, response);
                // ImageUtils combines the upload results into the single string sent as
                // installPics.
                String imagePaths = ImageUtils.getUpLoadStr(result);
                addDevice(imagePaths);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1004 and 1005 are checked before the request code, so those two results
        // never reach the camera or camera-list branches.
        if (resultCode == 1004) {
            // The picker returns a new list, which replaces the field and is given to the adapter.
            if (data != null && requestCode == 100) {
                //返回自定义相册多选结果
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mAdapter.setDatas(mImages);
                reloadPicNumber();
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mAdapter.setDatas(mImages);
                reloadPicNumber();
            }
        } else if (requestCode == TAKE_PHOTO) {
            //返回拍照结果
            if (resultCode == 0)
                return;
            //发送广播通知图片增加了
            ImagePicker.galleryAddPic(mContext, mImagePicker.getTakeImageFile());
            // Camera branch: a result code of 0 (Activity.RESULT_CANCELED) returns early.
            // Otherwise the photo is added to the system gallery and its path is read from the
            // picker's file for the last taken image.
            String path = mImagePicker.getTakeImageFile().getAbsolutePath();
            // The copy is named after the text after the last "/", so "/a/b/IMG_1.jpg" is cached
            // as "IMG_1.jpg"; if copying throws, the original path is kept.
            try {
                //根据图片路径将图片存入cache文件夹
                path = ImageUtils.pictureSaveToCache(path, path.substring(path.lastIndexOf("/") + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageItem imageItem = new ImageItem();
            imageItem.path = path;
            mImages.add(imageItem);
            mAdapter.notifyDataSetChanged();
            reloadPicNumber();
        } else if (requestCode == 200) {
            // Camera-list results are only applied when an intent comes back; a missing
            // "cameraList" leaves the earlier selection untouched.
            if (data != null) {
                ArrayList<BeanCamera> parcelableArrayListExtra = data.getParcelableArrayListExtra("cameraList");
                if (parcelableArrayListExtra != null) {
                    // Clearing and refilling keeps the same list object that was handed to
                    // CameraListActivity and is read by getParams.
                    mCameraArrayList.clear();
                    mCameraArrayList.addAll(parcelableArrayListExtra);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        mCameraArrayList = new ArrayList<>();
        initData();
        initImagePicker();
        initPicturesSelect();
        initBDMap();
        initEditText();
    }


    /**
     * -------------------------------------------地图相关开始----------------------------------------------------------
     */
    private void initBDMap() {
        // The place to install at is where I stand: its coordinates and address fill the form.
        mMapUtils = new BDMapUtils(this, findViewById(R.id.map_view));
        // Each location update overwrites the coordinates sent on submit and the address shown
        // under the map.
        mMapUtils.setOnLocationListener((lat, lon, address) -> {
            mLat = lat;
            mLon = lon;
            mTvInstallPos.setText(address);
        });
        // Location has to start here, or the coordinates stay at 0.0.
        mMapUtils.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map helper is told about each lifecycle change so that it follows the activity's own
        // state.
        mMapUtils.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapUtils.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapUtils.onResume();
    }
    /**
     * -------------------------------------------地图相关结束----------------------------------------------------------
     */

    private void initEditText() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        mEtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current note length against 50, for example 12 and 50 after typing
                // twelve characters; this listener only displays the count and does not stop input
                // at 50.
                mTvNumberInputNote.setText(getString(R.string.str_hint_input_indicate, s.toString().length(), 50));
            }
        });
    }
}
