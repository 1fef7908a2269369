/*
 * Gives typed access to the views of the alarm fingerprint screen; the layout has no data
 * variables or expressions. The static table gives each view id a slot number. The constructor has
 * mapBindings fill a six-slot array from the inflated tree, casts each slot into a field, tags the
 * root with this binding and schedules a first rebind. Every inflate and bind overload ends either
 * in DataBindingUtil or in bind(View, DataBindingComponent), which rejects a view whose tag does
 * not name this layout. The only mutable state is mDirtyFlags, which the methods read and write
 * only under the instance lock.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavan.hoursekeeper.type1.R;

public class Type1AlarmFingerprintActivityBinding extends ViewDataBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Slot numbers start at 1 because slot 0 of the mapped array holds the root view; the
		// highest slot here is 5, so the constructor asks for 6 slots.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.imageView3, 2);
		sViewsWithIds.put(R.id.toolbar_title, 3);
		sViewsWithIds.put(R.id.button, 4);
		sViewsWithIds.put(R.id.alarm_print_listview, 5);
	}
	// views
	@NonNull
	public final com.baoyz.swipemenulistview.SwipeMenuListView alarmPrintListview;
	@NonNull
	public final android.widget.ImageView button;
	@NonNull
	public final android.widget.ImageView imageView3;
	@NonNull
	public final android.support.v7.widget.Toolbar toolbar;
	@NonNull
	public final android.widget.TextView toolbarTitle;
	@NonNull
	public final android.widget.RelativeLayout userAdminActivity;
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	
	@Override
	public void invalidateAll() {
		// The field starts with every bit set, so a new binding reports pending work before this
		// runs; here it is narrowed to bit 0x1, the only bit these methods test.
		synchronized(this) {
			mDirtyFlags = 0x1L;    
		}
		// This only schedules executeBindings rather than running it now; the flag set above stays
		// up until that pass clears it.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until the first executeBindings, and again after each
			// invalidateAll.
			return mDirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns true for any id and object and stores nothing, so a variable set through the
		// generic API never changes what is shown.
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false for every change, in line with the 0 observable fields passed to the super
		// constructor, so no field change asks for a rebind.
		return false;
	}
	
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing under the lock turns hasPendingBindings false; no view is written in this
			// pass.
			long dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0x0;
		}
	}
	
	public Type1AlarmFingerprintActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
		super(bindingComponent, rootView, 0);
		// The array is indexed by slot, e.g. R.id.button was given slot 4 and is cast to ImageView
		// below; if the view in the layout has a different type, the cast throws
		// ClassCastException.
		final Object[] bindings = mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds);
		this.alarmPrintListview = (com.baoyz.swipemenulistview.SwipeMenuListView) bindings[5];
		this.button = (android.widget.ImageView) bindings[4];
		this.imageView3 = (android.widget.ImageView) bindings[2];
		this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
		this.toolbarTitle = (android.widget.TextView) bindings[3];
		this.userAdminActivity = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's plain tag, then setRootTag records this binding on the root view so it
		// can be looked up later.
		this.userAdminActivity.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}
	
	@NonNull
	public static Type1AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// The layout id comes from com.norvavan.hoursekeeper.R, not the imported type1 R used for the
		// view ids.
		return android.databinding.DataBindingUtil.<Type1AlarmFingerprintActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_activity, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static Type1AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, then goes through bind, so the layout tag
		// check applies here as well.
		return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_activity, null, false), bindingComponent);
	}
	@NonNull
	public static Type1AlarmFingerprintActivityBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The tag must equal this exact layout marker; a view inflated from another layout, or one
		// with a null tag, fails here before any cast is tried.
		if (!"layout/type1_alarm_fingerprint_activity_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new Type1AlarmFingerprintActivityBinding(bindingComponent, view);
	}
}
