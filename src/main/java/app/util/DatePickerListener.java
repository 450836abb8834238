/*
 * Writes a chosen date's year, month and day into the shared calendar and leaves its time-of-day
 * fields as they were. It then reports the date as dd MMM yyyy text and as Unix seconds.
 * DatePicker's month is zero-based like Calendar's, so it passes through unchanged.
 */
package app.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final DateFormats.DateCallback callback;

    public DatePickerListener(Calendar calendar, DateFormats.DateCallback callback) {
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(year, month, day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        DateFormats.DateCallback dateCallback = callback;
        String dateString = dateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(dateString, "dateFormat.format(date.time)");
        // Integer division drops the milliseconds, so 1,500 ms becomes 1 second.
        dateCallback.onDateSelected(dateString, calendar.getTimeInMillis() / 1000);
    }

}
