package com.norvavan.base.ui;

import android.databinding.ViewDataBinding;

/**
 * Older name of BaseBindingFragment, kept for the screens that extend it.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> {
}
