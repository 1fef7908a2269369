/*
 * Holds typed references to the views of the temporary password screen and binds no variables, so
 * nothing flows from this binding into the views. The constructor maps 20 id-listed views plus the
 * root into fields, and callers read and configure those fields directly. Dirty-bit bookkeeping
 * still runs: invalidateAll sets a bit and executeBindings clears it, but the pass changes nothing
 * on screen. Instances come from the static inflate or bind factories, which reject a root whose
 * tag does not name this layout.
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

public class Type3LockTempPassActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 1 to 20, and slot 0 is the root, giving the 21-slot array built in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imageView3, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.toolbar_skip, 4);
    sViewsWithIds.put(R.id.temp_pwd_switch, 5);
    sViewsWithIds.put(R.id.tip_text, 6);
    sViewsWithIds.put(R.id.temp_layout, 7);
    sViewsWithIds.put(R.id.ll_temp_pass, 8);
    // The six digit views num_0 to num_5 take consecutive slots 9 to 14.
    sViewsWithIds.put(R.id.num_0, 9);
    sViewsWithIds.put(R.id.num_1, 10);
    sViewsWithIds.put(R.id.num_2, 11);
    sViewsWithIds.put(R.id.num_3, 12);
    sViewsWithIds.put(R.id.num_4, 13);
    sViewsWithIds.put(R.id.num_5, 14);
    sViewsWithIds.put(R.id.ll_time, 15);
    sViewsWithIds.put(R.id.tv_age_setting, 16);
    sViewsWithIds.put(R.id.ll_age_time, 17);
    sViewsWithIds.put(R.id.tv_aging, 18);
    sViewsWithIds.put(R.id.get_temp_pwd_btn, 19);
    sViewsWithIds.put(R.id.get_temp_pwd_share, 20);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1, the only bit
   * this binding uses.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.TextView getTempPwdBtn;
  @NonNull
  public final android.widget.TextView getTempPwdShare;
  @NonNull
  public final android.widget.ImageView imageView3;
  @NonNull
  public final android.widget.LinearLayout llAgeTime;
  @NonNull
  public final android.widget.LinearLayout llTempPass;
  @NonNull
  public final android.widget.LinearLayout llTime;
  @NonNull
  public final android.widget.TextView num0;
  @NonNull
  public final android.widget.TextView num1;
  @NonNull
  public final android.widget.TextView num2;
  @NonNull
  public final android.widget.TextView num3;
  @NonNull
  public final android.widget.TextView num4;
  @NonNull
  public final android.widget.TextView num5;
  @NonNull
  public final android.widget.LinearLayout tempLayout;
  @NonNull
  public final com.kyleduo.switchbutton.SwitchButton tempPwdSwitch;
  @NonNull
  public final android.widget.TextView tipText;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView toolbarSkip;
  @NonNull
  public final android.widget.TextView toolbarTitle;
  @NonNull
  public final android.widget.TextView tvAgeSetting;
  @NonNull
  public final android.widget.TextView tvAging;

  public Type3LockTempPassActivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);

    // Fills a 21-slot array with the root at 0 and each id-listed view at its slot from
    // sViewsWithIds.
    final Object[] bindings = mapBindings(component, root, 21, sIncludes, sViewsWithIds);
    this.getTempPwdBtn = (android.widget.TextView) bindings[19];
    this.getTempPwdShare = (android.widget.TextView) bindings[20];
    this.imageView3 = (android.widget.ImageView) bindings[2];
    this.llAgeTime = (android.widget.LinearLayout) bindings[17];
    this.llTempPass = (android.widget.LinearLayout) bindings[8];
    this.llTime = (android.widget.LinearLayout) bindings[15];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root was located by; setRootTag below then records this binding on the
    // root.
    this.mboundView0.setTag(null);
    this.num0 = (android.widget.TextView) bindings[9];
    this.num1 = (android.widget.TextView) bindings[10];
    this.num2 = (android.widget.TextView) bindings[11];
    this.num3 = (android.widget.TextView) bindings[12];
    this.num4 = (android.widget.TextView) bindings[13];
    this.num5 = (android.widget.TextView) bindings[14];
    this.tempLayout = (android.widget.LinearLayout) bindings[7];
    this.tempPwdSwitch = (com.kyleduo.switchbutton.SwitchButton) bindings[5];
    this.tipText = (android.widget.TextView) bindings[6];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.toolbarSkip = (android.widget.TextView) bindings[4];
    this.toolbarTitle = (android.widget.TextView) bindings[3];
    this.tvAgeSetting = (android.widget.TextView) bindings[16];
    this.tvAging = (android.widget.TextView) bindings[18];
    // Schedules one pass; since executeBindings only resets the flags, its effect is that
    // hasPendingBindings reports false afterwards.
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit here and stands for a full refresh.
      mDirtyFlags = 0x1L;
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
    // Returns true for every variable id; the value is neither cast nor stored.
    boolean variableSet = true;
      return variableSet;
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
      // Taking and clearing the flags under the lock is the whole pass; no view is updated.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static Type3LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and casts the binding that DataBindingUtil.inflate returns for
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

    return (Type3LockTempPassActivityBinding)DataBindingUtil
        .inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_lock_temp_pass_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Type3LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and goes through bind for the tag check.
    return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_lock_temp_pass_activity, null, false), bindingComponent);
  }

  @NonNull
  public static Type3LockTempPassActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockTempPassActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout's '_0' name is accepted. Any other tag, null included,
    // throws a RuntimeException carrying the tag in its message.
    if (!"layout/type3_lock_temp_pass_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Type3LockTempPassActivityBinding(bindingComponent, view);
  }

}
