/*
 * Binds the handling screen's views by id into the fields of ActivityWorkOrderHandle and sends
 * taps on the add-video area and the operation button to the shared onViewClicked(View), which
 * switches on the view id. Each lookup requires its id and type, so construction fails on a layout
 * missing any of them. unbind clears the fields and both listeners, and it rejects a second call.
 */
package com.elvilin.xun.mvp.ui.activity.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityWorkOrderHandle_ViewBinding implements Unbinder {
  private ActivityWorkOrderHandle target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View viewRlAddVideo;

  private View viewBtnOperation;

  @UiThread
  public ActivityWorkOrderHandle_ViewBinding(ActivityWorkOrderHandle target) {
    // Uses the window's decor view as root, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWorkOrderHandle_ViewBinding(final ActivityWorkOrderHandle target, View source) {
    this.target = target;

    View view;
    target.mEtHandleMethod = Utils.findRequiredViewAsType(source, R.id.et_handle_method, "field 'mEtHandleMethod'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvNumPics = Utils.findRequiredViewAsType(source, R.id.tv_num_pics, "field 'mTvNumPics'", TextView.class);
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    target.mTvNumVideo = Utils.findRequiredViewAsType(source, R.id.tv_num_video, "field 'mTvNumVideo'", TextView.class);
    // Looked up once as a plain View because the same view feeds both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_add_video, "field 'mRlAddVideo' and method 'onViewClicked'");
    target.mRlAddVideo = Utils.castView(view, R.id.rl_add_video, "field 'mRlAddVideo'", RelativeLayout.class);
    viewRlAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked can tell the two sources apart by
        // getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    viewBtnOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNumberInputMethod = Utils.findRequiredViewAsType(source, R.id.tv_number_input_method, "field 'mTvNumberInputMethod'", TextView.class);
    target.mTvNumberInputNote = Utils.findRequiredViewAsType(source, R.id.tv_number_input_note, "field 'mTvNumberInputNote'", TextView.class);
    target.mRlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mRlBtn'", RelativeLayout.class);
    target.mIvVideoScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_video_screen_shot, "field 'mIvVideoScreenShot'", ImageView.class);
    // mVideoDel is declared as a plain View, so it is found without a type check.
    target.mVideoDel = Utils.findRequiredView(source, R.id.v_video_del, "field 'mVideoDel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWorkOrderHandle target = this.target;
    // target becomes null after the first unbind, so this guard makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtHandleMethod = null;
    target.mEtNote = null;
    target.mTvNumPics = null;
    target.mRcvPicture = null;
    target.mTvNumVideo = null;
    target.mRlAddVideo = null;
    target.mBtnOperation = null;
    target.mTvNumberInputMethod = null;
    target.mTvNumberInputNote = null;
    target.mRlBtn = null;
    target.mIvVideoScreenShot = null;
    target.mVideoDel = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    viewRlAddVideo.setOnClickListener(null);
    viewRlAddVideo = null;
    viewBtnOperation.setOnClickListener(null);
    viewBtnOperation = null;
  }
}
