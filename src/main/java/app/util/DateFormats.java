/*
 * Turns Unix timestamps in seconds into text in the Asia/Kolkata time zone, either as date and
 * time or as time alone. Each call builds its own SimpleDateFormat, and on any exception the
 * method returns the exception's text instead of throwing.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormats {

    public static String formatDateTime(long unix_seconds3) {
        String date_string;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            // Multiplying seconds by 1000 gives the milliseconds Date expects; the product is
            // computed as a long.
            Date netDate = new Date(unix_seconds3 * 1000);
            date_string = sdf.format(netDate);
            Intrinsics.checkNotNullExpressionValue(date_string, "sdf.format(netDate)");
        } catch (Exception e) {
            date_string = e.toString();
        }
        return date_string;
    }

    public static String formatTime(long unix_seconds3) {
        String date_string;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            Date netDate = new Date(unix_seconds3 * 1000);
            date_string = sdf.format(netDate);
            Intrinsics.checkNotNullExpressionValue(date_string, "sdf.format(netDate)");
        } catch (Exception e) {
            date_string = e.toString();
        }
        return date_string;
    }

    /**
     * Both picker listeners pass timestamp in seconds.
     */
    public interface DateCallback {
        void onDateSelected(String formatted, long timestamp);
    }

}
