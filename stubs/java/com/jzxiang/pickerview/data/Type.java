// Stand-in for TimePickerDialog (jzxiang, com.jzxiang.pickerview), which no registry serves:
// only the members this app calls. data.Type = which fields the picker asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month and day */
    YEAR_MONTH_DAY,
    /** hour and minute */
    HOURS_MINS
}
