/*
 * Collects a camera's number, IP, the value sent as "xh", a note and at least one photo, then
 * saves the camera. Photos are taken through ImagePicker or edited on the preview screen. mImages
 * is the list that the grid adapter shows and that the photo-count label reports. On submit the
 * inputs are checked and every photo is uploaded to the file server. With no deviceId, the
 * resulting URL string is put into a filled BeanCamera that is posted on EventBus. Otherwise
 * submit sends the camera to the server and posts an empty BeanCamera once the add succeeds;
 * either way the screen then finishes.
 */
package com.elvilin.xun.mvp.ui.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.SystemUpload;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.framework.util.GlideImageLoader;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.adapter.CanDeleteImgAdapter;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCamera;
import com.elvilin.xun.mvp.ui.widget.ToolBar;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.BeanUploadFile;
import com.elvilin.xun.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加摄像头
 */
public class AddCameraActivity extends BaseActivity {

    @BindView(R.id.tv_photo_number)
    TextView mTvPhotoNumber;
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.et_camera_number)
    EditText mEtCameraNumber;
    @BindView(R.id.et_camera_ip)
    EditText mEtCameraIp;
    @BindView(R.id.et_camera_address)
    EditText mEtCameraAddress;
    @BindView(R.id.rcv_picture)
    RecyclerView mRcvPicture;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.tv_number_input_note)
    TextView mTvNumberInputNote;
    @BindView(R.id.tv_add_camera)
    TextView mTvAddCamera;
    @BindView(R.id.ll_switch)
    LinearLayout mLlSwitch;
    /**
     * Shared ImagePicker singleton, configured in initImagePicker before the grid can start a
     * capture.
     */
    private ImagePicker mImagePicker;
    /**
     * The adapter is built on this list, so deletions and appends to it show in the grid; whenever
     * it is replaced in onActivityResult, the new list is also handed to setDatas.
     */
    private ArrayList<ImageItem> mImages;
    private CanDeleteImgAdapter mAdapter;
    private static final int REQUEST_CODE_PREVIEW = 120;
    private static final int TAKE_PHOTO = 110;   // 拍照
    /**
     * Used both as the adapter's maximum and as the picker's selection limit.
     */
    private static final int MAX_NUMBER = 3;
    /**
     * Read from the launching intent; null or empty selects the local path in uploadPic, where
     * nothing is sent to the camera-add API.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera);
        ButterKnife.bind(this);
        // getExtras() is used without a check, so the intent must carry extras, as jump always
        // does; the "deviceId" value itself may be null.
        deviceId = getIntent().getExtras().getString("deviceId");
        initImagePicker();
        initPicturesSelect();

        // Starts the photo label at zero; each later change to mImages rewrites it with the list
        // size.
        mTvPhotoNumber.setText(getString(R.string.str_about_pictures, 0));
        mEtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against 50, e.g. "12/50" after twelve characters; the
                // listener itself does not limit input.
                mTvNumberInputNote.setText(s.length() + "/" + 50);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化图片选择控件
     */
    private void initPicturesSelect() {
        mImages = new ArrayList<>();
        mAdapter = new CanDeleteImgAdapter(mImages, this, MAX_NUMBER);
        // Three columns, so three photos fill one row.
        mRcvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvPicture.setAdapter(mAdapter);
        // Disabled so the grid does not scroll on its own when placed inside a scrolling parent.
        mRcvPicture.setNestedScrollingEnabled(false);
        mAdapter.setOnImgClickListener((position, isAdd) -> {
            if (isAdd) {
                // The add tile starts a capture under TAKE_PHOTO; the file is read back in the
                // TAKE_PHOTO branch of onActivityResult.
                mImagePicker.takePicture(this, TAKE_PHOTO);
            } else {
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                // The preview screen gets the current list and the tapped index; its edited list
                // returns under REQUEST_CODE_PREVIEW with result code 1005.
                intent.putExtra("extra_image_items", mImages);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
            return false;
        });
        mAdapter.setOnDeleteClickListener(position -> {
            // Removes from the same list the adapter holds, so a full refresh plus a new count is
            // enough to update the screen.
            mImages.remove(position);
            mAdapter.notifyDataSetChanged();
            mTvPhotoNumber.setText(getString(R.string.str_about_pictures, mImages.size()));
            return false;
        });
    }

    /**
     * 初始化相机工具
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader()); //设置图片加载器
        // Caps selection at MAX_NUMBER, matching the adapter's limit.
        mImagePicker.setSelectLimit(MAX_NUMBER);    //选中数量限制
    }

    /**
     * 添加
     */
    @OnClick(R.id.tv_add_camera)
    public void onViewClicked() {
        // The bound click handler; ButterKnife's binding debounces it before this runs.
        addCamera();
    }

    /**
     * 添加摄像头
     */
    private void addCamera() {
        // Checks run in order and stop at the first failure, so only one toast shows at a time.
        if (TextUtils.isEmpty(mEtCameraNumber.getText().toString())) {
            showToast("摄像头编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtCameraIp.getText().toString())) {
            showToast("摄像头IP不能为空");
            return;
        }
        // The message calls this field the model; its value is sent under key "xh".
        if (TextUtils.isEmpty(mEtCameraAddress.getText().toString())) {
            showToast("摄像头型号不能为空");
            return;
        }
        // At least one photo is required, because the save always begins with an upload.
        if (mImages.size() <= 0) {
            showToast("相关照片不能为空");
            return;
        }
        // All checks passed; uploading starts the asynchronous chain that ends in an EventBus post
        // or a server add.
        uploadPic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // Replaces mImages with the returned list and hands the same list to the adapter,
                // so both keep pointing at one list.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mAdapter.setDatas(mImages);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Takes the list back from the preview, so any photos deleted there are dropped
                // here as well.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mAdapter.setDatas(mImages);
            }
        } else if (requestCode == TAKE_PHOTO) {
            // A cancelled capture returns early, which also skips the count update at the end.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            //将照片加入相册
            ImagePicker.galleryAddPic(mContext, mImagePicker.getTakeImageFile());
            String thumbPath = mImagePicker.getTakeImageFile().getAbsolutePath();
            try {
                // Copies the photo into the cache under its own file name, the text after the last
                // '/'; e.g. ".../DCIM/IMG_1.jpg" gives "IMG_1.jpg". If the copy throws, thumbPath
                // keeps the original path.
                thumbPath = ImageUtils.pictureSaveToCache(thumbPath, thumbPath.substring(thumbPath.lastIndexOf("/") + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageItem item = new ImageItem();
            item.path = thumbPath;
            // Appends to the list the adapter holds, so notifyDataSetChanged shows the new tile.
            mImages.add(item);
            mAdapter.notifyDataSetChanged();
        }
        // Runs after every branch except the cancelled capture; the null check covers a result
        // whose extra was absent.
        if (mImages != null) {
            mTvPhotoNumber.setText(getString(R.string.str_about_pictures, mImages.size()));
        }
    }

    /**
     * deviceId may be null or empty; that puts the new screen on the local, EventBus-only path.
     */
    public static void jump(Context context, String deviceId) {
        Intent intent = new Intent(context, AddCameraActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private void submit(String cameraPics) {
        // Wraps the single camera object in a JSON array, e.g.
        // [{"cameraPics":"...","ip":"...","xh":"...","bh":"...","remark":"..."}], the shape sent
        // to cameraAdd.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cameraPics", cameraPics);
            jsonObject.put("ip", mEtCameraIp.getText().toString());
            jsonObject.put("xh", mEtCameraAddress.getText().toString());
            jsonObject.put("bh", mEtCameraNumber.getText().toString());
            // The note is sent untrimmed here, unlike the local path in uploadPic, which trims it.
            jsonObject.put("remark", mEtNote.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        showLoadingDialog(true, "正在提交");
        Api.getInstance().cameraAdd(this, deviceId, jsonArray.toString(), new MyRequestCallback<String>() {
            @Override
            public void onSuccess(String result, Response response) {
                super.onSuccess(result, response);
                // Closes the screen and posts an empty BeanCamera; a listener with a deviceId
                // reloads from the server, so the event's fields are not needed.
                finish();
                EventBus.getDefault().post(new BeanCamera());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hides the "正在提交" dialog whether the add succeeded or failed.
                showLoadingDialog(false, "");
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
            }
        });
    }

    /**
     * 通过网络上传于到文件服务器
     */
    private void uploadPic() {
        showLoadingDialog(true, "正在上传照片");
        List<String> mAbsPath = new ArrayList<>();
        // Paths are uploaded in grid order.
        for (ImageItem item : mImages) {
            mAbsPath.add(item.path);
        }
        SystemUpload mSystem = getSystem(SystemUpload.class);
        // Uploads all paths in one call to the file server's /uploadFile endpoint; the callback
        // receives one BeanUploadFile list.
        mSystem.uploadFile(this, Profile.URL_FILE_SERVER + "/uploadFile", mAbsPath, new MyRequestCallback<List<BeanUploadFile>>() {
            @Override
            public void onSuccess(List<BeanUploadFile> list, Response response) {
                super.onSuccess(list, response);
                // ImageUtils.getUpLoadStr turns the uploaded files into the single string stored
                // as cameraPics.
                String urlArray = ImageUtils.getUpLoadStr(list);
                // No deviceId means the camera is not sent to the server; a filled BeanCamera is
                // posted for the listener to keep locally.
                if (TextUtils.isEmpty(deviceId)) {
                    BeanCamera beanCamera = new BeanCamera();
                    beanCamera.bh = mEtCameraNumber.getText().toString();
                    beanCamera.cameraPics = urlArray;
                    beanCamera.ip = mEtCameraIp.getText().toString();
                    beanCamera.xh = mEtCameraAddress.getText().toString();
                    beanCamera.remark = mEtNote.getText().toString().trim();
                    EventBus.getDefault().post(beanCamera);
                    finish();
                } else {
                    // With a deviceId the URLs go to submit, which adds the camera to the server
                    // before posting.
                    submit(urlArray);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // Shows the server's message after the base handling.
                FrameworkUtils.Toast.showShort(response.mMessage);
            }
        });
    }
}
