/*
 * Binds the lock settings screen layout to a SettingActivity handler. The constructor maps the
 * layout's views into typed fields, and the handler variable wires four click rows to handler
 * methods. Setting the handler, directly or through setVariable, marks a dirty bit and requests a
 * rebind. executeBindings later takes the dirty bits under the object lock and, when the handler
 * changed or a full refresh was asked for, re-applies the click listeners on the four rows that
 * have no id. Listener objects are cached per row and re-pointed at the current handler rather
 * than recreated, and instances come from the static inflate or bind factories.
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

public class Type3LockSettingActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to their slots in the bindings array. Slots 0 to 4 hold the rows that carry no
    // id, so id-listed views run from slot 5 to 14, which fills the 15-slot array built in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.imageView3, 6);
    sViewsWithIds.put(R.id.toolbar_title, 7);
    sViewsWithIds.put(R.id.user_admin_layout, 8);
    sViewsWithIds.put(R.id.pwd_change_layout, 9);
    sViewsWithIds.put(R.id.fast_fingerprint_layout, 10);
    sViewsWithIds.put(R.id.lock_info_layout, 11);
    sViewsWithIds.put(R.id.textView2, 12);
    sViewsWithIds.put(R.id.ll_unbind, 13);
    sViewsWithIds.put(R.id.btn_unbind, 14);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Rows 1 to 4 are the click targets that executeBindings wires to the handler; row 0 is the
   * root.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;

  /**
   * Current handler, null until setHandler runs. A null handler leaves all four rows without click
   * listeners after the next binding pass.
   */
  private com.norvavan.hoursekeeper.type3.main.lock.SettingActivity mHandler;
  /**
   * Per-row listener caches, created on the first pass with a non-null handler and then reused,
   * each re-pointed at the latest handler through setValue.
   */
  private com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding.OnClickListenerImpl mHandlerOnPwdChangeAndroidViewViewOnClickListener;
  private com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding.OnClickListenerImpl1 mHandlerOnLockInfoAndroidViewViewOnClickListener;
  private com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding.OnClickListenerImpl2 mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
  private com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding.OnClickListenerImpl3 mHandlerOnFastFingerprintAndroidViewViewOnClickListener;

  /**
   * Dirty bits: 0x1 means the handler changed and 0x2 means a full refresh was requested. Starting
   * at -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.TextView btnUnbind;
  @NonNull
  public final android.widget.LinearLayout fastFingerprintLayout;
  @NonNull
  public final android.widget.ImageView imageView3;
  @NonNull
  public final android.widget.LinearLayout llUnbind;
  @NonNull
  public final android.widget.LinearLayout lockInfoLayout;
  @NonNull
  public final android.widget.LinearLayout pwdChangeLayout;
  @NonNull
  public final android.widget.TextView textView2;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView toolbarTitle;
  @NonNull
  public final android.widget.LinearLayout userAdminLayout;

  public Type3LockSettingActivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);

    // Walks the view tree once and fills a 15-slot array: the rows at 0 to 4, and the id-listed
    // views at the slots given in sViewsWithIds.
    final Object[] bindings = mapBindings(component, root, 15, sIncludes, sViewsWithIds);
    this.btnUnbind = (android.widget.TextView) bindings[14];
    this.fastFingerprintLayout = (android.widget.LinearLayout) bindings[10];
    this.imageView3 = (android.widget.ImageView) bindings[6];
    this.llUnbind = (android.widget.LinearLayout) bindings[13];
    this.lockInfoLayout = (android.widget.LinearLayout) bindings[11];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag each row was located by, leaving the row's plain tag empty.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.pwdChangeLayout = (android.widget.LinearLayout) bindings[9];
    this.textView2 = (android.widget.TextView) bindings[12];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
    this.toolbarTitle = (android.widget.TextView) bindings[7];
    this.userAdminLayout = (android.widget.LinearLayout) bindings[8];
    // Records this binding on the root, then schedules the first pass, which runs with flag 0x2
    // and applies whatever handler is set by then (null if none).
    setRootTag(root);
    invalidateAll();

  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so a pending handler bit is dropped; 0x2 alone already passes
      // the 0x3 mask in executeBindings, so nothing is lost.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, handler or full refresh, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the handler; any other id returns false and stores nothing. A non-null
    // value that is not a SettingActivity fails the cast with ClassCastException.
    if (1 == variableId) {
      setHandler((com.norvavan.hoursekeeper.type3.main.lock.SettingActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable com.norvavan.hoursekeeper.type3.main.lock.SettingActivity Handler) {
    // The field is written outside the lock; only the dirty-bit update is synchronized.
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0x1 marks the handler as changed. notifyPropertyChanged then reports variable id 1,
      // and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public com.norvavan.hoursekeeper.type3.main.lock.SettingActivity getHandler() {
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
    // Snapshots and clears the flags under the lock, so a setHandler arriving during the pass sets
    // fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the handler once, so all four listeners are pointed at the same instance even if
    // setHandler runs meanwhile.
    com.norvavan.hoursekeeper.type3.main.lock.SettingActivity handler = mHandler;
    OnClickListenerImpl handlerOnPwdChangeAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 handlerOnLockInfoAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 handlerOnUserAdminClickAndroidViewViewOnClickListener = null;
    OnClickListenerImpl3 handlerOnFastFingerprintAndroidViewViewOnClickListener = null;

    // Mask 0x3 matches either the handler bit or the full-refresh bit. For example, right after
    // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listeners are set up.
    if ((dirtyFlags & 0x3L) != 0) {



			// With a null handler the locals stay null, so the block below removes the listeners
			// from all four rows; the cached listener objects are kept for later reuse.
			if(handler != null) {
        // Creates the cached listener on first use, points it at the handler, and gets the
        // listener itself back, because setValue returns null only for a null value.
        handlerOnPwdChangeAndroidViewViewOnClickListener = ((mHandlerOnPwdChangeAndroidViewViewOnClickListener == null) ? (mHandlerOnPwdChangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnPwdChangeAndroidViewViewOnClickListener).setValue(handler);
        handlerOnLockInfoAndroidViewViewOnClickListener = ((mHandlerOnLockInfoAndroidViewViewOnClickListener == null) ? (mHandlerOnLockInfoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnLockInfoAndroidViewViewOnClickListener).setValue(handler);
        handlerOnUserAdminClickAndroidViewViewOnClickListener = ((mHandlerOnUserAdminClickAndroidViewViewOnClickListener == null) ? (mHandlerOnUserAdminClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnUserAdminClickAndroidViewViewOnClickListener).setValue(handler);
        handlerOnFastFingerprintAndroidViewViewOnClickListener = ((mHandlerOnFastFingerprintAndroidViewViewOnClickListener == null) ? (mHandlerOnFastFingerprintAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerOnFastFingerprintAndroidViewViewOnClickListener).setValue(handler);
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Row-to-action mapping: row 1 user admin, row 2 password change, row 3 fast
            // fingerprint, row 4 lock info.
            this.mboundView1.setOnClickListener(handlerOnUserAdminClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnPwdChangeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerOnFastFingerprintAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerOnLockInfoAndroidViewViewOnClickListener);
    }
  }
	// Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that receives the click; the same listener instance keeps being reused across
         * handler changes.
         */
        private com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value;
        /**
         * Returns this only when a handler is given, so the result can go straight to
         * setOnClickListener, with null removing the listener.
         */
        public OnClickListenerImpl setValue(com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
           // Passes the clicked view to the handler. value is non-null here, because a listener
           // reaches a view only through a non-null setValue.
           this.value.onPwdChange(arg0) ;
        }
    }
    /**
     * This class and the two below follow the same pattern as the password listener, each
     * forwarding the click to a different handler method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value;
        public OnClickListenerImpl1 setValue(com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
           this.value.onLockInfo(arg0) ;
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value;
        public OnClickListenerImpl2 setValue(com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
           this.value.onUserAdminClick(arg0) ;
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value;
        public OnClickListenerImpl3 setValue(com.norvavan.hoursekeeper.type3.main.lock.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
           this.value.onFastFingerprint(arg0) ;
        }
    }
  @NonNull
  public static Type3LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. DataBindingUtil.inflate returns the binding for the inflated
    // layout, which is cast to this type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

    return (Type3LockSettingActivityBinding)DataBindingUtil
        .inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_lock_setting_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Type3LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then goes through bind so that the layout
    // tag check applies.
    return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_lock_setting_activity, null, false), bindingComponent);
  }

  @NonNull
  public static Type3LockSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Type3LockSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root's tag must name this layout's '_0' variant. Any other tag, including null, throws a
    // RuntimeException that carries the tag in its message.
    if (!"layout/type3_lock_setting_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Type3LockSettingActivityBinding(bindingComponent, view);
  }

}
