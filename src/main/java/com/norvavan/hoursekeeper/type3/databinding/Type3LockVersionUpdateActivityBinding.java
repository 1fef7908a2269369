/*
 * Holds typed references to the version update screen's views and stores a
 * LockVersionUpdateActivity handler that no binding step reads. The constructor maps six id-listed
 * views plus the root into fields, and callers work with those fields directly. setHandler only
 * stores the handler, with no dirty bit and no rebind request, so executeBindings merely clears
 * the flag left by invalidateAll. Instances come from the static inflate or bind factories, which
 * require the root to carry this layout's tag.
 */
package com.norvavan.hoursekeeper.type3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavan.hoursekeeper.type3.R;

public class Type3LockVersionUpdateActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids take slots 1 to 6 after the root at slot 0, matching the 7-slot array in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imageView3, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.about_icon, 4);
    sViewsWithIds.put(R.id.version_text, 5);
    sViewsWithIds.put(R.id.check_version_text, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Set through setHandler, or setVariable with id 1; within this class only getHandler reads it.
   */
  private com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity mHandler;
  /**
   * Every bit is dirty until invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.ImageView aboutIcon;
  @NonNull
  public final android.widget.TextView checkVersionText;
  @NonNull
  public final android.widget.ImageView imageView3;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView toolbarTitle;
  @NonNull
  public final android.widget.TextView versionText;

  public Type3LockVersionUpdateActivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);

    final Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
    this.aboutIcon = (android.widget.ImageView) bindings[4];
    this.checkVersionText = (android.widget.TextView) bindings[6];
    this.imageView3 = (android.widget.ImageView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.toolbarTitle = (android.widget.TextView) bindings[3];
    this.versionText = (android.widget.TextView) bindings[5];
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit and the only bit ever set, since setHandler leaves the flags
      // alone.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the handler; any other id returns false. A non-null value of another type fails the
    // cast with ClassCastException.
    if (1 == variableId) {
      setHandler((com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity Handler) {
    // Only stores the handler; no dirty bit, notification or rebind follows, so hasPendingBindings
    // is unchanged.
    this.mHandler = Handler;
  }
  @Nullable
  public com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity getHandler() {
    return mHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flags under the lock is all the pass does; no view is refreshed.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static Type3LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

    // Casts the binding that DataBindingUtil.inflate returns for this layout.
    return (Type3LockVersionUpdateActivityBinding)DataBindingUtil
        .inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_lock_version_update_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Type3LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and runs the tag check in bind.
    return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_lock_version_update_activity, null, false), bindingComponent);
  }

  @NonNull
  public static Type3LockVersionUpdateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockVersionUpdateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only a root tagged with this layout's '_0' name; anything else, null included,
    // throws a RuntimeException with the tag in its message.
    if (!"layout/type3_lock_version_update_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Type3LockVersionUpdateActivityBinding(bindingComponent, view);
  }

}
