/*
 * Connects ActivityAddUser to its layout. The constructor looks up the phone EditText into the
 * activity's field and attaches debouncing click listeners to four views that forward to
 * onBackClicked or onViewClicked. Each clickable view is kept in a field so unbind can detach its
 * listener and drop the reference.
 */
package com.elvilin.xun.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilin.xun.R;

public class ActivityAddUser_ViewBinding implements Unbinder {
    private ActivityAddUser target;

    private View viewIvTitleBack;
    private View viewTvAddContact;
    private View viewTvAddBtn;
    private View viewLlAddFromWx;

    @UiThread
    public ActivityAddUser_ViewBinding(ActivityAddUser target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAddUser_ViewBinding(final ActivityAddUser target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the error ButterKnife raises when a
        // required id is missing from the layout.
        target.etPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'etPhoneInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClicked'");
        viewIvTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_contact, "method 'onViewClicked'");
        viewTvAddContact = view;
        // All three action views share onViewClicked, which tells them apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_btn, "method 'onViewClicked'");
        viewTvAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_from_Wx, "method 'onViewClicked'");
        viewLlAddFromWx = view;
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
        ActivityAddUser target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's own field is cleared too, so after unbind etPhoneInput reads as null.
        target.etPhoneInput = null;

        viewIvTitleBack.setOnClickListener(null);
        viewIvTitleBack = null;
        viewTvAddContact.setOnClickListener(null);
        viewTvAddContact = null;
        viewTvAddBtn.setOnClickListener(null);
        viewTvAddBtn = null;
        viewLlAddFromWx.setOnClickListener(null);
        viewLlAddFromWx = null;
    }
}
