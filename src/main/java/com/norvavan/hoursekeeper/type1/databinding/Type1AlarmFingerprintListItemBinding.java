/*
 * Gives typed access to the views of one row in an alarm fingerprint list; the layout binds no
 * data. A static table assigns slots 1–4 to the row's child views, and slot 0 is the row root. The
 * constructor maps a five-slot array, casts each slot into a field, keeps the root in a private
 * field, stores this binding on the root view and requests a first rebind. The public entry points
 * are the inflate and bind overloads, and the tag check in bind(View, DataBindingComponent) guards
 * the direct path.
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

public class Type1AlarmFingerprintListItemBinding extends ViewDataBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Slot 0 is left out on purpose: mapBindings puts the root there, which is why the
		// constructor asks for 5 slots, not 4.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.list_item, 1);
		sViewsWithIds.put(R.id.user_head_pic, 2);
		sViewsWithIds.put(R.id.user_name, 3);
		sViewsWithIds.put(R.id.finger_name, 4);
	}
	// views
	@NonNull
	public final android.widget.TextView fingerName;
	@NonNull
	public final android.widget.LinearLayout listItem;
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@NonNull
	public final android.widget.ImageView userHeadPic;
	@NonNull
	public final android.widget.TextView userName;
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Narrows the all-ones starting value down to 0x1; any nonzero value reads as pending
			// in hasPendingBindings.
			mDirtyFlags = 0x1L;    
		}
		// Schedules the rebind pass; executeBindings is where the flag goes back to zero.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id is accepted and ignored, so this always reports success.
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the super constructor gets 0), so this never
		// requests a rebind.
		return false;
	}
	
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			long dirtyFlags = mDirtyFlags;
			// The only effect of a rebind is to reset the flags; no view content is set here.
			mDirtyFlags = 0x0;
		}
	}
	
	public Type1AlarmFingerprintListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
		super(bindingComponent, rootView, 0);
		// Example: R.id.finger_name was given slot 4 and is read back below as a TextView; a
		// different type in the layout would throw ClassCastException.
		final Object[] bindings = mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds);
		this.fingerName = (android.widget.TextView) bindings[4];
		this.listItem = (android.widget.LinearLayout) bindings[1];
		// The root is held privately as mboundView0 and its plain tag is cleared so the layout
		// marker does not stay on the view.
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.userHeadPic = (android.widget.ImageView) bindings[2];
		this.userName = (android.widget.TextView) bindings[3];
		// Stores this binding on the root so it can be found from the view later.
		setRootTag(rootView);
		invalidateAll();
	}
	
	@NonNull
	public static Type1AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// Like the other classes, the layout id comes from com.norvavan.hoursekeeper.R, while the
		// view ids in the static table come from the imported type1 R.
		return android.databinding.DataBindingUtil.<Type1AlarmFingerprintListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_list_item, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static Type1AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// The row view is built with no parent and not attached; the caller has to add it to a
		// container itself.
		return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_list_item, null, false), bindingComponent);
	}
	@NonNull
	public static Type1AlarmFingerprintListItemBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmFingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A null tag also fails this equals check and throws the RuntimeException, which prints
		// the actual tag.
		if (!"layout/type1_alarm_fingerprint_list_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new Type1AlarmFingerprintListItemBinding(bindingComponent, view);
	}
}
