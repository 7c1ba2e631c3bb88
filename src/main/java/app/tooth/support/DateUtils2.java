package app.tooth.support;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils2 {

    /**
     * SimpleDateFormat is not thread-safe. These shared instances must not format or parse from
     * several threads at once.
     */
    public final static SimpleDateFormat ISO_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            Locale.US);
    public final static SimpleDateFormat ISO_DATE_TIME_ZONE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX",
            Locale.US);
    /**
     * Locale.US keeps month and day names in English whatever the device locale is.
     */
    public final static SimpleDateFormat SHORT_DATE = new SimpleDateFormat("MMM d", Locale.US);
    public final static SimpleDateFormat LONG_DATE = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
    public final static SimpleDateFormat ISO_DATE = new SimpleDateFormat("yyy-MM-dd", Locale.US);

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Returns a new Date adding the (positive or negative) number of days to this date.
     */
    public static final Date addDays(final Date _this, final int days) {
        // The int is widened to long before multiplying, so a large count does not overflow. Each
        // day adds exactly 86,400,000 ms, for example -2 subtracts 172,800,000. Across a
        // daylight-saving change the local clock time shifts by an hour.
        return new Date(_this.getTime() + (days * DateUtils.DAY_IN_MILLIS));
    }

    /**
     * Returns true if the date is within one second of another.
     */
    public static final boolean isWithinOneSecond(final Date _this, final Date other) {
        // Both bounds are inclusive: a difference of exactly 1000 ms counts as within.
        return _this.getTime() <= other.getTime() + 1000
                && _this.getTime() >= other.getTime() - 1000;
    }

    /**
     * Returns true if this date is on or before today.
     */
    public static final boolean isOnOrBeforeToday(final Date _this) {
        // Compares the calendar day in the default time zone, ignoring the time of day.
        final Calendar calThis = Calendar.getInstance();
        calThis.setTime(_this);
        final Calendar calToday = Calendar.getInstance();
        return calThis.get(Calendar.ERA) <= calToday.get(Calendar.ERA) && (calThis.get(Calendar.YEAR) < calToday.get(Calendar.YEAR)
                || (calThis.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) && calThis.get(Calendar.DAY_OF_YEAR) <= calToday.get(Calendar.DAY_OF_YEAR)));
    }

    /**
     * Returns true if this date is today.
     */
    public static final boolean isToday(final Date _this) {
        final Calendar calThis = Calendar.getInstance();
        calThis.setTime(_this);
        final Calendar calToday = Calendar.getInstance();
        // Era, year and day of year must all match in the default time zone.
        return calThis.get(Calendar.ERA) == calToday.get(Calendar.ERA) && calThis.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)
                && calThis.get(Calendar.DAY_OF_YEAR) == calToday.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns true if both dates fall on the same day in the default time zone.
     */
    public static final boolean isSameDay(final Date _this, final Date other) {
        final Calendar calThis = Calendar.getInstance();
        calThis.setTime(_this);
        final Calendar calOther = Calendar.getInstance();
        calOther.setTime(other);
        return calThis.get(Calendar.ERA) == calOther.get(Calendar.ERA) && calThis.get(Calendar.YEAR) == calOther.get(Calendar.YEAR)
                && calThis.get(Calendar.DAY_OF_YEAR) == calOther.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns a new date, same as the original, except the time is at the start of the day.
     */
    public static final Date startOfDay(final Date _this) {
        // Midnight is taken in the default time zone, so the result depends on the device zone.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(_this);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static final int getYear(final Date _this) {
        final Calendar calThis = Calendar.getInstance();
        calThis.setTime(_this);
        return calThis.get(Calendar.YEAR);
    }

}
