/*
 * Opens a DatePickerDialog set to today and, on confirm, writes the chosen day into a TextView
 * using the given SimpleDateFormat pattern.
 */
package com.elvilin.ui.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UiUtils {

    /**
     * Lets the user pick a day and writes it into target in the pattern.
     */
    public static void showDateSelectDialog(Context context, final TextView target, final String pattern) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // Clearing drops the time of day, so a pattern with hours prints 00:00; month arrives
            // 0-based, as Calendar.set expects.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            // Locale.CHINA decides the language of any month or weekday names in the pattern.
            target.setText(new SimpleDateFormat(pattern, Locale.CHINA).format(picked.getTime()));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
