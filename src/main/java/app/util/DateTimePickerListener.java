/*
 * Chains a date choice into a time choice before reporting. onDateSet writes the date into the
 * shared calendar and opens a 24-hour time dialog preset to defaultCalendar's hour and minute.
 * Only when a time is set does the callback fire, with 12-hour text carrying AM/PM and the Unix
 * seconds.
 */
package app.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Context context;
    public final DateFormats.DateCallback callback;
    public final Calendar defaultCalendar;

    public DateTimePickerListener(Calendar calendar, Context context, DateFormats.DateCallback callback, Calendar defaultCalendar) {
        this.calendar = calendar;
        this.context = context;
        this.callback = callback;
        this.defaultCalendar = defaultCalendar;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The calendar changes here even if the time dialog is then dismissed, and in that case no
        // callback follows.
        calendar.set(year, month, day);
        TimePickerDialog timpickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                // Seconds and milliseconds keep whatever the calendar already held, so they still
                // count in the reported timestamp.
                calendar.set(Calendar.MINUTE, minute);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                DateFormats.DateCallback dateCallback = callback;
                String dateString = dateFormat.format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(dateString, "dateFormat.format(date.time)");
                dateCallback.onDateSelected(dateString, calendar.getTimeInMillis() / 1000);
            }
        }, defaultCalendar.get(Calendar.HOUR_OF_DAY), defaultCalendar.get(Calendar.MINUTE), true);
        timpickerDialog.show();
    }
}
