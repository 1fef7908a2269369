/*
 * Lets a lock user's time-restricted access be edited: an enable switch, a start and end day, a
 * daily start and end time, and a set of repeat weekdays. initView loads the user and device from
 * DeviceStorage, sets the picker bounds and fills the views through updateUI. After that, the view
 * texts and checkboxes are the only working state: picker callbacks write into them, and
 * saveTimeInfo parses them back into dates and a weekday index list for
 * TimeManagerModel.updateUserTime. Each edit path (switch, pickers, weekday boxes, save) is gated
 * on the device user's role being 1 or on DevicePermissions.checkCanOperateUser.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.time;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminTimeManagerActivityBinding;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeManagerActivity extends BaseAntsGPActivity<Type5UserAdminTimeManagerActivityBinding> {
    /**
     * Lower bound for every picker, taken from the parse of 2000/01/01 in initView.
     */
    private long minMillseconds;

    /**
     * Upper bound for every picker; initView derives it from minMillseconds.
     */
    private long maxMillseconds;
    /**
     * Receives the final update from saveTimeInfo.
     */
    private TimeManagerModel mTimeManagerModel;
    protected LockUser mLockUser;
    protected Device mDevice;
    private boolean isChanged = false;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_admin_time_manager_activity;
    }

    @Override
    protected void initView() {
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        mTimeManagerModel = new TimeManagerModel(this, mLockUser);

        // The upper bound below uses 365-day years and ignores leap days, so with 25 leap years
        // between 2000 and 2100 it lands 25 days short of a true hundred years. All factors are
        // long, so the product does not overflow.
        minMillseconds = DateFormatUtil.parse("yyyy/MM/dd", "2000/01/01").getTime();
        // 100 years after the minimum date
        maxMillseconds = minMillseconds + 100L * 365 * 24 * 3600 * 1000L;

        // Must run after mLockUser is assigned, since every view value is read from it.
        updateUI();
    }

    /**
     * Bound through the data-binding handler set in initListener; saving is the only action.
     */
    public void click(View view) {
        saveTimeInfo();
    }

    /**
     * Null start or end dates show today's date and null times show 00:00, so every field holds
     * parseable text before any picker or save reads it back. For weekdays, box i is checked when
     * the repeat string contains the digit i, so "135" checks boxes 1, 3 and 5. A null or empty
     * string checks every box.
     */
    private void updateUI() {
        // Uses the no-event setter so filling the view does not fire the permission listener added
        // in initListener.
        mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(mLockUser.getAgingEnable());
        if (mLockUser.getStartDate() != null) {
            mDataBinding.startDay.setText(DateFormatUtil.format(mLockUser.getStartDate(), "yyyy/MM/dd"));
        } else {
            mDataBinding.startDay.setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        }

        if (mLockUser.getEndDate() != null) {
            mDataBinding.endDay.setText(DateFormatUtil.format(mLockUser.getEndDate(), "yyyy/MM/dd"));
        } else {
            mDataBinding.endDay.setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        }
        if (mLockUser.getStartTime() != null) {
            mDataBinding.startTime.setText(DateFormatUtil.format(mLockUser.getStartTime(), "HH:mm"));
        } else {
            mDataBinding.startTime.setText("00:00");
        }

        if (mLockUser.getEndTime() != null) {
            mDataBinding.endTime.setText(DateFormatUtil.format(mLockUser.getEndTime(), "HH:mm"));
        } else {
            mDataBinding.endTime.setText("00:00");
        }

        // Must follow the time texts being set, because dealOvernight reads them from the views.
        dealOvernight();

        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                if (mLockUser.getWeekRepeat().contains(String.valueOf(i))) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Parses both HH:mm texts on the same fixed day and compares them. A start at or after the end
     * means the window crosses midnight, so 22:00 to 06:00 shows the tip, and so does 00:00 to
     * 00:00 because equal times count.
     */
    final void dealOvernight() {
        String tSt = "1970-1-1 " + mDataBinding.startTime.getText().toString() + ":00";
        String tED = "1970-1-1 " + mDataBinding.endTime.getText().toString() + ":00";
        Date sTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", tSt);
        Date eTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", tED);
        if (sTime.getTime() >= eTime.getTime()) {
            mDataBinding.tomorrowTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.tomorrowTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers this activity as the layout's handler so its click bindings reach click,
     * clickDateTime and clickWeeks.
     */
    @Override
    protected void initListener() {

        //设置databinding中的handler相应点击事件
        mDataBinding.setHandler(this);

        mDataBinding.switchCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs after the switch has already flipped, so when the user is not
                // role 1 and the check fails it flips it back with the no-event setter, which
                // keeps this listener from running again.
                if (mDevice.getLockUser().getRole() != 1 && !DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
                    mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(!mDataBinding.switchCheckbox.isChecked());
                }
            }
        });
    }

    //时间控件点击事件
    public void clickDateTime(View view) {
        // Returns without opening a picker when the user lacks permission or the switch is off;
        // validate shows the prompt for the second case.
        if (!validate())
            return;
        // Each branch parses the field's current text into the picker's initial value, shows the
        // picker, and then marks its own field as the single checked one.
        int id = view.getId();
        if (id == R.id.start_time) {
            // The time text is placed on a fixed day and given seconds so it matches the full
            // date-time pattern.
            Date tempDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + mDataBinding.startTime.getText().toString() + ":00");
            new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // Formats the chosen instant back to HH:mm and rechecks the overnight
                            // tip, because changing either time can move the window across
                            // midnight.
                            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                            mDataBinding.startTime.setText(sf.format(new Date(millseconds)));
                            dealOvernight();
                        }
                    })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setMinMillseconds(minMillseconds)
                    .setMaxMillseconds(maxMillseconds)
                    .setCurrentMillseconds(tempDate.getTime())
                    .setType(Type.HOURS_MINS)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build()
                    .show(getSupportFragmentManager(), "startTime");
            // Exactly one of the four fields is left checked, so it shows which value is being
            // edited.
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(true);
        } else if (id == R.id.end_time) {
            Date tempDate1 = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + mDataBinding.endTime.getText().toString() + ":00");
            new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                            mDataBinding.endTime.setText(sf.format(new Date(millseconds)));
                            dealOvernight();
                        }
                    })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setMinMillseconds(minMillseconds)
                    .setMaxMillseconds(maxMillseconds)
                    .setCurrentMillseconds(tempDate1.getTime())
                    .setType(Type.HOURS_MINS)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build()
                    .show(getSupportFragmentManager(), "endTime");
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(true);
            mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.start_day) {
            // Day pickers read and write yyyy/MM/dd. Their callbacks skip dealOvernight because
            // the tip depends only on the two times.
            Date tempDate2 = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.startDay.getText().toString());
            new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
                            mDataBinding.startDay.setText(sf.format(new Date(millseconds)));
                        }
                    })
                    .setYearText("")
                    .setMonthText("")
                    .setDayText("")
                    .setCyclic(false)
                    .setMinMillseconds(minMillseconds)
                    .setMaxMillseconds(maxMillseconds)
                    .setCurrentMillseconds(tempDate2.getTime())
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build()
                    .show(getSupportFragmentManager(), "startDate");
            mDataBinding.startDay.setChecked(true);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.end_day) {
            Date tempDate3 = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.endDay.getText().toString());
            new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
                            mDataBinding.endDay.setText(sf.format(new Date(millseconds)));
                        }
                    })
                    .setYearText("")
                    .setMonthText("")
                    .setDayText("")
                    .setCyclic(false)
                    .setMinMillseconds(minMillseconds)
                    .setMaxMillseconds(maxMillseconds)
                    .setCurrentMillseconds(tempDate3.getTime())
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build()
                    .show(getSupportFragmentManager(), "endDate");
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(true);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);
        }
    }

    //改变改选框的状态
    public void clickWeeks(View view) {
        if (!validate()) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Returns true only when the user is permitted and the switch is on. When the switch is off it
     * shows a prompt whose confirm turns the switch on without firing its listener, yet it still
     * returns false, so the user has to repeat the action.
     */
    private boolean validate() {
        if (mDevice.getLockUser().getRole() == 1 || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
            if (!mDataBinding.switchCheckbox.isChecked()) {
                new MessageDialog(TimeManagerActivity.this).setMessage(getResources().getString(R.string.public_time_manage_fg_time_open)).setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View v) {
                        mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(true);
                        return super.onConfirm(v);
                    }
                }).show();
                return false;
            }
            return true;
        }

        // The permission failure path shows no dialog here.
        return false;
    }

    //保存设置
    public void saveTimeInfo() {
        if (mDevice.getLockUser().getRole() == 1 || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
            // Collects the positions of the checked weekday boxes as integers, mirroring the digit
            // string that updateUI reads.
            List<Integer> weeks = new ArrayList<>();
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                if (checkBox.isChecked()) {
                    weeks.add(i);
                }
            }

            // An empty weekday selection blocks saving with a single-button message whether or not
            // the switch is on.
            if (weeks.size() == 0) {
                new MessageDialog(TimeManagerActivity.this).setSingleButton(true).setMessage(getString(R.string.public_time_manage_repeat_week_not_null)).show();
            } else {
                // The day text and time text are joined with no separator, which is why the
                // pattern has none between dd and HH. The start is built from the start day and
                // start time, and the end from the end day and end time.
                Date d1 = DateFormatUtil.parse("yyyy/MM/ddHH:mm", mDataBinding.startDay.getText().toString() + mDataBinding.startTime.getText().toString());
                Date d2 = DateFormatUtil.parse("yyyy/MM/ddHH:mm", mDataBinding.endDay.getText().toString() + mDataBinding.endTime.getText().toString());

                // The interval check applies only while the switch is on. An overnight daily
                // window such as 22:00 to 06:00 is rejected on a single day but passes once the
                // end day is later than the start day.
                if (mDataBinding.switchCheckbox.isChecked() && d2.getTime() <= d1.getTime()) {
                    new MessageDialog(TimeManagerActivity.this).setSingleButton(true).setMessage(getString(R.string.public_time_manage_time_interval_error)).show();
                } else {
                    // The switch state, both combined dates and the weekday indices all go to the
                    // model. The dates are still sent when the switch is off.
                    mTimeManagerModel.updateUserTime(mDataBinding.switchCheckbox.isChecked(), d1, d2, weeks);
                }
            }
        }
    }
    
}
