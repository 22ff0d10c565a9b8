/*
 * Binds MyTrackActivity's views, including an AMap MapView, into its fields, sends clicks on six
 * views to its onViewClicked method, and undoes both in unbind(). The constructor searches a
 * source view, the window's decor view by default, and throws if a required id is absent or has
 * the wrong type. The private view fields and target link the constructor to unbind(), which must
 * come after construction and may run only once.
 */
package com.elvilin.xun.mvp.ui.activity.tarck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elvilin.xun.R;

public class MyTrackActivity_ViewBinding implements Unbinder {
  private MyTrackActivity target;

  @UiThread
  public MyTrackActivity_ViewBinding(MyTrackActivity target) {
    // Needs the content view already set, because every lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrackActivity_ViewBinding(final MyTrackActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    // end_time and start_time share one onViewClicked handler. It receives the clicked view, so it
    // can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTopSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_top_select_time, "field 'llTopSelectTime'", LinearLayout.class);
    // recyclerView is only stored in its field and gets no click listener, so it has no view field
    // of its own.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // go_track, iv_plus and iv_minus get only handlers. Their view fields are the only
    // references kept, for unbind().
    view = Utils.findRequiredView(source, R.id.go_track, "method 'onViewClicked'");
    viewGoTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    viewIvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Each of these is set in the constructor for a clickable view and read only by unbind() to
   * remove its listener.
   */
  private View viewEndTime;
  private View viewStartTime;
  private View viewIvTitleBack;
  private View viewGoTrack;
  private View viewIvPlus;
  private View viewIvMinus;

  @Override
  @CallSuper
  public void unbind() {
    MyTrackActivity target = this.target;
    // A second unbind() throws here, because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seven fields the constructor filled, including mapView.
    target.mapView = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llTopSelectTime = null;
    target.recyclerView = null;

    // The listeners are still reachable after the activity's fields are cleared, because these
    // private fields keep their own references to the views.
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewGoTrack.setOnClickListener(null);
    viewGoTrack = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
  }
}
