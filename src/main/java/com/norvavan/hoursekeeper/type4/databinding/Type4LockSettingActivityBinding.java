/*
 * Binds the lock settings screen's layout to typed view fields and routes clicks on four rows to a
 * SettingActivity handler. Views found by ID get slots 5 to 10 from the static table, while slots
 * 1 to 4 hold the layout's bound rows. setHandler stores the handler, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then points one reusable listener per row at that handler
 * and installs all four, or clears all four when the handler is null. invalidateAll uses bit 0x2,
 * so a full refresh also passes the 0x3 check.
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
import com.norvavan.hoursekeeper.type4.main.lock.SettingActivity;

public class Type4LockSettingActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * IDs start at index 5 because indices 0 to 4 go to the root and the four rows that receive
   * listeners, which have no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
            sViewsWithIds.put(R.id.imageView3, 6);
            sViewsWithIds.put(R.id.toolbar_title, 7);
            sViewsWithIds.put(R.id.pwd_change_layout, 8);
            sViewsWithIds.put(R.id.fast_fingerprint_layout, 9);
            sViewsWithIds.put(R.id.textView2, 10);
  }

  @NonNull
  public final LinearLayout fastFingerprintLayout;

  @NonNull
  public final LinearLayout gatewaySettingLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout lockInfoLayout;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView3;

  /**
   * These four listener fields are kept across passes, so a change of handler repoints the
   * existing objects instead of allocating new ones.
   */
  @Nullable
  private OnClickListenerImpl mHandlerOnPwdChangeAndroidViewViewOnClickListener;

  @Nullable
  private OnClickListenerImpl1 mHandlerOnGatewaySettingAndroidViewViewOnClickListener;

  @Nullable
  private OnClickListenerImpl2 mHandlerOnLockInfoAndroidViewViewOnClickListener;

  @Nullable
  private OnClickListenerImpl3 mHandlerOnFastFingerprintAndroidViewViewOnClickListener;

  @NonNull
  public final LinearLayout pwdChangeLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Nullable
  private SettingActivity mHandler;

  /**
   * Bit 0x1 means the handler changed and bit 0x2 means a full refresh. -1L sets every bit until
   * the constructor's invalidateAll stores 0x2.
   */
  private long mDirtyFlags = -1L;

  public Type4LockSettingActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // 11 slots: the root at 0, the bound rows at 1 to 4, and the ID views at 5 to 10.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
      this.fastFingerprintLayout = (LinearLayout) bindings[9];
      this.gatewaySettingLayout = (LinearLayout) bindings[2];
    // Only the root and the views that get listeners have their tags cleared. The ID-only views
    // keep theirs.
    this.gatewaySettingLayout.setTag(null);
      this.imageView3 = (ImageView) bindings[6];
      this.lockInfoLayout = (LinearLayout) bindings[4];
    this.lockInfoLayout.setTag(null);
      this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
      this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
      this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
      this.pwdChangeLayout = (LinearLayout) bindings[8];
      this.textView2 = (TextView) bindings[10];
      this.toolbar = (Toolbar) bindings[5];
      this.toolbarTitle = (TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites with 0x2 even if 0x1 was pending. The 0x3 mask in executeBindings still
        // matches, so the handler is reapplied either way.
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
    // ID 1 is the only variable. Any other ID returns false so the caller can tell the variable is
    // not part of this layout. A non-SettingActivity object passed for ID 1 throws
    // ClassCastException at the cast.
    boolean variableSet = true;
      // 1 is the id of the "handler" variable
      if (1 == variableId) {
        setHandler((SettingActivity) variable);
      }
        else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setHandler(@Nullable SettingActivity Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // ORs so that a pending full refresh survives. Right after construction the flags are 0x2,
      // and this call makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Uses property ID 1, the same ID setVariable uses for the handler, so observers of this
    // binding see the change before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public SettingActivity getHandler() {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the handler once into a local, so all four listeners target the same object even if
    // setHandler runs during this pass.
    SettingActivity handler = mHandler;
    OnClickListenerImpl handlerOnPwdChangeAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 handlerOnGatewaySettingAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 handlerOnLockInfoAndroidViewViewOnClickListener = null;
    OnClickListenerImpl3 handlerOnFastFingerprintAndroidViewViewOnClickListener = null;

    // With a null handler this block is skipped and the four locals stay null. The next block then
    // sets null listeners, which removes click handling from all four rows.
    if ((dirtyFlags & 0x3L) != 0 && handler != null) {
        // listeners are created once and rebound to the current handler
        if (mHandlerOnPwdChangeAndroidViewViewOnClickListener == null) {
            mHandlerOnPwdChangeAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // For a non-null handler, setValue returns the listener itself. The local therefore gets
        // the shared instance, now pointing at the current handler.
        handlerOnPwdChangeAndroidViewViewOnClickListener = mHandlerOnPwdChangeAndroidViewViewOnClickListener.setValue(handler);

        if (mHandlerOnGatewaySettingAndroidViewViewOnClickListener == null) {
            mHandlerOnGatewaySettingAndroidViewViewOnClickListener = new OnClickListenerImpl1();
        }
        handlerOnGatewaySettingAndroidViewViewOnClickListener = mHandlerOnGatewaySettingAndroidViewViewOnClickListener.setValue(handler);

        if (mHandlerOnLockInfoAndroidViewViewOnClickListener == null) {
            mHandlerOnLockInfoAndroidViewViewOnClickListener = new OnClickListenerImpl2();
        }
        handlerOnLockInfoAndroidViewViewOnClickListener = mHandlerOnLockInfoAndroidViewViewOnClickListener.setValue(handler);

        if (mHandlerOnFastFingerprintAndroidViewViewOnClickListener == null) {
            mHandlerOnFastFingerprintAndroidViewViewOnClickListener = new OnClickListenerImpl3();
        }
        handlerOnFastFingerprintAndroidViewViewOnClickListener = mHandlerOnFastFingerprintAndroidViewViewOnClickListener.setValue(handler);
    }
    // The private rows mboundView1 and mboundView3 carry the password-change and fast-fingerprint
    // actions. The two public layouts get gateway setting and lock info.
    if ((dirtyFlags & 0x3L) != 0) {
        this.gatewaySettingLayout.setOnClickListener(handlerOnGatewaySettingAndroidViewViewOnClickListener);
        this.lockInfoLayout.setOnClickListener(handlerOnLockInfoAndroidViewViewOnClickListener);
        this.mboundView1.setOnClickListener(handlerOnPwdChangeAndroidViewViewOnClickListener);
        this.mboundView3.setOnClickListener(handlerOnFastFingerprintAndroidViewViewOnClickListener);
    }
  }
  @NonNull
  public static Type4LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout resource, so the cast relies on that
    // layout mapping to this class.
    return (Type4LockSettingActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_lock_setting_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static Type4LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and then goes through bind, so the same tag check applies as for an
    // existing view.
    return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_lock_setting_activity, null, false), bindingComponent);
  }
  @NonNull
  public static Type4LockSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static Type4LockSettingActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or different tag means the view is from another layout, and the 11-slot mapping would
    // not fit it.
    if (!"layout/type4_lock_setting_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Type4LockSettingActivityBinding(bindingComponent, view);
  }
  /**
   * Each listener class holds one handler and forwards the click to one SettingActivity method.
   * setValue returns null for a null handler, so the caller installs no listener at all.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl3 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null whenever executeBindings installed this listener, because setValue is
      // only called there with a non-null handler.
      this.value.onFastFingerprint(arg0);
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl2 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLockInfo(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl1 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onGatewaySetting(arg0);
    }
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPwdChange(arg0); 
    }
  }
}
