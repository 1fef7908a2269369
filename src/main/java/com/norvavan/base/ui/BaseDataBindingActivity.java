/*
 * Activity base that fixes the order of setup in onCreate: beforeLoadContent runs first, then the
 * binding layout is set as the content view, then initView, initListener and initData run in turn.
 */
package com.norvavan.base.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

public abstract class BaseDataBindingActivity<T extends ViewDataBinding> extends BaseActivity {

  public T mDataBinding;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    beforeLoadContent();
    // mDataBinding stays null until this line, so beforeLoadContent cannot use it, while initView
    // and the later hooks can.
    mDataBinding = DataBindingUtil.setContentView(this, getContentLayout());
    initView();
    initListener();
    initData();
  }

  protected abstract int getContentLayout();

  protected void beforeLoadContent() {
  }

  protected abstract void initView();

  protected void initListener() {
  }

  /**
   * 数据的处理
   */
  protected void initData() {
  }
}
