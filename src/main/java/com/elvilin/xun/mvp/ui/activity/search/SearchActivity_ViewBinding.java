/*
 * Binds SearchActivity's layout views into its fields, sends clicks on seven views to its
 * onViewClicked method, and reverses both in unbind(). The constructor looks up each id under a
 * source view, which is either the window's decor view or one the caller passes, and throws if a
 * required id is missing or has the wrong type. Every view that gets a click handler is also
 * stored in a private view field. Those fields and target are the only state the constructor
 * shares with unbind(), which must come after construction and may run only once.
 */
package com.elvilin.xun.mvp.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.widget.ViewNoData;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that is how a repeated
   * unbind() is detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the requested class. The quoted text names the field in that exception's message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    View view;
    // This view fills a field and also gets a click handler, so it is found once and then cast. It
    // is also kept in a view field so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_function_left, "field 'mIvFunctionLeft' and method 'onViewClicked'");
    target.mIvFunctionLeft = Utils.castView(view, R.id.iv_function_left, "field 'mIvFunctionLeft'", ImageView.class);
    viewIvFunctionLeft = view;
    // A DebouncingOnClickListener ignores a click that arrives before the reset from an earlier
    // click has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler passes the clicked view, so onViewClicked can tell the seven views apart
        // by id. It uses the final constructor parameter rather than this.target, which unbind()
        // clears; unbind() removes the listener instead.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction' and method 'onViewClicked'");
    target.mTvRightFunction = Utils.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    viewTvRightFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rl_header_root, "field 'mRlHeaderRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    // rcv_content fills mRecyclerViewResult, a list separate from recycler_view in mRecyclerView,
    // so the activity holds two RecyclerViews.
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mLlSelectBtn = Utils.findRequiredViewAsType(source, R.id.ll_select_btn, "field 'mLlSelectBtn'", LinearLayout.class);
    target.mLlSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_lable, "field 'mIvSelectLable' and method 'onViewClicked'");
    target.mIvSelectLable = Utils.castView(view, R.id.iv_select_lable, "field 'mIvSelectLable'", ImageView.class);
    viewIvSelectLable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDataNumber = Utils.findRequiredViewAsType(source, R.id.tv_data_number, "field 'mTvDataNumber'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mViewNoData'", ViewNoData.class);
    // tv_cancel, tv_close and tv_open get only a handler and no activity field. The view field
    // is the only reference kept to each of them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Each view field below holds a view that has a click listener, so unbind() can remove it. They
   * are non-null from the end of construction until unbind().
   */
  private View viewIvFunctionLeft;
  private View viewTvRightFunction;
  private View viewDelete;
  private View viewIvSelectLable;
  private View viewTvCancel;
  private View viewTvClose;
  private View viewTvOpen;

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second unbind() fails
    // at the check instead of nulling the fields again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fields the constructor set, so the activity keeps no reference to these
    // views after unbinding.
    target.mRecyclerView = null;
    target.mEtSearchContent = null;
    target.mIvFunctionLeft = null;
    target.mTvRightFunction = null;
    target.mRlHeaderRoot = null;
    target.mDelete = null;
    target.mLlHistory = null;
    target.mLlSearchResult = null;
    target.mRecyclerViewResult = null;
    target.mLlSelectBtn = null;
    target.mLlSwitch = null;
    target.mIvSelectLable = null;
    target.mTvDataNumber = null;
    target.mRefreshLayout = null;
    target.mViewNoData = null;

    // Removing each listener detaches the anonymous handler, which holds the activity, from its
    // view.
    viewIvFunctionLeft.setOnClickListener(null);
    viewIvFunctionLeft = null;
    viewTvRightFunction.setOnClickListener(null);
    viewTvRightFunction = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewIvSelectLable.setOnClickListener(null);
    viewIvSelectLable = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
