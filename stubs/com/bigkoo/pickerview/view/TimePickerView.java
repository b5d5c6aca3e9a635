/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: not the real
 * library. Picks a day (year, month, day) with the platform's DatePicker, within the range it was built
 * with.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate,
                          String cancelText, String submitText, int cancelColor, int submitColor) {
        super(context, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected View createPickerView() {
        datePicker = new DatePicker(context);
        // A missing end of the range leaves that side open.
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        return datePicker;
    }

    @Override
    protected void onSubmit() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // show() was given no view, so there is none to report.
        listener.onTimeSelect(picked.getTime(), null);
    }
}
