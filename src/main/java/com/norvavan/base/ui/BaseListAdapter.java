package com.norvavan.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a caller-owned list: subclasses read mList, mContext and inflate, and build
 * the rows in getView. Changes to the list show after notifyDataSetChanged().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

  protected Context mContext;
  protected List<T> mList;
  protected LayoutInflater inflate;

  public BaseListAdapter(Context context, List<T> list) {
    this.mContext = context;
    this.mList = list;
    this.inflate = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    return mList.size();
  }

  @Override public T getItem(int position) {
    return mList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }
}
