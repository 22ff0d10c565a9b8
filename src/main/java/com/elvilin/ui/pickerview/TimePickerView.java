/*
 * Shows an AlertDialog with two NumberPickers, year and month, and on OK hands the listener a Date
 * for the first day of the chosen month at midnight in the default time zone. The Builder holds
 * the context and listener, and each show builds fresh pickers starting at the current year and
 * month.
 */
package com.elvilin.ui.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a year and a month.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        final NumberPicker year = new NumberPicker(mBuilder.mContext);
        // If the current year is Y, the picker runs from Y-10 to Y+1 and starts on Y.
        year.setMinValue(now.get(Calendar.YEAR) - 10);
        year.setMaxValue(now.get(Calendar.YEAR) + 1);
        year.setValue(now.get(Calendar.YEAR));
        final NumberPicker month = new NumberPicker(mBuilder.mContext);
        month.setMinValue(1);
        month.setMaxValue(12);
        // Calendar.MONTH counts from 0 and the picker from 1, so the month is raised by one here
        // and lowered by one when read back.
        month.setValue(now.get(Calendar.MONTH) + 1);
        final LinearLayout layout = new LinearLayout(mBuilder.mContext);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        new AlertDialog.Builder(mBuilder.mContext)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear zeroes the time fields, so the Date is midnight on day 1 instead of
                    // carrying the current time of day.
                    picked.clear();
                    picked.set(year.getValue(), month.getValue() - 1, 1);
                    // The listener is called without a null check, so the Builder needs a non-null
                    // one; the view passed is the picker layout.
                    mBuilder.mListener.onTimeSelect(picked.getTime(), layout);
                })
                .show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
