/*
 * List adapter base that binds each row through data binding and reuses rows: getView inflates the
 * getItemViewId layout only for new rows, keeps the binding in the view tag, and on reuse reads it
 * back before passing position, item and binding to the subclass's bingdingView.
 */
package com.norvavan.base.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BindingAdapter
 */
public abstract class BaseBindingAdapter<T, K extends ViewDataBinding>
    extends BaseListAdapter<T> {

  public BaseBindingAdapter(Context context, List<T> list) {
    super(context, list);
  }

  /**
   * 子类实现数据的绑定
   */
  protected abstract void bingdingView(int position, T t, K k);

  /**
   * ItemView的布局的id
   *
   * @return layout_id
   */
  protected abstract int getItemViewId();

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A position past the end of mList yields a null item rather than an exception, so
    // bingdingView must accept null.
    T data = position < mList.size() ? mList.get(position) : null;
    K k;
    if (convertView == null) {
      k = DataBindingUtil.inflate(inflate, getItemViewId(), null, false);
      convertView = k.getRoot();
      convertView.setTag(k);
    } else {
      // The cast relies on every recycled convertView having been created above with its binding
      // stored as the tag.
      k = (K) convertView.getTag();
    }
    bingdingView(position, data, k);
    return convertView;
  }
}
