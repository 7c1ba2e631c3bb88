/*
 * Turns a Date into localized text describing how far it lies from now, and decides which log
 * calls are written. formatTimeSince counts whole days, weeks and months backwards only.
 * formatRelativeTime first sorts the gap into a RelativeDate case and then maps each case to a
 * string resource. Every log helper asks isLoggable first, so logLevel together with Android's
 * per-tag setting decides the output. getMainHandler lazily creates one shared main-thread
 * Handler.
 */
package app.format

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.domain.user.DayAfterTomorrow
import app.domain.user.DayBeforeTomorrow
import app.domain.user.InLessThanOneMonth
import app.domain.user.InLessThanOneYear
import app.domain.user.InMoreThanOneYear
import app.domain.user.InOneAndHalfMonth
import app.domain.user.InOneMonth
import app.domain.user.LessThanADayAgo
import app.domain.user.LessThanAnHourAgo
import app.domain.user.LessThanOneMonthAgo
import app.domain.user.LessThanOneYearAgo
import app.domain.user.LessThanTwoHoursAgo
import app.domain.user.MoreThanOneYearAgo
import app.domain.user.OneAndHalfMonthAgo
import app.domain.user.OneMonthAgo
import app.domain.user.RelativeDate
import app.domain.user.Today
import app.domain.user.Tomorrow
import app.domain.user.Yesterday
import app.domain.user.ZeroMinuteAgo
import com.h43.jalrarix.R
import resources.cache.UnreachableBranchException
import java.util.Calendar
import java.util.Date

object TimeAndLogUtils {

    /**
     * Compared against android.util.Log priorities, where DEBUG is 3, WARN is 5 and ERROR is 6.
     * With the default of 3, every debug, warning and error call in this object passes isLoggable.
     */
    @JvmField
    var logLevel = 3

    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Double-checked lazy init. The fast path returns an existing handler without locking. The
     * null re-check inside the lock stops two threads that both passed the first check from each
     * creating a handler. The handler is asynchronous, so its messages are not held back by the
     * main looper's sync barriers.
     */
    fun getMainHandler(): Handler? {
        mainHandler?.let { return it }
        synchronized(TimeAndLogUtils::class.java) {
            if (mainHandler == null) {
                mainHandler = Handler.createAsync(Looper.getMainLooper())
            }
        }
        return mainHandler
    }

    /**
     * Uses fixed spans of 86,400,000 ms per day, 604,800,000 ms per week and 2,629,746,000 ms
     * (about 30.44 days) per month, each truncated, and picks the coarsest unit that is nonzero.
     * Example: 20 days gives months 0, weeks 2 and days 20, so the weeks-ago text is shown with 2.
     */
    fun formatTimeSince(context: Context, timeSince: Date): String {
        val time_since_ms = System.currentTimeMillis() - timeSince.time
        // Only past instants are accepted; a future date throws instead of being formatted.
        if (time_since_ms < 0) {
            throw IllegalArgumentException("$timeSince is in the future.")
        }
        val days = (time_since_ms / 86400000).toInt()
        val weeks = (time_since_ms / 604800000).toInt()
        val months = (time_since_ms / 2629746000L).toInt()
        return if (months > 1) {
            String.format(context.getString(R.string.global_months_ago), months)
        } else if (months == 1) {
            context.getString(R.string.global_one_month_ago)
        } else if (weeks > 1) {
            String.format(context.getString(R.string.global_weeks_ago), weeks)
        } else if (weeks == 1) {
            context.getString(R.string.global_one_week_ago)
        } else if (days > 1) {
            String.format(context.getString(R.string.global_days_ago), days)
        } else if (days == 1) {
            context.getString(R.string.global_one_day_ago)
        } else if (days == 0 && months == 0 && weeks == 0) {
            context.getString(R.string.global_one_day_ago)
        } else {
            throw IllegalStateException(
                "Unexpected duration string for " + timeSince + ": " + months +
                        " " + "month(s), " + weeks + " week(s) or " + days + " day(s)."
            )
        }
    }

    /**
     * The gap is measured in absolute minutes, so a time 30 minutes ahead and one 30 minutes
     * behind land in the same case and produce the same text.
     */
    fun formatRelativeTime(context: Context, date: Date): String {
        val now = Date()
        var minutes = (date.time - now.time) / 60000
        if (minutes < 0) {
            minutes = -minutes
        }
        val relativeDate: RelativeDate
        // Gaps under 1,440 minutes are classed by elapsed minutes alone. A time 23 hours ago that
        // fell on the previous calendar day still reads as hours ago, not yesterday.
        if (minutes < 2) {
            relativeDate = ZeroMinuteAgo(date)
        } else if (minutes < 60) {
            relativeDate = LessThanAnHourAgo(date, minutes)
        } else if (minutes < 120) {
            relativeDate = LessThanTwoHoursAgo(date, minutes)
        } else if (minutes < 1440) {
            relativeDate = LessThanADayAgo(date, minutes)
        } else {
            // From a day apart onward, the comparison switches to calendar days: both now and date
            // are cut to local midnight and the difference is divided by 86,400,000 ms. Example:
            // at 23:00, a date two days later at 00:30 is only 25.5 hours away, yet daysBetween is
            // 2, which gives DayAfterTomorrow.
            relativeDate = date.let {  dateArg ->
                val today = Date()
                val calendar = Calendar.getInstance()
                calendar.time = today
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val tmp = calendar.time
                val dateTime = java.util.Calendar.getInstance()
                dateTime.time = dateArg
                dateTime.set(Calendar.HOUR_OF_DAY, 0)
                dateTime.set(Calendar.MINUTE, 0)
                dateTime.set(Calendar.SECOND, 0)
                dateTime.set(Calendar.MILLISECOND, 0)
                val dateTimeToLocalDate = dateTime.time
                var daysBetween = (dateTimeToLocalDate.time - tmp.time) / 86400000
                // Zero counts as future. The sign is then dropped so the range checks below work
                // on a plain day count.
                val isFuture = daysBetween >= 0
                if (!isFuture) {
                    daysBetween = -daysBetween
                }
                // The ranges are: 3 to 25 days as under a month, 26 to 40 as one month, 41 to 60
                // as one and a half months, 61 to 366 as under a year, and anything beyond as more
                // than a year. In each range isFuture picks between the past case and its future
                // twin.
                if (daysBetween <= 2) {
                    if (daysBetween == 0L) {
                        Today(dateArg)
                    } else if (daysBetween == 1L) {
                        if (isFuture) Tomorrow(dateArg) else Yesterday(dateArg)
                    } else {
                        if (isFuture) DayAfterTomorrow(dateArg) else DayBeforeTomorrow(dateArg)
                    }
                } else if (daysBetween <= 25) {
                    if (isFuture) InLessThanOneMonth(dateArg, daysBetween) else
                        LessThanOneMonthAgo(dateArg, daysBetween)
                } else if (daysBetween <= 40) {
                    if (isFuture) InOneMonth(dateArg) else OneMonthAgo(dateArg)
                } else if (daysBetween <= 60) {
                    if (isFuture) InOneAndHalfMonth(dateArg) else OneAndHalfMonthAgo(dateArg)
                } else if (daysBetween <= 366) {
                    if (isFuture) InLessThanOneYear(dateArg, daysBetween) else
                        LessThanOneYearAgo(dateArg, daysBetween)
                } else {
                    if (isFuture) InMoreThanOneYear(dateArg) else MoreThanOneYearAgo(dateArg)
                }
            }
        }
        val resources: Resources = context.resources

        // LessThanADayAgo divides its minutes by 60 with truncation, so 150 minutes shows 2 hours.
        // LessThanTwoHoursAgo uses fixed text whatever its minutes are.
        return when (relativeDate) {
            is ZeroMinuteAgo -> resources.getString(R.string.global_right_now)
            is LessThanADayAgo -> resources.getString(
                R.string.global_hours_ago_formatter,
                relativeDate.minutes / 60
            )

            is DayAfterTomorrow -> resources.getString(R.string.global_after_tomorrow)
            is DayBeforeTomorrow -> resources.getString(R.string.global_before_yesterday)
            is InLessThanOneMonth -> resources.getString(
                R.string.global_in_less_than_one_month_formatter,
                relativeDate.days
            )

            is InOneAndHalfMonth -> resources.getString(R.string.global_in_one_and_half_month)
            is InLessThanOneYear -> resources.getString(
                R.string.global_in_less_than_one_year_formatter,
                relativeDate.months
            )

            is InOneMonth -> resources.getString(R.string.global_in_one_month)
            is InMoreThanOneYear -> resources.getString(R.string.global_in_more_than_one_year)
            is LessThanOneYearAgo -> resources.getString(
                R.string.global_one_year_ago_formatter,
                relativeDate.months
            )

            is LessThanOneMonthAgo -> resources.getString(
                R.string.global_one_month_ago_formatter,
                relativeDate.days
            )

            is OneAndHalfMonthAgo -> resources.getString(R.string.global_one_and_half_month_ago)
            is OneMonthAgo -> resources.getString(R.string.global_one_month_ago_relative)
            is LessThanTwoHoursAgo -> resources.getString(R.string.global_one_hour_ago)
            is LessThanAnHourAgo -> resources.getString(
                R.string.global_minutes_ago_formatter,
                relativeDate.minutes
            )

            is MoreThanOneYearAgo -> resources.getString(R.string.global_more_than_one_year_ago)
            is Today -> resources.getString(R.string.global_today)
            is Yesterday -> resources.getString(R.string.global_yesterday)
            is Tomorrow -> resources.getString(R.string.global_tomorrow)
            else -> throw UnreachableBranchException(false)
        }
    }

    /**
     * Either check is enough: logLevel at or below the priority, or the platform's per-tag
     * setting. Example: with logLevel 3 and Log.WARN (5), the result is true without asking the
     * platform.
     */
    fun isLoggable(outType: Int, targetName: String): Boolean {
        return logLevel <= outType || Log.isLoggable(targetName, outType)
    }

    /**
     * Errors and warnings go through Sentry's logcat adapter instead of Log directly, while
     * logDebug uses plain Log.d.
     */
    fun logError(targetName: String, message: String) {
        if (isLoggable(Log.ERROR, targetName)) {
            io.sentry.android.core.SentryLogcatAdapter.e(targetName, message)
        }
    }

    fun logErrorThrowable(targetName: String, message: String, throwable: Throwable) {
        if (isLoggable(Log.ERROR, targetName)) {
            io.sentry.android.core.SentryLogcatAdapter.e(targetName, message, throwable)
        }
    }

    fun logWarning(targetName: String, message: String) {
        if (isLoggable(Log.WARN, targetName)) {
            io.sentry.android.core.SentryLogcatAdapter.w(targetName, message)
        }
    }

    fun logWarningThrowable(targetName: String, message: String, throwable: Throwable) {
        if (isLoggable(Log.WARN, targetName)) {
            io.sentry.android.core.SentryLogcatAdapter.w(targetName, message, throwable)
        }
    }

    fun logDebug(targetName: String, message: String) {
        if (isLoggable(Log.DEBUG, targetName)) {
            Log.d(targetName, message)
        }
    }
}
