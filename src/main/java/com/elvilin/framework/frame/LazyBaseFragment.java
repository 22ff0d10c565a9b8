package com.elvilin.framework.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager page that loads its data only when it is first shown: initData runs once per view,
 * when the view exists and the page is visible.
 */
public abstract class LazyBaseFragment extends BaseFragment {

    protected Context mcontext;

    private boolean mViewCreated;
    private boolean mDataLoaded;

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mViewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void loadIfShown() {
        if (mViewCreated && getUserVisibleHint() && !mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }
}
