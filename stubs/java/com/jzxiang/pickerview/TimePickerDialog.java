// Stand-in for TimePickerDialog (jzxiang, com.jzxiang.pickerview), which no registry serves:
// only the members this app calls. A support DialogFragment without wheels: it shows the
// platform DatePicker (Type.YEAR_MONTH_DAY) or a 24-hour TimePicker (Type.HOURS_MINS), and its
// OK button hands the picked moment to OnDateSetListener.onDateSet(dialog, millis).
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private boolean cyclic = true;
    // 0 = no bound
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private boolean currentSet;
    private int wheelItemTextNormalColor;
    private int wheelItemTextSelectorColor;
    private int wheelItemTextSize;
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String hourText = "";
    private String minuteText = "";

    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerDialog() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        final Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentSet ? currentMillseconds : System.currentTimeMillis());
        View content;
        // Every type other than HOURS_MINS gets the date-only picker here, whereas the library
        // lays out its wheels to match each Type; ALL, for one, also shows hours and minutes.
        if (type == Type.HOURS_MINS) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(current.get(Calendar.MINUTE));
            content = timePicker;
        } else {
            datePicker = new DatePicker(context);
            if (minMillseconds > 0) {
                datePicker.setMinDate(minMillseconds);
            }
            if (maxMillseconds > 0 && maxMillseconds > minMillseconds) {
                datePicker.setMaxDate(maxMillseconds);
            }
            datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                    current.get(Calendar.DAY_OF_MONTH));
            content = datePicker;
        }
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, pickedMillis(current));
                        }
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The selected-item colour marks the confirm button, the one thing a wheel-free picker
        // has to colour.
        if (wheelItemTextSelectorColor != 0 && getDialog() instanceof AlertDialog) {
            Button ok = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) {
                ok.setTextColor(wheelItemTextSelectorColor);
            }
        }
    }

    /**
     * HOURS_MINS: the current moment's date with the picked hour and minute (the caller's date is
     * kept, so no date bound applies). YEAR_MONTH_DAY: the picked day at the current moment's
     * time of day, kept inside the min/max bounds.
     */
    @SuppressWarnings("deprecation")
    private long pickedMillis(Calendar current) {
        Calendar picked = (Calendar) current.clone();
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            return picked.getTimeInMillis();
        }
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        long millis = picked.getTimeInMillis();
        if (minMillseconds > 0 && millis < minMillseconds) {
            millis = minMillseconds;
        }
        if (maxMillseconds > 0 && maxMillseconds > minMillseconds && millis > maxMillseconds) {
            millis = maxMillseconds;
        }
        return millis;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        /** Whether the wheels wrap around; the platform pickers have no such setting. */
        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            dialog.currentSet = true;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /**
         * Stored but never read in this stub, while the library paints the unselected wheel items
         * in this colour.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            dialog.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        /**
         * Also never read here; the library sizes its wheel text from it.
         */
        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        /** Unit label after the year ("" = none); the platform picker shows no unit labels. */
        public Builder setYearText(String text) {
            dialog.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.minuteText = text;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
