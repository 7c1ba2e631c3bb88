package app.tooth.support;

import java.text.DateFormat;

public abstract class DateFormatHolder {

    public static final DateFormat SHORT_UTC_DATE_FORMAT;
    public static final DateFormat MEDIUM_UTC_DATE_FORMAT;
    /** Date and time of an alert (medium date, short time, default locale and time zone). */
    public static final DateFormat ALERT_DATE_FORMAT =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    static {
        // The short pattern follows the default locale, but the date shown is the UTC calendar
        // date.
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(DateUtils2.UTC);
        SHORT_UTC_DATE_FORMAT = dateFormat;
        final DateFormat mediumFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mediumFormat.setTimeZone(DateUtils2.UTC);
        MEDIUM_UTC_DATE_FORMAT = mediumFormat;
    }
}
