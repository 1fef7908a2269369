/*
 * Gives typed access to the views of the alarm settings screen, including two SwitchButton toggles
 * and several clickable rows; no data is bound. The static table assigns slots 1–9 to view ids,
 * and slot 0 is the root. The constructor maps a ten-slot array, casts each slot into its field,
 * stores this binding on the root and requests a first rebind. Inflation goes either through
 * DataBindingUtil or through a plain inflate followed by bind(View, DataBindingComponent), which
 * checks the layout tag first. mDirtyFlags is the only mutable state, and the methods touch it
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

public class Type1AlarmSettingActivityBinding extends ViewDataBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// The largest slot is 9, so with slot 0 kept for the root the constructor requests 10
		// slots; adding a view id means raising that count and adding a matching cast.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.imageView3, 2);
		sViewsWithIds.put(R.id.toolbar_title, 3);
		sViewsWithIds.put(R.id.open_alarm_setting, 4);
		sViewsWithIds.put(R.id.change_alert_password, 5);
		sViewsWithIds.put(R.id.textView, 6);
		sViewsWithIds.put(R.id.alarm_correlation_person, 7);
		sViewsWithIds.put(R.id.alarm_fingerprint, 8);
		sViewsWithIds.put(R.id.open_fire_alarm_setting, 9);
	}
	// views
	@NonNull
	public final android.widget.LinearLayout alarmCorrelationPerson;
	@NonNull
	public final android.widget.LinearLayout alarmFingerprint;
	@NonNull
	public final android.widget.LinearLayout changeAlertPassword;
	@NonNull
	public final android.widget.ImageView imageView3;
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@NonNull
	public final com.kyleduo.switchbutton.SwitchButton openAlarmSetting;
	@NonNull
	public final com.kyleduo.switchbutton.SwitchButton openFireAlarmSetting;
	@NonNull
	public final android.widget.TextView textView;
	@NonNull
	public final android.support.v7.widget.Toolbar toolbar;
	@NonNull
	public final android.widget.TextView toolbarTitle;
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets the single dirty bit 0x1 in place of the all-ones starting value; either way
			// hasPendingBindings reports true.
			mDirtyFlags = 0x1L;    
		}
		// Requests an executeBindings pass, which clears what was just set.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Reads the flags under the same lock that invalidateAll and executeBindings use, so a
			// check cannot see a half-finished update.
			return mDirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Accepts any id and object without keeping them; the result is true every time.
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With 0 observable fields registered in the constructor, this never has a change to act
		// on and returns false.
		return false;
	}
	
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			long dirtyFlags = mDirtyFlags;
			// Resets the flags and sets no view content, since no view here is bound to an
			// expression.
			mDirtyFlags = 0x0;
		}
	}
	
	public Type1AlarmSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
		super(bindingComponent, rootView, 0);
		// Each slot is cast by the index given in the static table, e.g. slot 4
		// (open_alarm_setting) and slot 9 (open_fire_alarm_setting) become SwitchButton fields; a
		// view of any other type in the layout would throw ClassCastException.
		final Object[] bindings = mapBindings(bindingComponent, rootView, 10, sIncludes, sViewsWithIds);
		this.alarmCorrelationPerson = (android.widget.LinearLayout) bindings[7];
		this.alarmFingerprint = (android.widget.LinearLayout) bindings[8];
		this.changeAlertPassword = (android.widget.LinearLayout) bindings[5];
		this.imageView3 = (android.widget.ImageView) bindings[2];
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the plain tag on the root, which is held privately as mboundView0.
		this.mboundView0.setTag(null);
		this.openAlarmSetting = (com.kyleduo.switchbutton.SwitchButton) bindings[4];
		this.openFireAlarmSetting = (com.kyleduo.switchbutton.SwitchButton) bindings[9];
		this.textView = (android.widget.TextView) bindings[6];
		this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
		this.toolbarTitle = (android.widget.TextView) bindings[3];
		// Stores this binding on the root view so it can be looked up from there later.
		setRootTag(rootView);
		invalidateAll();
	}
	
	@NonNull
	public static Type1AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// The layout id comes from com.norvavan.hoursekeeper.R, while the view ids come from the
		// imported type1 R.
		return android.databinding.DataBindingUtil.<Type1AlarmSettingActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_alarm_setting_activity, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static Type1AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent or attaching and then runs bind, so a wrong root tag is caught
		// here too.
		return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_alarm_setting_activity, null, false), bindingComponent);
	}
	@NonNull
	public static Type1AlarmSettingActivityBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1AlarmSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view from a different layout, or one with no tag, fails this exact match and throws
		// before the constructor casts anything.
		if (!"layout/type1_alarm_setting_activity_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new Type1AlarmSettingActivityBinding(bindingComponent, view);
	}
}
