/*
 * Lets the user set a six-digit temporary lock password and limit how long it works: by a
 * date-time window, by a number of uses, or by both. initView reads any existing settings from the
 * launching intent. updateUI turns them into field text and a limit mode, and updateLimit shows or
 * hides the time rows and the count row for that mode. click collects the six digits and checks
 * the count field, then uploadTempPass validates the window and count and sends them through one
 * of three Type5ProtocolLockDevice calls, chosen by the device's product model. On success the
 * activity returns the password and the chosen limits to its caller as an OK result and finishes.
 */
package com.norvavan.hoursekeeper.type5.main.lock.password;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.PasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AgeSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.tools.util.ModelUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AgeSettingActivity extends BaseAntsGPActivity<Type5AgeSettingActivityBinding> {

    /**
     * Device being configured, taken from DeviceStorage in initView; its id is sent with every
     * request and its product model decides which create call uploadTempPass uses.
     */
    private Device mDevice;
    PasswordDialog mPasswordPannelDialog;
    /**
     * Read from the "type" extra, default 0; in updateUI any value below 2 makes both day fields
     * show today's date, whatever start and end values arrived.
     */
    int type = 0;
    /**
     * Incoming use count, -1 when the extra is absent; updateUI only checks whether it is
     * positive, which together with a start time selects mode 2.
     */
    int times = -1;
    /**
     * Incoming window bounds, parsed in updateUI with the twelve-digit pattern "yyyyMMddHHmm"; a
     * null start time means no window was set and selects count-only mode.
     */
    String starttime;
    String endtime;
    /**
     * The password being set: seeded from the intent, replaced by dialog input, and finally
     * rebuilt from the six digit views in click, which is the value that is uploaded and returned.
     */
    String tempPassword = null;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Selector with three options in the order time, times, both; the index of the chosen option
     * is stored directly as limitType.
     */
    UserMessageDialog limitSelectDialog;
    /**
     * Limit mode: 0 = time window only, 1 = use count only, 2 = window and count. The initial 2 is
     * always overwritten by updateUI before the screen is first shown.
     */
    int limitType = 2;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_age_setting_activity;
    }

    @Override
    protected void initView() {
        // Read before anything else because uploadTempPass dereferences mDevice to build the
        // request.
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        try {
            // Missing extras fall back to the getIntExtra defaults or to null; the try only guards
            // against failures while reading the intent.
            type = getIntent().getIntExtra("type", 0);
            times = getIntent().getIntExtra("times", -1);
            starttime = getIntent().getStringExtra("starttime");
            endtime = getIntent().getStringExtra("endtime");
            tempPassword = getIntent().getStringExtra("temppasswprd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        limitSelectDialog = new UserMessageDialog(this,
                getString(R.string.public_limit_type_time),
                getString(R.string.public_limit_type_times),
                getString(R.string.public_limit_type_and));
        // Runs after the extras are read, so the mode, date fields and digit views reflect the
        // incoming settings.
        updateUI();
        mPasswordPannelDialog = new PasswordDialog(this);
        mDataBinding.llLimitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected index becomes the new mode, the label is updated, and updateLimit
                // is called so the rows for the new mode appear or disappear at once.
                limitSelectDialog.show(new SelectListener(){
                    @Override
                    public void onSelect(View view, String text, int i) {
                        limitType = i;
                        if(i == 0){
                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_time));
                        }else if(i == 1){
                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_times));
                        }else if(i == 2){
                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_and));
                        }
                        updateLimit();
                    }
                });
            }
        });
    }

    /**
     * 临时密码
     */
    public void onTempPass(View view) {
        // Opens the password entry dialog; the listener attached next receives the finished input.
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new PasswordDialog.PasswordListener() {
            @Override
            public boolean onFinish(String password) {
                // tempPassword is overwritten even when the input is not six characters long, but
                // the digit views change only for exactly six. Because click rebuilds the password
                // from those views, a shorter entry never reaches the upload.
                tempPassword = password;
                if(StringUtil.isNotEmpty(tempPassword) && tempPassword.length() == 6){
                    mDataBinding.num0.setText(String.valueOf(tempPassword.charAt(0)));
                    mDataBinding.num1.setText(String.valueOf(tempPassword.charAt(1)));
                    mDataBinding.num2.setText(String.valueOf(tempPassword.charAt(2)));
                    mDataBinding.num3.setText(String.valueOf(tempPassword.charAt(3)));
                    mDataBinding.num4.setText(String.valueOf(tempPassword.charAt(4)));
                    mDataBinding.num5.setText(String.valueOf(tempPassword.charAt(5)));
                }
                mPasswordPannelDialog.dismiss();
                return false;
            }
        });
    }

    /**
     * One handler for four views, chosen by view id. Each branch opens a wheel picker preset from
     * the field's current text, and the picker's callback writes the chosen value back into that
     * field. The tapped field becomes the only checked one of the four.
     */
    public void clickDateTime(View v){
        int id = v.getId();
        if (id == R.id.start_time) {
            // Builds a full timestamp from a fixed day plus the field's "HH:mm" text and ":00". An
            // empty field opens the picker at 00:00, and "08:30" becomes "1970-1-1 08:30:00". Only
            // hours and minutes matter, because the picker is HOURS_MINS.
            Date date = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + (("".equals(mDataBinding.startTime.getText().toString()) ? "00:00" : mDataBinding.startTime.getText().toString()) + ":00"));
            TimePickerDialog startTimeDialog = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // Stored as "HH:mm", the form uploadTempPass joins with the day text
                            // and parses as "yyyy-MM-dd HH:mm".
                            mDataBinding.startTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                        }
                    })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(date.getTime())
                    .setType(Type.HOURS_MINS)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build();
            startTimeDialog.show(getSupportFragmentManager(), "startTime");
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(true);
        } else if (id == R.id.end_time) {
            // Same as the start branch, except that an empty end field opens the picker at 23:59,
            // the end of the day.
            Date date = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + (("".equals(mDataBinding.endTime.getText().toString()) ? "23:59" : mDataBinding.endTime.getText().toString()) + ":00"));
            TimePickerDialog endTimeDialog = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            mDataBinding.endTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                        }
                    })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(date.getTime())
                    .setType(Type.HOURS_MINS)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build();
            endTimeDialog.show(getSupportFragmentManager(), "endTime");
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(true);
            mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.start_day) {
            // The day text is parsed as "yyyy-MM-dd"; when parsing returns null, for example on an
            // empty field, the picker opens on today instead.
            Date date = DateFormatUtil.parse("yyyy-MM-dd", mDataBinding.startDay.getText().toString());
            if(date == null){
                date = new Date();
            }
            TimePickerDialog startDayDialog = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // Stored as "yyyy-MM-dd" to match the day half of the pattern parsed
                            // in uploadTempPass.
                            mDataBinding.startDay.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds)));
                        }
                    })
                    .setYearText("")
                    .setMonthText("")
                    .setDayText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(date.getTime())
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build();
            startDayDialog.show(getSupportFragmentManager(), "startDate");
            mDataBinding.startDay.setChecked(true);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.end_day) {
            Date date = DateFormatUtil.parse("yyyy-MM-dd", mDataBinding.endDay.getText().toString());
            if(date == null){
                date = new Date();
            }
            TimePickerDialog endDayDialog = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            mDataBinding.endDay.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds)));
                        }
                    })
                    .setYearText("")
                    .setMonthText("")
                    .setDayText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(date.getTime())
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build();
            endDayDialog.show(getSupportFragmentManager(), "endDate");
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(true);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);
        }
    }

    private void updateUI(){
        // Derives the mode from the incoming extras. With no start time the mode is 1; with a
        // start time and times > 0 it is 2; with a start time and times of -1 or 0 it is 0.
        if(starttime == null){
            limitType = 1;
        }else{
            if(times > 0){
                limitType = 2;
            }else{
                limitType = 0;
            }
        }
        // The day fields are filled in one of three ways. With type below 2 both show today and
        // the time fields are left alone. With a start time they come from the incoming values.
        // Otherwise they fall back to today.
        if (type < 2) {
            mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
            mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
        } else if(starttime != null) {
            try {
                // Both bounds are split into a "yyyy-MM-dd" day and an "HH:mm" time. Any exception
                // while parsing or formatting is caught, and fields not yet set keep their
                // previous text.
                Date startDate = DateFormatUtil.parse("yyyyMMddHHmm", starttime);
                Date endDate = DateFormatUtil.parse("yyyyMMddHHmm", endtime);
                mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", startDate));
                mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", endDate));
                mDataBinding.startTime.setText(DateFormatUtil.format("HH:mm", startDate));
                mDataBinding.endTime.setText(DateFormatUtil.format("HH:mm", endDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
            mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
        }
        // Label text follows the same index order as the options in limitSelectDialog.
        if(limitType == 0){
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_time));
        }else if(limitType == 1){
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_times));
        }else if(limitType == 2){
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_and));
        }
        // Prefills the digit views only when the incoming password is exactly six characters, one
        // character per view.
        if(StringUtil.isNotEmpty(tempPassword) && tempPassword.length() == 6){
            mDataBinding.num0.setText(String.valueOf(tempPassword.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(tempPassword.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(tempPassword.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(tempPassword.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(tempPassword.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(tempPassword.charAt(5)));
        }
        // Applies row visibility for the mode just derived.
        updateLimit();
    }

    final void updateLimit(){
        // Mode 0 shows the start and end rows and hides the count; mode 1 shows only the count;
        // mode 2 shows all three. Any other value leaves visibility unchanged.
        switch (limitType){
            case 0:
                mDataBinding.llStartTime.setVisibility(View.VISIBLE);
                mDataBinding.llTimes.setVisibility(View.GONE);
                mDataBinding.llEndTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                mDataBinding.llStartTime.setVisibility(View.GONE);
                mDataBinding.llTimes.setVisibility(View.VISIBLE);
                mDataBinding.llEndTime.setVisibility(View.GONE);
                break;
            case 2:
                mDataBinding.llStartTime.setVisibility(View.VISIBLE);
                mDataBinding.llTimes.setVisibility(View.VISIBLE);
                mDataBinding.llEndTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void click(View view) {
        // Password is rebuilt from the digit views rather than taken from the dialog input, so
        // what is uploaded is always what the user sees. With one character per view, a length
        // under six means at least one view is blank.
        tempPassword = mDataBinding.num0.getText().toString()+
                mDataBinding.num1.getText().toString()+
                mDataBinding.num2.getText().toString()+
                mDataBinding.num3.getText().toString()+
                mDataBinding.num4.getText().toString()+
                mDataBinding.num5.getText().toString();
        if(tempPassword.length()<6){
            ToastUtil.show(getString(R.string.public_please_input));
            return;
        }
        // The count field must be non-empty in the limit types that use it (1 and 2).
        if(limitType != 0 && "".equals(mDataBinding.etTimes.getText().toString())){
            ToastUtil.show(getString(R.string.public_please_number));
            return;
        }
        // Further checks on count and window happen inside uploadTempPass, which may still stop
        // before sending.
        uploadTempPass();
    }

    public void uploadTempPass() {
        // Null strings and a total of -1 mark values the current mode does not use; they are
        // passed to the request unchanged.
        String startDay = null;
        String endDay = null;
        int total = -1;
        String startTime = null;
        String endTime = null;
        // Mode 0 reads only the window fields, so total stays -1.
        if(limitType == 0){
            startDay = mDataBinding.startDay.getText().toString();
            endDay = mDataBinding.endDay.getText().toString();
            startTime = mDataBinding.startTime.getText().toString();
            endTime = mDataBinding.endTime.getText().toString();
        }else if(limitType == 1){
            // The count must be positive; for example, 0 shows the count message and sends
            // nothing.
            total = Integer.valueOf(mDataBinding.etTimes.getText().toString());
            if(total <= 0){
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
        }else if(limitType == 2){
            // Mode 2 reads both the window and the count, and rejects a non-positive count after
            // reading the window.
            total = Integer.valueOf(mDataBinding.etTimes.getText().toString());
            startDay = mDataBinding.startDay.getText().toString();
            endDay = mDataBinding.endDay.getText().toString();
            startTime = mDataBinding.startTime.getText().toString();
            endTime = mDataBinding.endTime.getText().toString();
            if(total <= 0){
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
        }
        // startDay is non-null only in modes 0 and 2, so the window is checked only when it will
        // be sent.
        if(startDay != null){
            Date startDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm", startDay+" "+startTime);
            Date endDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm", endDay+" "+endTime);
            // Start must be strictly earlier than end: 08:00 to 08:00 on the same day is rejected,
            // while 08:00 to 08:01 passes. A null parse also counts as invalid.
            if(startDate == null || endDate == null || startDate.getTime()>= endDate.getTime()){
                ToastUtil.show(R.string.public_aging_setting_time);
                return;
            }
        }
        // Loading indicator stays up until the callback's onAfter dismisses it.
        mProgressDialogUtil.showLoading();
        // Routing order matters: the model is tested for Unicom first, then Mobile, and only
        // otherwise is the generic call used. The Unicom call also passes a code that ModelUtil
        // derives from the model.
        if (ModelUtil.isUnicomModel(mDevice.getProductInfo().getModel())) {
            Type5ProtocolLockDevice.TYPE5.createTempPasswordByUnicom(mDevice.getDeviceId(), ModelUtil.getUnicomCode(mDevice.getProductInfo().getModel()),
                    tempPassword, startDay, endDay, total, startTime, endTime,
                    new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object tResultData, int code, String msg) {
                            // Result keys differ from the incoming extras: "startTime" and
                            // "endTime" hold the day and time joined by a space, and "times" is an
                            // Integer. Only the keys for the current mode are added.
                            ToastUtil.show(R.string.common_save_success);
                            Intent intent = new Intent();
                            intent.putExtra("temppassword", tempPassword);
                            switch (limitType){
                                case 0:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    break;
                                case 1:
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                                case 2:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                            }
                            // Returns the data to the launching screen and closes this one.
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        } else if (ModelUtil.isMobileModel(mDevice.getProductInfo().getModel())) {
            // Same parameters as the Unicom call, without the model-derived code; the callback
            // behaves the same way.
            Type5ProtocolLockDevice.TYPE5.createTempPasswordByMobile(mDevice.getDeviceId(), tempPassword,
                    startDay, endDay, total, startTime, endTime,
                    new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object tResultData, int code, String msg) {
                            ToastUtil.show(R.string.common_save_success);
                            Intent intent = new Intent();
                            intent.putExtra("temppassword", tempPassword);
                            switch (limitType){
                                case 0:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    break;
                                case 1:
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                                case 2:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        } else {
            // Fallback for models that are neither Unicom nor Mobile; the arguments and callback
            // handling match the Mobile branch.
            Type5ProtocolLockDevice.TYPE5.createTempPassword(mDevice.getDeviceId(), tempPassword,
                    startDay, endDay, total, startTime, endTime,
                    new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object tResultData, int code, String msg) {
                            ToastUtil.show(R.string.common_save_success);
                            Intent intent = new Intent();
                            intent.putExtra("temppassword", tempPassword);
                            switch (limitType){
                                case 0:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    break;
                                case 1:
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                                case 2:
                                    intent.putExtra("startTime", mDataBinding.startDay.getText().toString()+" "+mDataBinding.startTime.getText().toString());
                                    intent.putExtra("endTime", mDataBinding.endDay.getText().toString()+" "+mDataBinding.endTime.getText().toString());
                                    intent.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                                    break;
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        }
    }
}
