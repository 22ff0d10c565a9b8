/*
 * Shows a dialog with a date picker, plus a 24-hour time picker when precise time is on, limited
 * to the span between the begin and end timestamps given at construction. The setters take effect
 * for the next call to show, which reads the flags as it builds the dialog. Tapping the positive
 * button clamps the chosen moment into that span and passes it to the callback in milliseconds.
 * onDestroy dismisses the last dialog that show opened, if it is still up.
 */
package com.elvilin.xun.mvp.ui.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, and the time of day when precise time is on, between a first and a last moment.
 */
public class CustomDatePicker {

    /**
     * Receives the chosen moment as milliseconds since the epoch, already clamped to begin..end.
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final long mBegin;
    private final long mEnd;
    /**
     * Read when show builds the dialog; false stops back presses and outside taps from closing it.
     */
    private boolean mCancelable = true;
    /**
     * When false, the time picker is left out and the chosen moment is midnight of the chosen day;
     * the click handler reads this flag again when the positive button is tapped.
     */
    private boolean mShowPreciseTime;
    private AlertDialog mDialog;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBegin = beginTimestamp;
        mEnd = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    /**
     * Opens at the time written as "yyyy-MM-dd HH:mm"; an unreadable text opens at the last moment.
     */
    public void show(String dateText) {
        // Starts at the end timestamp, so a failed parse leaves the picker on the last day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mEnd);
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateText));
        } catch (ParseException e) {
            // stays at the last moment
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mContext);
        // Rounds the lower limit down to a whole minute, e.g. 90500 ms becomes 60000 ms.
        datePicker.setMinDate(mBegin - mBegin % 60000);
        datePicker.setMaxDate(mEnd);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        // Built and preset even when it is not shown, so the click handler can read it either way.
        final TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        if (mShowPreciseTime) {
            layout.addView(timePicker);
        }
        mDialog = new AlertDialog.Builder(mContext)
                .setView(layout)
                .setCancelable(mCancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear zeroes seconds and milliseconds, so the result lands on a whole
                    // minute.
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            mShowPreciseTime ? timePicker.getHour() : 0, mShowPreciseTime ? timePicker.getMinute() : 0);
                    // Keeps the result inside begin..end: with precise time off, picking the first
                    // day gives midnight, which is raised to the begin timestamp.
                    long time = Math.max(mBegin, Math.min(mEnd, picked.getTimeInMillis()));
                    mCallback.onTimeSelected(time);
                })
                .show();
    }

    /**
     * Call from the host's teardown so the dialog does not outlive its window.
     */
    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
