/*
 * Base fragment that inflates its view from a data-binding layout chosen by the subclass, keeps
 * the binding in mDataBinding, and runs the subclass's setup hooks once the view exists.
 */
package com.norvavan.base.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is the data-binding layout getContentLayout(). Each time the view is built,
 * initView, initListener and initData run in that order, with mDataBinding set.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    public T mDataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself, and the binding is rebuilt each time the view is recreated.
        mDataBinding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because this runs after onCreateView, mDataBinding already points to this view's
        // binding.
        initView();
        initListener();
        initData();
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected void initListener() {
    }

    protected void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
