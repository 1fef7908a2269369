/*
 * Sets a six-digit temporary lock password with a validity rule: a time window, a use count, or
 * both, held in limitType as 0, 1 or 2. initView reads the device from DeviceStorage and any
 * existing settings from the launching Intent, then updateUI derives limitType and fills the
 * fields, and updateLimit shows only the rows that mode needs. Digits come from a PasswordDialog
 * and days and times from picker dialogs, and each writes back into the bound views, which stay
 * the source of what is submitted. click checks the digits and the count field; uploadTempPass
 * checks the window, sends the request through Type3ProtocolLockDevice and, on success, returns
 * the password and limits to the caller with RESULT_OK.
 */
package com.norvavan.hoursekeeper.type3.main.lock.password;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.PasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AgeSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.tools.util.ModelUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AgeSettingActivity extends BaseAntsGPActivity<Type3AgeSettingActivityBinding> {

    /**
     * Device whose password is being set, taken from DeviceStorage in initView; uploadTempPass
     * reads its id and model, so it relies on initView having run.
     */
    private Device mDevice;
    /**
     * Loading dialog shown just before a request is sent and closed in the request's onAfter.
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Mode passed by the caller under "type"; below 2, updateUI fills both day fields with today
     * and does not copy starttime/endtime into the fields.
     */
    int type = 0;
    /**
     * Existing window from the caller, parsed with pattern yyyyMMddHHmm; a null starttime makes
     * updateUI pick count-only mode.
     */
    String starttime;
    String endtime;
    /**
     * Use count from the caller, -1 when the extra is absent; a value above 0 together with a
     * starttime selects mode 2.
     */
    int times = -1;
    /**
     * updateUI overwrites this during initView, so the default only holds before that call.
     */
    int limitType = 2;//0time 1times 2both
    /**
     * Password digits: first from the Intent extra, then replaced by each dialog entry, and
     * rebuilt from the six boxes in click.
     */
    String tempPassword = null;
    PasswordDialog mPasswordPannelDialog;

    /**
     * Three-option chooser for limitType; its labels are given in the order time, count, both.
     */
    UserMessageDialog limitSelectDialog;


    @Override
    protected int getContentLayout() {
        return R.layout.type3_age_setting_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // A missing extra leaves the defaults: type 0, times -1 and null strings.
        try {
            type = getIntent().getIntExtra("type", 0);
            times = getIntent().getIntExtra("times", -1);
            starttime = getIntent().getStringExtra("starttime");
            endtime = getIntent().getStringExtra("endtime");
            tempPassword = getIntent().getStringExtra("temppasswprd");
        } catch (Exception e) {
            e.printStackTrace();
        }

        limitSelectDialog = new UserMessageDialog(this, getString(R.string.public_limit_type_time), getString(R.string.public_limit_type_times), getString(R.string.public_limit_type_and));
        // Runs after the extras are read, because it derives limitType and the field contents from
        // them.
        updateUI();

        mPasswordPannelDialog = new PasswordDialog(this);

        // The chosen index is stored straight into limitType, the row is relabelled and
        // updateLimit shows or hides rows; an index outside 0 to 2 still sets limitType but
        // changes neither the label nor the rows.
        mDataBinding.llLimitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitSelectDialog.show(new SelectListener() {
                    @Override
                    public void onSelect(View v, String name, int index) {
                        limitType = index;
                        if (index == 0) {

                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_time));

                        } else if (index == 1) {

                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_times));

                        } else if (index == 2) {

                            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_and));

                        }
                        updateLimit();

                    }
                });
            }
        });


    }

    /**
     * Opens the digit dialog; the entered value is shown one character per box.
     */
    public void onTempPass(View v) {
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new PasswordDialog.PasswordListener() {
            @Override
            public boolean onFinish(String password) {
                tempPassword = password;
                // Only an exact six-character entry reaches the boxes; a shorter one still
                // replaces tempPassword but leaves the boxes unchanged, and click later rebuilds
                // the password from the boxes.
                if (StringUtil.isNotEmpty(tempPassword) && tempPassword.length() == 6) {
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
     * Opens a picker for whichever of the four fields was tapped, starting from that field's
     * current text, and marks only that field as checked.
     */
    public void clickDateTime(View v) {
        if (v.getId() == R.id.start_time) {
            // The field holds HH:mm, so a fixed day prefix and ":00" seconds are added to fit the
            // parse pattern; a field showing 14:30 is parsed as that day at 14:30:00, and empty
            // text starts the wheel at 00:00.
            Date startTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + ("".equals(mDataBinding.startTime.getText().toString()) ? "00:00" : mDataBinding.startTime.getText().toString()) + ":00");
            new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                @Override
                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                    // Only hour and minute are written back, so the day prefix used to seed the
                    // wheel never reaches the field.
                    mDataBinding.startTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                }
            })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(startTime.getTime())
                    .setType(Type.HOURS_MINS)
                    .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                    .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                    .setWheelItemTextSize(18)
                    .build()
                    .show(getSupportFragmentManager(), "startTime");

            // The checked state follows the tapped field and is set as soon as the dialog is
            // shown, not when a value is chosen.
            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(true);
        } else if (v.getId() == R.id.end_time) {

            // Works like the start field, but an empty end time starts the wheel at 23:59.
            Date endTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + ("".equals(mDataBinding.endTime.getText().toString()) ? "23:59" : mDataBinding.endTime.getText().toString()) + ":00");
            new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                @Override
                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                    mDataBinding.endTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                }
            })
                    .setHourText("")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setCurrentMillseconds(endTime.getTime())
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
        } else if (v.getId() == R.id.start_day) {
            Date tempDate;
            // If the text does not yield a date, tempDate is null and the wheel opens at the
            // current moment.
            tempDate = DateFormatUtil.parse("yyyy-MM-dd", mDataBinding.startDay.getText().toString());

            Date date = new Date();
            if (tempDate != null) {
                date = tempDate;
            }
            new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                @Override
                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                    // Written as yyyy-MM-dd, the form uploadTempPass joins with the HH:mm field
                    // before parsing.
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
                    .build()
                    .show(getSupportFragmentManager(), "startDate");

            mDataBinding.startDay.setChecked(true);
            mDataBinding.endDay.setChecked(false);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);

        } else if (v.getId() == R.id.end_day) {
            // Same fallback as the start day: unparseable text opens the wheel at the current
            // moment.
            Date tempDate = DateFormatUtil.parse("yyyy-MM-dd", mDataBinding.endDay.getText().toString());
            Date date = new Date();
            if (tempDate != null) {
                date = tempDate;
            }
            new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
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
                    .build()
                    .show(getSupportFragmentManager(), "endDate");


            mDataBinding.startDay.setChecked(false);
            mDataBinding.endDay.setChecked(true);
            mDataBinding.endTime.setChecked(false);
            mDataBinding.startTime.setChecked(false);
        }
    }


    /**
     * Derives limitType from the caller's values and fills the day, time, mode and digit views
     * before setting row visibility.
     */
    private void updateUI() {
        // No starttime gives mode 1; a starttime with times above 0 gives mode 2; a starttime with
        // times at the default -1 gives mode 0.
        if (starttime == null) {
            limitType = 1;
        } else {
            if (times > 0) {
                limitType = 2;
            } else {
                limitType = 0;
            }
        }
        if (type < 2) {
            mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
            mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
        } else {
            if (starttime == null) {
                mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
                mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", new Date()));
            } else {
                try {
                    // One yyyyMMddHHmm value fills both the day field and the HH:mm field; if
                    // parsing or formatting throws, the catch leaves the fields as they were.
                    Date standardStartDate = DateFormatUtil.parse("yyyyMMddHHmm", starttime);
                    Date standardEndDate = DateFormatUtil.parse("yyyyMMddHHmm", endtime);
                    mDataBinding.startDay.setText(DateFormatUtil.format("yyyy-MM-dd", standardStartDate));
                    mDataBinding.endDay.setText(DateFormatUtil.format("yyyy-MM-dd", standardEndDate));
                    mDataBinding.startTime.setText(DateFormatUtil.format("HH:mm", standardStartDate));
                    mDataBinding.endTime.setText(DateFormatUtil.format("HH:mm", standardEndDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // The label follows the derived limitType with the same wording the chooser uses.
        if (limitType == 0) {
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_time));

        } else if (limitType == 1) {
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_times));

        } else if (limitType == 2) {
            mDataBinding.llLimitType.setText(getString(R.string.public_limit_type_and));

        }
        // An existing six-character password is spread over the boxes; anything else leaves the
        // boxes as laid out.
        if (StringUtil.isNotEmpty(tempPassword) && tempPassword.length() == 6) {
            mDataBinding.num0.setText(String.valueOf(tempPassword.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(tempPassword.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(tempPassword.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(tempPassword.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(tempPassword.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(tempPassword.charAt(5)));
        }
        // Called last so row visibility matches the limitType derived above.
        updateLimit();

    }

    /**
     * Mode 0 shows both time rows and hides the count row, mode 1 the reverse, mode 2 shows all
     * three; any other value leaves visibility unchanged.
     */
    final void updateLimit() {
        switch (limitType) {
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
        }

    }

    /**
     * Rebuilds the password from the six boxes, so fewer than 6 characters means at least one box
     * is empty. The count field must be non-empty only in the modes that use it (1 and 2).
     */
    public void click(View v) {
        tempPassword = mDataBinding.num0.getText().toString() + mDataBinding.num1.getText().toString() + mDataBinding.num2.getText().toString()
                + mDataBinding.num3.getText().toString() + mDataBinding.num4.getText().toString() + mDataBinding.num5.getText().toString();
        if (tempPassword.length() < 6) {
            ToastUtil.show(getString(R.string.public_please_input));

        } else if (limitType != 0 && "".equals(mDataBinding.etTimes.getText().toString())) {
            ToastUtil.show(getString(R.string.public_please_number));
        } else {
            // Further checks on the count and the time window in uploadTempPass can still stop
            // here without sending a request.
            uploadTempPass();
        }

    }


    /**
     * Collects only the values the current mode uses, leaving the rest null and the count at -1,
     * so time-only mode sends -1 as the count and count-only mode sends null window fields.
     */
    public void uploadTempPass() {

        String startDay = null;
        String endDay = null;
        String startTime = null;
        String endTime = null;
        // This local shadows the times field, which keeps the value that came from the Intent.
        int times = -1;
        if (limitType == 0) {
            startDay = mDataBinding.startDay.getText().toString();
            endDay = mDataBinding.endDay.getText().toString();
            startTime = mDataBinding.startTime.getText().toString();
            endTime = mDataBinding.endTime.getText().toString();
        } else if (limitType == 1) {
            try {
                // Non-numeric text, or a number too large for int, throws NumberFormatException,
                // shows a toast and stops before any request.
                times = Integer.valueOf(mDataBinding.etTimes.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
            // Zero or a negative count is rejected with the same message.
            if (times <= 0) {
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
        } else if (limitType == 2) {
            try {
                times = Integer.valueOf(mDataBinding.etTimes.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
            // Mode 2 needs both the count and the window, so it reads the four time fields as
            // well.
            startDay = mDataBinding.startDay.getText().toString();
            endDay = mDataBinding.endDay.getText().toString();
            startTime = mDataBinding.startTime.getText().toString();
            endTime = mDataBinding.endTime.getText().toString();
            if (times <= 0) {
                ToastUtil.show(R.string.public_aging_setting_times);
                return;
            }
        }
        // startDay is non-null only in modes 0 and 2, so count-only mode skips the window check.
        if (startDay != null) {
            // Day and time are joined with a space; a start and end of 08:00 on the same day
            // compare equal and are rejected, because the start must be strictly earlier, and text
            // that fails to parse is rejected too.
            Date startDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm", startDay + " " + startTime);
            Date endDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm", endDay + " " + endTime);
            if (startDate == null || endDate == null || startDate.getTime() >= endDate.getTime()) {
                ToastUtil.show(R.string.public_aging_setting_time);
                return;
            }

        }
        // Shown before the request; each branch's onAfter closes it.
        mProgressDialogUtil.showLoading();
        //联通
        if (ModelUtil.isUnicomModel(mDevice.getProductInfo().getModel())) {
            // Same request as the other branch plus a code that ModelUtil.getUnicomCode derives
            // from the device model.
            Type3ProtocolLockDevice.TYPE3.createTempPasswordByUnicom(mDevice.getDeviceId(), ModelUtil.getUnicomCode(mDevice.getProductInfo().getModel()), tempPassword, startDay, endDay, times, startTime, endTime, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result, int code, String msg) {
                    ToastUtil.show(R.string.common_save_success);
                    // Result extras are "temppassword" always, "startTime" and "endTime" as
                    // "yyyy-MM-dd HH:mm" strings in modes 0 and 2, and "times" as an Integer in
                    // modes 1 and 2, all re-read from the views.
                    Intent in = new Intent();
                    in.putExtra("temppassword", tempPassword);
                    switch (limitType) {
                        case 0:
                            in.putExtra("startTime", mDataBinding.startDay.getText().toString() + " " + mDataBinding.startTime.getText().toString());
                            in.putExtra("endTime", mDataBinding.endDay.getText().toString() + " " + mDataBinding.endTime.getText().toString());
                            break;

                        case 1:
                            in.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                            break;

                        case 2:
                            in.putExtra("startTime", mDataBinding.startDay.getText().toString() + " " + mDataBinding.startTime.getText().toString());
                            in.putExtra("endTime", mDataBinding.endDay.getText().toString() + " " + mDataBinding.endTime.getText().toString());
                            in.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                            break;
                    }
                    // Hands the extras back to the caller and closes the screen.
                    setResult(RESULT_OK, in);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Shows the server's message and keeps the screen open with the entered
                    // values, so the user can retry.
                    ToastUtil.show(msg);
                }

                @Override
                public void onAfter(int code) {
                    super.onAfter(code);
                    // Closes the loading dialog opened before the request.
                    mProgressDialogUtil.dismissAll();
                }
            });
        } else {
            // Models not accepted by ModelUtil.isUnicomModel send the same fields without the
            // extra code; the success handling is the same as above, so a change to the result
            // extras must be made in both branches.
            Type3ProtocolLockDevice.TYPE3.createTempPassword(mDevice.getDeviceId(), tempPassword, startDay, endDay, times, startTime, endTime, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result, int code, String msg) {
                    ToastUtil.show(R.string.common_save_success);
                    Intent in = new Intent();
                    in.putExtra("temppassword", tempPassword);
                    switch (limitType) {
                        case 0:
                            in.putExtra("startTime", mDataBinding.startDay.getText().toString() + " " + mDataBinding.startTime.getText().toString());
                            in.putExtra("endTime", mDataBinding.endDay.getText().toString() + " " + mDataBinding.endTime.getText().toString());
                            break;

                        case 1:
                            in.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                            break;

                        case 2:
                            in.putExtra("startTime", mDataBinding.startDay.getText().toString() + " " + mDataBinding.startTime.getText().toString());
                            in.putExtra("endTime", mDataBinding.endDay.getText().toString() + " " + mDataBinding.endTime.getText().toString());
                            in.putExtra("times", Integer.valueOf(mDataBinding.etTimes.getText().toString()));
                            break;
                    }
                    setResult(RESULT_OK, in);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onAfter(int code) {
                    super.onAfter(code);
                    mProgressDialogUtil.dismissAll();
                }
            });
        }

    }

}
