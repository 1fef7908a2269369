/*
 * Binds the temporary-password screen's layout to typed fields. These cover a toolbar with title
 * and skip text, a SwitchButton, a tip text, a layout, six text views num0 to num5, a count, and
 * two text views for getting and sharing. The static table gives each of the 16 IDs a slot from 1
 * to 16, and mapBindings fills a 17-slot array with the root at 0. The constructor then copies the
 * slots into the fields. No variables or expressions are bound, so executeBindings only clears the
 * dirty flag; the inflate and bind overloads all end in a tag-checked constructor call.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.kyleduo.switchbutton.SwitchButton;

public class Type4LockTempPassActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is left out because mapBindings
   * puts the root there; num_0 to num_5 take slots 8 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
            sViewsWithIds.put(R.id.imageView3, 2);
            sViewsWithIds.put(R.id.toolbar_title, 3);
            sViewsWithIds.put(R.id.toolbar_skip, 4);
            sViewsWithIds.put(R.id.temp_pwd_switch, 5);
            sViewsWithIds.put(R.id.tip_text, 6);
            sViewsWithIds.put(R.id.temp_layout, 7);
            sViewsWithIds.put(R.id.num_0, 8);
            sViewsWithIds.put(R.id.num_1, 9);
            sViewsWithIds.put(R.id.num_2, 10);
            sViewsWithIds.put(R.id.num_3, 11);
            sViewsWithIds.put(R.id.num_4, 12);
            sViewsWithIds.put(R.id.num_5, 13);
            sViewsWithIds.put(R.id.temp_count, 14);
            sViewsWithIds.put(R.id.get_temp_pwd_btn, 15);
            sViewsWithIds.put(R.id.get_temp_pwd_share, 16);
  }

  @NonNull
  public final TextView getTempPwdBtn;

  @NonNull
  public final TextView getTempPwdShare;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView tempCount;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final SwitchButton tempPwdSwitch;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSkip;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Holds -1L only until the constructor's invalidateAll stores 0x1, the single flag this binding
   * uses.
   */
  private long mDirtyFlags = -1L;

  public Type4LockTempPassActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // 17 slots are the root plus the 16 IDs. Adding an ID with index 17 or more would need this
    // size raised to match.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
      this.getTempPwdBtn = (TextView) bindings[15];
      this.getTempPwdShare = (TextView) bindings[16];
      this.imageView3 = (ImageView) bindings[2];
      this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared, because no other view in this layout has a bound value.
    this.mboundView0.setTag(null);
      this.num0 = (TextView) bindings[8];
      this.num1 = (TextView) bindings[9];
      this.num2 = (TextView) bindings[10];
      this.num3 = (TextView) bindings[11];
      this.num4 = (TextView) bindings[12];
      this.num5 = (TextView) bindings[13];
      this.tempCount = (TextView) bindings[14];
      this.tempLayout = (LinearLayout) bindings[7];
      // The cast requires the view with ID temp_pwd_switch to be a SwitchButton; any other class
      // fails here with ClassCastException.
      this.tempPwdSwitch = (SwitchButton) bindings[5];
      this.tipText = (TextView) bindings[6];
      this.toolbar = (Toolbar) bindings[1];
      this.toolbarSkip = (TextView) bindings[4];
      this.toolbarTitle = (TextView) bindings[3];
    setRootTag(root);
    // Leaves the binding dirty with a pass scheduled, so hasPendingBindings returns true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x1 is the only flag kept.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Shares the monitor with invalidateAll and executeBindings, so the read sees their last
    // completed write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      
    return true;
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
      // Zeroes the flags under the lock. With nothing bound there are no view updates, and this
      // only ends the pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static Type4LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout resource, so the cast depends on
    // that layout mapping to this class.
    return (Type4LockTempPassActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_lock_temp_pass_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static Type4LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then passes through bind so the tag is checked.
    return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_lock_temp_pass_activity, null, false), bindingComponent);
  }
  @NonNull
  public static Type4LockTempPassActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockTempPassActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or mismatched tag fails equals, which stops the 17-slot mapping from being applied to
    // a view from another layout.
    if (!"layout/type4_lock_temp_pass_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Type4LockTempPassActivityBinding(bindingComponent, view);
  }
}
