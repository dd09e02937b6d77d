// Stand-in for Android-PickerView (com.bigkoo.pickerview): a year/month/day picker (1900-2100,
// starting at today) that reports the chosen day, at 00:00, to its listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final NumberPicker year, month, day;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        year = addWheel(1900, 2100);
        month = addWheel(1, 12);
        day = addWheel(1, 31);
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> fitDays();
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        fitDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        listener.onTimeSelect(c.getTime(), null);
    }
}
