// Stand-in for TimePickerDialog (jzxiang, com.jzxiang.pickerview), which no registry serves:
// only the members this app calls. listener.OnDateSetListener = the picker's OK callback.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** Called when the user confirms; millseconds is the picked moment in epoch milliseconds. */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
