/*
 * Binds an ActivityAddDevice's form views to its fields and sends clicks from nine views to its
 * one onViewClicked method. The constructor finds each view by resource id under a source view,
 * which by default is the activity window's decor view. It stores typed references on the target
 * and keeps its own references to the clickable views. unbind undoes this once: it nulls the
 * target's fields, removes every click listener and drops the stored views. So unbind must come
 * after binding and may run only once for each binding.
 */
package com.elvilin.xun.mvp.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityAddDevice_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null at the start of unbind, so null here means the
   * bindings are already cleared.
   */
  private ActivityAddDevice target;

  /**
   * These fields keep each clickable view so unbind can remove its listener. Three of these views
   * (ll_location and the two zoom buttons) have no field on the target, so these fields are the
   * only way to reach them.
   */
  private View viewEtDeviceType;
  private View viewRlCameraInfo;
  private View viewEtCity;
  private View viewEtResponsiblePerson;
  private View viewEtResponsiblePersonTel;
  private View viewBtnOperation;
  private View viewLlLocation;
  private View viewBtnZoomIncrease;
  private View viewBtnZoomReduce;

  @UiThread
  public ActivityAddDevice_ViewBinding(ActivityAddDevice target) {
    // The decor view is the root, so any id in the activity's window can be found. The activity
    // must already have its content view set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddDevice_ViewBinding(final ActivityAddDevice target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is missing or the view has the wrong type. A layout without any of these ids therefore
    // fails here, at bind time, not later with a null field.
    target.mEtDeviceNum = Utils.findRequiredViewAsType(source, R.id.et_device_num, "field 'mEtDeviceNum'", EditText.class);
    // The view is first looked up without a type, so that the same View can be cast into the field
    // and also hold the listener.
    view = Utils.findRequiredView(source, R.id.et_device_type, "field 'mEtDeviceType' and method 'onViewClicked'");
    // The field is typed as TextView even though the id starts with et_. castView only checks that
    // the view is a TextView, and an EditText also passes that check.
    target.mEtDeviceType = Utils.castView(view, R.id.et_device_type, "field 'mEtDeviceType'", TextView.class);
    viewEtDeviceType = view;
    // ButterKnife's DebouncingOnClickListener calls doClick from onClick and ignores further
    // clicks until it re-enables itself after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this same handler and passes the clicked view, so the handler has
        // to branch on that view to know which control was used.
        target.onViewClicked(p0);
      }
    });
    target.mEtDeviceVersion = Utils.findRequiredViewAsType(source, R.id.et_device_version, "field 'mEtDeviceVersion'", EditText.class);
    target.mEtIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'mEtIpAddress'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtBuildingName = Utils.findRequiredViewAsType(source, R.id.et_building_name, "field 'mEtBuildingName'", EditText.class);
    target.mEtInstallPlace = Utils.findRequiredViewAsType(source, R.id.et_install_place, "field 'mEtInstallPlace'", EditText.class);
    target.mTvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'mTvFix'", TextView.class);
    target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
    target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    target.mRgFix = Utils.findRequiredViewAsType(source, R.id.rg_fix, "field 'mRgFix'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_camera_info, "field 'mRlCameraInfo' and method 'onViewClicked'");
    target.mRlCameraInfo = Utils.castView(view, R.id.rl_camera_info, "field 'mRlCameraInfo'", RelativeLayout.class);
    viewRlCameraInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_picture, "field 'mRcvPicture'", RecyclerView.class);
    // The layout id is et_city but the field is mTvCity. When changing the layout, search for
    // R.id.et_city, not the field name.
    view = Utils.findRequiredView(source, R.id.et_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.et_city, "field 'mTvCity'", TextView.class);
    viewEtCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvNumberInputNote = Utils.findRequiredViewAsType(source, R.id.tv_number_input_note, "field 'mTvNumberInputNote'", TextView.class);
    target.mTvInstallPos = Utils.findRequiredViewAsType(source, R.id.tv_install_pos, "field 'mTvInstallPos'", TextView.class);
    // Bound as a clickable TextView, like the city field, rather than as a plain EditText.
    view = Utils.findRequiredView(source, R.id.et_responsible_person, "field 'mEtResponsiblePerson' and method 'onViewClicked'");
    target.mEtResponsiblePerson = Utils.castView(view, R.id.et_responsible_person, "field 'mEtResponsiblePerson'", TextView.class);
    viewEtResponsiblePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_responsible_person_tel, "field 'mEtResponsiblePersonTel' and method 'onViewClicked'");
    target.mEtResponsiblePersonTel = Utils.castView(view, R.id.et_responsible_person_tel, "field 'mEtResponsiblePersonTel'", TextView.class);
    viewEtResponsiblePersonTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPropertyCompany = Utils.findRequiredViewAsType(source, R.id.et_property_company, "field 'mEtPropertyCompany'", EditText.class);
    target.mEtPropertyLinkman = Utils.findRequiredViewAsType(source, R.id.et_property_linkman, "field 'mEtPropertyLinkman'", EditText.class);
    target.mEtPropertyTel = Utils.findRequiredViewAsType(source, R.id.et_property_tel, "field 'mEtPropertyTel'", EditText.class);
    // The form's main button. Like every other click here, it reaches the target only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    viewBtnOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept on the target, so code in the activity can scroll the form.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mEtOwnerDep = Utils.findRequiredViewAsType(source, R.id.et_owner_dep, "field 'mEtOwnerDep'", EditText.class);
    target.mEtOwner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'mEtOwner'", EditText.class);
    target.mEtOwnerTel = Utils.findRequiredViewAsType(source, R.id.et_owner_tel, "field 'mEtOwnerTel'", EditText.class);
    target.mTvNumPics = Utils.findRequiredViewAsType(source, R.id.tv_num_pics, "field 'mTvNumPics'", TextView.class);
    // This view has no field on the target; it is bound only for its click. Its listener is
    // removed through viewLlLocation.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both zoom buttons are bound for their clicks only and have no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_zoom_increase, "method 'onViewClicked'");
    viewBtnZoomIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_reduce, "method 'onViewClicked'");
    viewBtnZoomReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the check, the clearing and the field writes below all use one reference.
    ActivityAddDevice target = this.target;
    // A second call to unbind throws here instead of failing with a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step throws, a repeated call still
    // trips the check above.
    this.target = null;

    // Nulling these fields lets the views be released. Any activity code that runs after unbind
    // and uses these fields will get null.
    target.mEtDeviceNum = null;
    target.mEtDeviceType = null;
    target.mEtDeviceVersion = null;
    target.mEtIpAddress = null;
    target.mEtTel = null;
    target.mEtBuildingName = null;
    target.mEtInstallPlace = null;
    target.mTvFix = null;
    target.mRbYes = null;
    target.mRbNo = null;
    target.mRgFix = null;
    target.mRlCameraInfo = null;
    target.mRcvPicture = null;
    target.mTvCity = null;
    target.mEtNote = null;
    target.mTvNumberInputNote = null;
    target.mTvInstallPos = null;
    target.mEtResponsiblePerson = null;
    target.mEtResponsiblePersonTel = null;
    target.mEtPropertyCompany = null;
    target.mEtPropertyLinkman = null;
    target.mEtPropertyTel = null;
    target.mBtnOperation = null;
    target.mScrollView = null;
    target.mEtOwnerDep = null;
    target.mEtOwner = null;
    target.mEtOwnerTel = null;
    target.mTvNumPics = null;

    // Each anonymous listener holds the target, so a view would keep the activity reachable until
    // its listener is removed. Each listener is removed first and then the stored reference is
    // dropped.
    viewEtDeviceType.setOnClickListener(null);
    viewEtDeviceType = null;
    viewRlCameraInfo.setOnClickListener(null);
    viewRlCameraInfo = null;
    viewEtCity.setOnClickListener(null);
    viewEtCity = null;
    viewEtResponsiblePerson.setOnClickListener(null);
    viewEtResponsiblePerson = null;
    viewEtResponsiblePersonTel.setOnClickListener(null);
    viewEtResponsiblePersonTel = null;
    viewBtnOperation.setOnClickListener(null);
    viewBtnOperation = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewBtnZoomIncrease.setOnClickListener(null);
    viewBtnZoomIncrease = null;
    // Last of the nine stored clickable views. Any new click binding added to the constructor
    // needs a matching pair of lines here.
    viewBtnZoomReduce.setOnClickListener(null);
    viewBtnZoomReduce = null;
  }
}
