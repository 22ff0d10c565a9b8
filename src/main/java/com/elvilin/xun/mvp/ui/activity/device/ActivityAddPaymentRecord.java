/*
 * Collects a payment record for one device through a form, checks it, uploads the attached photos
 * and then posts the record to the server. onCreate reads the device id that jump puts under "id",
 * pre-fills the payer fields and sets up the type options, the image picker, the picture grid and
 * the note counter. Pressing the submit button runs checkParams, which copies trimmed field text
 * into the m* fields that submit later reads. commit then uploads the pictures when the list is
 * non-empty, and submit runs from the upload's success callback. mImages is shared by the grid
 * adapter, the camera and preview results and the upload.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.SystemUpload;
import com.elvilin.framework.system.net.Response;
import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.framework.util.GlideImageLoader;
import com.elvilin.ui.dialogchooseinfo.BeanChooseOption;
import com.elvilin.ui.dialogchooseinfo.DialogChooseInfo;
import com.elvilin.ui.dialogchooseinfo.DialogChooseInfoUtils;
import com.elvilin.ui.pickerview.TimePickerView;
import com.elvilin.ui.util.UiUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.mvp.adapter.CanDeleteImgAdapter;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.BeanUploadFile;
import com.elvilin.xun.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddPaymentRecord extends BaseActivity {

    /**
     * Turns the date chosen in the month picker into year-month text, which is stored in mMonth
     * and sent as "month".
     */
    private static final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PHOTO = 110;
    private static final int REQUEST_CODE_PREVIEW = 120;
    /**
     * Caps both the picker's selection limit and the adapter's slot count.
     */
    private static final int MAX_NUMBER = 3;
    @BindView(R.id.tv_payment_type)
    TextView mTvPaymentType;
    @BindView(R.id.et_usage)
    EditText mEtUsage;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_payment_start)
    TextView mTvPaymentStart;
    @BindView(R.id.tv_payment_end)
    TextView mTvPaymentEnd;
    @BindView(R.id.et_payer)
    EditText mEtPayer;
    @BindView(R.id.et_payer_tel)
    EditText mEtPayerTel;
    @BindView(R.id.rcv_picture)
    RecyclerView mRcvPicture;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.tv_number_input_note)
    TextView mTvNumberInputNote;
    @BindView(R.id.btn_operation)
    Button mBtnOperation;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_relate_pictures)
    TextView mTvRelatePictures;
    @BindView(R.id.et_account_number)
    EditText mEtAccountNumber;
    @BindView(R.id.et_property_dept)
    EditText mEtPropertyDept;
    @BindView(R.id.rl_btn)
    RelativeLayout mRlBtn;
    private TimePickerView mTimePicker;
    private List<BeanChooseOption> mPaymentTypeDatas;
    private ImagePicker mImagePicker;
    /**
     * Backs the picture grid; onActivityResult either swaps in a new list or appends a camera
     * shot, and uploadPics reads each item's path.
     */
    private ArrayList<ImageItem> mImages;
    private CanDeleteImgAdapter mAdapter;
    private String mMonth;
    /**
     * Holds the chosen option's value code, not its label; it is also passed back to the dialog as
     * the current selection.
     */
    private String mPaymentType;
    private String mUsage;
    private String mMoney;
    private String mPayer;
    private String mPayerTel;
    private String mRemark;
    /**
     * Set only after a successful upload, so submit sends "pics" only on that path.
     */
    private String mPicIds;
    private String mDevId;
    private String mPayStart;
    private String mPayEnd;
    private String mAccountNumber;
    private String mPropertyDept;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_payment_record);
        ButterKnife.bind(this);


        // jump stores the device id under "id"; it is sent as "deviceId" in submit.
        Bundle bundle = getIntent().getExtras();
        mDevId = bundle.getString("id");

        // Filled from the logged-in user in Profile.mUser.
        mEtPayer.setText(getString(Profile.mUser.getUserName()));
        mEtPayerTel.setText(getString(Profile.mUser.getPhone()));


        initPaymentType();

        initImagePicker();

        initPicturesSelect();

        initEditText();

    }

    private void initEditText() {
        mEtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter receives the current length and 50 as format arguments, so typing
                // "abc" passes 3 and 50 to str_hint_input_indicate.
                int remain = 50;
                mTvNumberInputNote.setText(getString(R.string.str_hint_input_indicate, s.toString().length(), remain));
            }
        });
    }

    //初始化图片选择器
    private void initImagePicker() {
        // getInstance returns a shared picker, so the loader and the MAX_NUMBER limit are set on
        // it before any picture is taken.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setSelectLimit(MAX_NUMBER);    //选中数量限制
    }

    //关联图片
    private void initPicturesSelect() {

        //init pics
        mTvRelatePictures.setText(getString(R.string.str_relate_pictures2, 0));
        mImages = new ArrayList<>();
        // The adapter is given the same list object, so a removal from mImages shows up in the
        // grid once it is notified.
        mAdapter = new CanDeleteImgAdapter(mImages, this, MAX_NUMBER);
        mRcvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvPicture.setAdapter(mAdapter);
        // With nested scrolling off, the grid scrolls together with the outer NestedScrollView
        // instead of on its own.
        mRcvPicture.setNestedScrollingEnabled(false);
        //初始化图片控件回调
        mAdapter.setOnImgClickListener((position, isAdd) -> {
            // The add slot opens the camera; any other slot opens the preview with the full list
            // and the tapped index, and that screen can return an edited list.
            if (isAdd) {
                mImagePicker.takePicture(ActivityAddPaymentRecord.this, TAKE_PHOTO);
            } else {
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", mImages);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
            return false;
        });
        //初始化图片删除回调
        mAdapter.setOnDeleteClickListener(position -> {
            // Removes the item from the shared list, then redraws the grid and updates the count
            // so both match its size.
            mImages.remove(position);
            mAdapter.notifyDataSetChanged();
            mTvRelatePictures.setText(getString(R.string.str_relate_pictures2, mImages.size()));
            return false;
        });
    }

    //初始化缴费类型数据
    private void initPaymentType() {

        // Each option pairs a label shown in the dialog (key) with the code sent as "type"
        // (value): the first option gets "2" and the second gets "1".
        mPaymentTypeDatas = new ArrayList<>();

        BeanChooseOption option = new BeanChooseOption();
        option.key = "水费";
        option.value = "2";
        mPaymentTypeDatas.add(option);

        option = new BeanChooseOption();
        option.key = "电费";
        option.value = "1";
        mPaymentTypeDatas.add(option);
    }

    /**
     * Static launcher; the device id it stores under "id" is the one onCreate reads.
     */
    public static void jump(Context orgi, String devId) {
        Intent intent = new Intent(orgi, ActivityAddPaymentRecord.class);
        intent.putExtra("id", devId);
        orgi.startActivity(intent);
    }

    @OnClick({R.id.tv_payment_type, R.id.tv_payment_start, R.id.tv_payment_end, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payment_type:
                // The dialog opens with the current code selected; a pick stores the code and
                // shows the label.
                DialogChooseInfoUtils.showDialogChooseInfo(mPaymentType, "缴费类型", mPaymentTypeDatas, getFragmentManager(), new DialogChooseInfo.OnChooseInfoClickListener() {
                    @Override
                    public void onClick(int itemPos, BeanChooseOption result) {
                        mPaymentType = result.value;
                        mTvPaymentType.setText(result.key);
                    }
                });
                break;
            case R.id.tv_payment_start:
                // A fresh year-month picker is built on every click, with all unit labels blank;
                // the chosen date becomes mMonth and is shown in the start field.
                mTimePicker = new TimePickerView.Builder(this, (date, v) -> {
                    mMonth = mSdf.format(date);
                    mTvPaymentStart.setText(mMonth);
                })
                        .setType(TimePickerView.Type.YEAR_MONTH)
                        .setLabel("", "", "", "", "", "")
                        .setContentSize(14)
                        .build();

                mTimePicker.show();
                break;
            case R.id.tv_payment_end:
                UiUtils.showDateSelectDialog(mContext, mTvPaymentEnd, "yyyy-MM-dd");
                break;
            case R.id.btn_operation:
                // checkParams must run first because it loads the trimmed values that submit puts
                // into the request.
                if (checkParams())
                    commit();

                break;
        }
    }

    /**
     * uploadPics returns true once it has started an asynchronous upload, and submit then runs
     * from that upload's success callback; false means there are no pictures, so submit runs at
     * once.
     */
    private void commit() {
        if (!uploadPics())
            submit();
    }

    private void submit() {
        // The usage text goes under "amount" and the fee under "money"; the optional keys below
        // are added only when non-empty.
        Map<String, String> params = new HashMap<>();

        params.put("deviceId", mDevId);
        params.put("type", mPaymentType);
        params.put("propertyDep", mPropertyDept);
        params.put("amount", mUsage);
        params.put("money", mMoney);
        params.put("accountNumber", mAccountNumber);
        params.put("month", mMonth);


        if (!TextUtils.isEmpty(mPicIds))
            params.put("pics", mPicIds);

        if (!TextUtils.isEmpty(mRemark))
            params.put("remark", mRemark);


        // The loading dialog is closed in onComplete, whatever the outcome.
        showLoadingDialog(true, "正在提交");
        Api.getInstance().addPaymentRecord(this, params, new MyRequestCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(Response errResponse) {
                super.onFailure(errResponse);
                FrameworkUtils.Toast.showShort(errResponse.mMessage);
            }

            @Override
            public void onSuccess(String entity, Response response) {
                super.onSuccess(entity, response);
                FrameworkUtils.Toast.showShort("添加成功");

                // EventBus hands this Integer to any subscribers registered for it before the
                // screen closes.
                EventBus.getDefault().post(10002);

                finish();
            }

        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast; if the property
     * unit is blank and no type is chosen, only the property-unit message appears. Trimming makes
     * whitespace-only input count as empty. The type and the month come from the dialogs, not from
     * text fields.
     */
    private boolean checkParams() {
        mPropertyDept = mEtPropertyDept.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyDept)) {
            FrameworkUtils.Toast.showShort("请输入物业单位");
            return false;
        }

        if (TextUtils.isEmpty(mPaymentType)) {
            FrameworkUtils.Toast.showShort("请选择缴费类型");
            return false;
        }

        mAccountNumber = mEtAccountNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mAccountNumber)) {
            FrameworkUtils.Toast.showShort("请输入表号/户号");
            return false;
        }

        mUsage = mEtUsage.getText().toString().trim();
        if (TextUtils.isEmpty(mUsage)) {
            FrameworkUtils.Toast.showShort("请输入使用量");
            return false;
        }

        mMoney = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(mMoney)) {
            FrameworkUtils.Toast.showShort("请输入缴费金额");
            return false;
        }

        if (TextUtils.isEmpty(mMonth)) {
            FrameworkUtils.Toast.showShort("请选择缴费月份");
            return false;
        }


        // At least one picture and a non-blank note are required.
        if (mImages == null || mImages.size() == 0) {
            FrameworkUtils.Toast.showShort(R.string.please_add_pictures);
            return false;
        }

        mRemark = mEtNote.getText().toString().trim();
        if (TextUtils.isEmpty(mRemark)) {
            FrameworkUtils.Toast.showShort(R.string.please_input_note);
            return false;
        }
        return true;
    }

    /**
     * Builds the list of local paths and uploads them to the file server's "/uploadFile" endpoint.
     * On success, ImageUtils.getUpLoadStr turns the response into mPicIds and submit runs. On
     * failure, only a toast is shown, so pressing submit again uploads every picture again.
     */
    private boolean uploadPics() {
        if (mImages != null && mImages.size() > 0) {//包含图片

            showLoadingDialog(true, "正在上传图片");
            List<String> selPicUrls = new ArrayList<>();
            for (ImageItem image : mImages) {
                selPicUrls.add(image.path);
            }

            getSystem(SystemUpload.class).uploadFile(this, Profile.URL_FILE_SERVER + "/uploadFile", selPicUrls, new MyRequestCallback<List<BeanUploadFile>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // This dialog is hidden before submit shows its own "submitting" dialog.
                    showLoadingDialog(false);
                }

                @Override
                public void onFailure(Response errResponse) {
                    super.onFailure(errResponse);
                    FrameworkUtils.Toast.showShort(errResponse.mMessage);
                }

                @Override
                public void onSuccess(List<BeanUploadFile> entity, Response response) {
                    super.onSuccess(entity, response);
                    mPicIds = ImageUtils.getUpLoadStr(entity);

                    submit();

                }
            });
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //显示照片
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                // The field is replaced and the adapter gets the same new list, so the delete
                // listener, which reads mImages, stays in step with the grid.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mAdapter.setDatas(mImages);
            }

        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the list left after any deletions made there.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mAdapter.setDatas(mImages);
            }
        } else {
            if (requestCode == TAKE_PHOTO) {//获取相机拍照得到的照片并保存
                // 0 is Activity.RESULT_CANCELED, so a cancelled shot adds nothing and returns
                // before the count update.
                if (resultCode == 0)
                    return;
                ImagePicker.galleryAddPic(mContext, mImagePicker.getTakeImageFile());

                // The shot is copied into the cache under its own file name; for "/a/b/IMG_1.jpg"
                // the name is "IMG_1.jpg". If the copy throws, the original path is kept.
                String absPath = mImagePicker.getTakeImageFile().getAbsolutePath();
                try {
                    String fileName = absPath.substring(absPath.lastIndexOf("/") + 1);
                    String newAbsPath = ImageUtils.pictureSaveToCache(absPath, fileName);
                    absPath = newAbsPath;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageItem item = new ImageItem();
                item.path = absPath;
                // Appended to the shared list, which the adapter already holds, so notifying it is
                // enough.
                mImages.add(item);
                mAdapter.notifyDataSetChanged();

            }
        }
        mTvRelatePictures.setText(getString(R.string.str_relate_pictures2, mImages.size()));
    }
}
