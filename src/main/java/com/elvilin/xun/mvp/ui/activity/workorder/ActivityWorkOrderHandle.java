/*
 * Screen where a user records how a work order was handled: a required note, up to three photos
 * taken with the camera, and one optional video recorded into app storage. Photos live in mImages,
 * shown through CanDeleteImgAdapter, and the video in mVideoPath with a thumbnail;
 * onActivityResult folds each camera, preview or recorder result back into that state. On submit,
 * checkParams validates, then commit chains the uploads: photos first, then the video, with each
 * success callback starting the next step. Finally, submit posts the order id, the note and the
 * returned file ids. The order id arrives as the "id" extra set by jump.
 */
package com.elvilin.xun.mvp.ui.activity.workorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityWorkOrderHandle extends BaseActivity {


  @BindView(R.id.et_handle_method)
  EditText mEtHandleMethod;
  @BindView(R.id.et_note)
  EditText mEtNote;
  @BindView(R.id.tv_num_pics)
  TextView mTvNumPics;
  @BindView(R.id.rcv_picture)
  RecyclerView mRcvPicture;
  @BindView(R.id.tv_num_video)
  TextView mTvNumVideo;
  @BindView(R.id.rl_add_video)
  RelativeLayout mRlAddVideo;
  @BindView(R.id.btn_operation)
  Button mBtnOperation;
  @BindView(R.id.tv_number_input_method)
  TextView mTvNumberInputMethod;
  @BindView(R.id.tv_number_input_note)
  TextView mTvNumberInputNote;
  @BindView(R.id.rl_btn)
  RelativeLayout mRlBtn;
  @BindView(R.id.iv_video_screen_shot)
  ImageView mIvVideoScreenShot;
  @BindView(R.id.v_video_del)
  View mVideoDel;
  /**
   * Request code passed to ImagePicker.takePicture; its result returns through the TAKE_PHOTO
   * branch of onActivityResult.
   */
  private static final int TAKE_PHOTO = 110;

  /**
   * mVideoId and mPicIds hold the id strings returned by the file server and are set only in the
   * upload callbacks; empty ones are left out of the submit request.
   */
  public String mVideoId;
  /**
   * Absolute path of the recorded video; while it is non-empty, a new recording is not started and
   * the delete control is shown.
   */
  public String mVideoPath;
  public String mPicIds;
  /**
   * Trimmed note text captured by checkParams and read later by submit.
   */
  private String mRemark;

  private String mOrderId;

  /**
   * Starts this screen for one work order; onCreate reads the "id" extra into mOrderId.
   */
  public static void jump(Context context, String orderId) {
    Intent intent = new Intent(context, ActivityWorkOrderHandle.class);
    intent.putExtra("id", orderId);
    context.startActivity(intent);
  }

  private void initEditText() {

    mEtHandleMethod.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Counter shows the current length against 100; typing "abc" formats the hint with 3 and
        // 100. The 100 is only displayed here, and this listener does not cap the input.
        mTvNumberInputMethod.setText(getString(R.string.str_hint_input_indicate, editable.toString().length(), 100));
      }
    });
    mEtNote.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        mTvNumberInputNote.setText(getString(R.string.str_hint_input_indicate, editable.toString().length(), 100));
      }
    });

  }

  /**
   * Caps the photo count and is also the grid's column count, so three photos fill one row.
   */
  private static final int MAX_NUMBER = 3;
  private static final int REQUEST_CODE_PREVIEW = 120;
  private ImagePicker mImagePicker;
  private ArrayList<ImageItem> mImages;
  private CanDeleteImgAdapter mAdapter;


  private void initImagePicker() {
    mImagePicker = ImagePicker.getInstance();
    mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
    mImagePicker.setSelectLimit(MAX_NUMBER);    //选中数量限制
  }

  private void initPicturesSelect() {
    mTvNumVideo.setText(getString(R.string.str_video, 0));
    mTvNumPics.setText(getString(R.string.str_handle_pictures2, 0));

    mImages = new ArrayList<>();
    // The delete listener and onActivityResult change mImages and then refresh this adapter,
    // either with notifyDataSetChanged or by passing a new list to setDatas.
    mAdapter = new CanDeleteImgAdapter(mImages, this, MAX_NUMBER);
    mRcvPicture.setLayoutManager(new GridLayoutManager(this, MAX_NUMBER));
    mRcvPicture.setAdapter(mAdapter);
    mRcvPicture.setNestedScrollingEnabled(false);
    // A tap on the add cell opens the camera through ImagePicker, not a gallery. A tap on a photo
    // opens the delete-capable preview with the whole list and the tapped position, and that
    // result comes back under REQUEST_CODE_PREVIEW.
    mAdapter.setOnImgClickListener((position, isAddItem) -> {
      if (isAddItem) {
        mImagePicker.takePicture(this, TAKE_PHOTO);
      } else {
        Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", mImages);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
      }
      return false;
    });

    // Removes the photo by position, then refreshes both the grid and the photo count text.
    mAdapter.setOnDeleteClickListener(position -> {
      mImages.remove(position);
      mAdapter.notifyDataSetChanged();
      mTvNumPics.setText(getString(R.string.str_handle_pictures2, mImages.size()));
      return false;
    });

    // Deletes the recorded file and clears the path so a new recording can be started; setting
    // image resource 0 clears the thumbnail.
    mVideoDel.setOnClickListener(view -> {
      if (!TextUtils.isEmpty(mVideoPath)) {
        new File(mVideoPath).delete();
        mVideoPath = null;
        setDelVideoVisibility();
        mIvVideoScreenShot.setImageResource(0);
      }
    });

  }

  private static final int REQUEST_CODE_VIDEO = 100;

  /**
   * Target file of the pending recording; onActivityResult reads its path once the recorder
   * returns RESULT_OK.
   */
  private File mRecordFile;

  /**
   * Records through the system's video capture into a file of the app's own.
   */
  private void goRecorder() {
    // The file goes into a "video" folder under the app's private files directory, created on
    // demand, and the millisecond timestamp in the name keeps recordings apart.
    File dir = new File(getFilesDir(), "video");
    dir.mkdirs();
    mRecordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    // The recorder app cannot write to this private path directly, so the file is handed over as a
    // content URI from the FileProvider authority packageName + ".fileprovider", with the
    // write-grant flag added.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mRecordFile));
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    startActivityForResult(intent, REQUEST_CODE_VIDEO);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Branches are tested in order: the two custom result codes first, then the photo request,
    // then the recorder. Afterward the photo count and delete control are refreshed, except when
    // the photo branch returns early.
    if (resultCode == 1004) {
      //添加图片返回
      if (data != null && requestCode == 100) {
        mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        mAdapter.setDatas(mImages);

      }
    } else if (resultCode == 1005) {
      //预览图片返回
      if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
        mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
        mAdapter.setDatas(mImages);
      }

    } else if (requestCode == TAKE_PHOTO) {
      //Camera拍照
      if (resultCode == 0)
        return;
      // Reached only when resultCode is not 0 (RESULT_CANCELED). The photo is added to the
      // gallery, then its path goes to ImageUtils.pictureSaveToCache with its bare file name, so
      // ".../IMG_1.jpg" gives "IMG_1.jpg". The returned path is used, and if that call throws, the
      // original path is kept.
      ImagePicker.galleryAddPic(mContext, mImagePicker.getTakeImageFile());
      String picPath = mImagePicker.getTakeImageFile().getAbsolutePath();
      try {
        picPath = ImageUtils.pictureSaveToCache(picPath, picPath.substring(picPath.lastIndexOf("/") + 1));
      } catch (Exception e) {
        e.printStackTrace();
      }
      ImageItem item = new ImageItem();
      item.path = picPath;
      mImages.add(item);
      mAdapter.notifyDataSetChanged();

    } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
      //视频
      if (data != null) {
        // The video path comes from mRecordFile, not from the returned intent; the intent only has
        // to be non-null.
        mTvNumVideo.setText(getString(R.string.str_video, 1));
        mVideoPath = mRecordFile.getAbsolutePath();
        // MINI_KIND asks for a small thumbnail frame taken from the video file.
        mIvVideoScreenShot.setImageBitmap(ThumbnailUtils.createVideoThumbnail(mVideoPath, MediaStore.Video.Thumbnails.MINI_KIND));
      }
    }
    mTvNumPics.setText(getString(R.string.str_handle_pictures2, mImages.size()));

    setDelVideoVisibility();

  }

  /**
   * Shows the video delete control only while a video path is set.
   */
  private void setDelVideoVisibility() {
    if (TextUtils.isEmpty(mVideoPath)) {
      mVideoDel.setVisibility(View.GONE);
    } else {
      mVideoDel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_work_order_handle);
    // Views must be bound before the init methods run, since every one of them uses bound fields.
    ButterKnife.bind(this);
    mOrderId = getIntent().getStringExtra("id");
    initImagePicker();
    initPicturesSelect();
    initEditText();
  }


  @OnClick({R.id.rl_add_video, R.id.btn_operation})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_add_video:
        // Recording is offered only while no video is attached; a tap with a video already present
        // does nothing.
        if (TextUtils.isEmpty(mVideoPath)) {
          goRecorder();
        }
        break;
      case R.id.btn_operation:
        if (checkParams()) {
          commit();
        }
        break;
    }
  }

  /**
   * Requires a non-empty trimmed note and at least one photo, and on the first failure shows a
   * toast naming the missing input and returns false. The handling-method text is neither checked
   * here nor sent by submit.
   */
  private boolean checkParams() {
    mRemark = mEtNote.getText().toString().trim();
    if (TextUtils.isEmpty(mRemark)) {
      FrameworkUtils.Toast.showShort(R.string.please_input_note);
      return false;
    }
    if (mImages == null || mImages.size() == 0) {
      FrameworkUtils.Toast.showShort(R.string.please_add_pictures);
      return false;
    }
    return true;
  }

  /**
   * Each upload method returns true when it has started an upload, and its success callback
   * continues the chain; submit runs directly only when there is nothing to upload. With photos
   * and a video, the order is uploadPics, then uploadVideo from its callback, then submit from
   * that callback.
   */
  private void commit() {
    if (!uploadPics()) {
      if (!uploadVideo()) {
        submit();
      }
    }
  }

  //  处理工单提交接口参数
  private void submit() {
    Map<String, String> map = new HashMap<>();
    map.put("orderId", mOrderId);
    map.put("remark", mRemark);
    if (!TextUtils.isEmpty(mVideoId)) {
      map.put("repairVideo", mVideoId);
    }
    if (!TextUtils.isEmpty(mPicIds)) {
      map.put("repairPics", mPicIds);
    }
    // The loading dialog is dismissed in onComplete; a failure only shows the server message, and
    // the screen stays open.
    showLoadingDialog(true, "正在提交");
    Api.getInstance().addRepairLog(this, map, new MyRequestCallback<String>() {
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
      public void onSuccess(String s, Response response) {
        super.onSuccess(s, response);
        FrameworkUtils.Toast.showShort("处理成功");
        // Posts the integer 10001 on the default EventBus for its subscribers, then closes the
        // screen.
        EventBus.getDefault().post(10001);
        finish();
      }
    });
  }

  /**
   * Starts one upload of every photo path and returns true, or returns false when there are no
   * photos. On success, ImageUtils.getUpLoadStr turns the server reply into mPicIds, and then the
   * video upload or submit follows. On failure only a toast is shown and the chain stops.
   */
  private boolean uploadPics() {
    if (mImages != null && mImages.size() > 0) {
      this.showLoadingDialog(true, "正在上传图片");
      List<String> mSelectProject = new ArrayList<>();
      for (ImageItem mImage : mImages) {
        mSelectProject.add(mImage.path);
      }
      getSystem(SystemUpload.class).uploadFile(this, Profile.URL_FILE_SERVER + "/uploadFile"
          , mSelectProject, new MyRequestCallback<List<BeanUploadFile>>() {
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
            public void onSuccess(List<BeanUploadFile> beanImageUpload, Response response) {
              super.onSuccess(beanImageUpload, response);
              mPicIds = ImageUtils.getUpLoadStr(beanImageUpload);
              if (!uploadVideo()) {
                submit();
              }
            }
          });
      return true;
    }
    return false;
  }

  /**
   * Same pattern for the single recorded video: returns false with no path, otherwise true after
   * starting the upload, and submit runs on success with mVideoId set.
   */
  private boolean uploadVideo() {
    if (TextUtils.isEmpty(mVideoPath))
      return false;
    this.showLoadingDialog(true, "正在上传视频");
    List<String> mSelectProject = new ArrayList<>();
    mSelectProject.add(mVideoPath);
    getSystem(SystemUpload.class).uploadFile(this, Profile.URL_FILE_SERVER + "/uploadFile"
        , mSelectProject, new MyRequestCallback<List<BeanUploadFile>>() {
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
          public void onSuccess(List<BeanUploadFile> beanImageUpload, Response response) {
            super.onSuccess(beanImageUpload, response);
            mVideoId = ImageUtils.getUpLoadStr(beanImageUpload);
            submit();
          }
        });
    return true;
  }
}
