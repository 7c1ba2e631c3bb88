package app.format

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.dispatch2.ActionLambda3
import app.dispatch6.ValuePacker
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
import boxes.BoxPolicies
import com.h43.jalrarix.R
import content.ContentStateHolder
import functions.Action
import input.InputModifiers
import nodes.NodeSetters
import resources.cache.UnreachableBranchException
import runtime.Applier
import runtime.ComposeHelpers
import runtime.Composer
import runtime.ComposerImpl
import runtime.RememberSentinel
import screenstate.Loaded
import screenstate.LoadedState
import screenstate.ScaffoldRestartLambda
import screenstate.State
import screenstate.StateEffect
import screenstate.StateHolder
import screenstate.StateModifiers
import screenstate.StateRenderer
import screenstate.StateRestartLambda
import support.ComposeSupport
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import java.util.Calendar
import java.util.Date

object TimeAndLogUtils {

    /**
     * Lowest priority that is always logged. 3 is Log.DEBUG, so debug, info, warn and error pass
     * without a tag check.
     */
    @JvmField
    var logLevel = 3

    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    fun getMainHandler(): Handler? {
        mainHandler?.let { return it }
        synchronized(TimeAndLogUtils::class.java) {
            if (mainHandler == null) {
                mainHandler = Handler.createAsync(Looper.getMainLooper())
            }
        }
        return mainHandler
    }

    fun renderScaffold(
        stateHolder: StateHolder,
        onAction: Action,
        eventHandler: ActionLambda3,
        modifier: Modifier?,
        enabled: Boolean,
        content: ContentStateHolder,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-84584070)
        // changed holds three bits per parameter in declaration order: stateHolder 0-2, onAction
        // 3-5, eventHandler 6-8, modifier 9-11, enabled 12-14, content 15-17. A slot the caller
        // left at 0 is filled by comparison, where 4 means changed and 2 unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(stateHolder)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
        }
        var flags = (if ((changed and 0x180) == 0) {
            dirty or (if (composerImpl.changedInstance(eventHandler)) 256 else 128)
        } else {
            dirty
        }) or 0xc00
        if ((changed and 0x6000) == 0) {
            flags = flags or (if (composerImpl.changedBoolean(enabled)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            flags = flags or (if (composerImpl.changedInstance(content)) 131072 else 65536)
        }
        val usedModifier: Modifier?
        if ((0x12493 and flags) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            usedModifier = modifier
        } else {
            val emptyModifier = EmptyModifier.INSTANCE
            val boxModifier: Modifier = if (enabled) {
                InputModifiers.withInput(emptyModifier, StateModifiers.KEY, StateEffect(stateHolder, null))
            } else {
                emptyModifier
            }
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, true)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
            val nodeFactory = NodeSetters.CONSTRUCTOR
            // The applier must be the expected type, and a mismatch is reported before any node is
            // created.
            if (composerImpl.applier !is Applier) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            // Creates a node on first insertion; otherwise reuses the node already in place.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeHelpers.set(NodeSetters.SET_MEASURE_POLICY, composerImpl, measurePolicy)
            ComposeHelpers.set(NodeSetters.SET_LOCAL_MAP, composerImpl, localMap)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeSupport.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeHelpers.set(NodeSetters.SET_MODIFIER, composerImpl, materialized)
            // Shifts the content slot down to slot 0, the position of the lambda's own first
            // parameter.
            content.invoke(composerImpl, (flags shr 15) and 0xe)
            renderState(
                stateHolder, onAction, null, eventHandler, composerImpl,
                (flags and 0x7e) or ((flags shl 3) and 0x1c00)
            )
            composerImpl.end(true)
            usedModifier = emptyModifier
        }
        // The restart reruns with the original changed mask, not the computed one.
        composerImpl.endRestartGroup()?.updateScope =
            ScaffoldRestartLambda(stateHolder, onAction, eventHandler, usedModifier, enabled, content, changed)
    }

    fun renderState(
        stateHolder: StateHolder,
        onAction: Action,
        modifier: Modifier?,
        eventHandler: ActionLambda3,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(645832757)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(stateHolder)) 4 else 2) or changed
        } else {
            changed
        }
        dirty = (if ((changed and 0x30) == 0) {
            dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
        } else {
            // 0x180 marks the modifier slot as unchanged, so it never blocks skipping.
            dirty
        }) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(eventHandler)) 2048 else 1024)
        }
        val usedModifier: Modifier?
        if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            usedModifier = modifier
        } else {
            usedModifier = EmptyModifier.INSTANCE
            val state = stateHolder.state.value as State?
            if (state !is Loaded) {
                composerImpl.endRestartGroup()?.updateScope =
                    StateRestartLambda(stateHolder, onAction, usedModifier, eventHandler, changed, 0)
                return
            }
            val stateChanged = composerImpl.changed(state)
            var remembered = composerImpl.rememberedValue()
            // LoadedState is rebuilt only when state changes, or on first composition when nothing
            // is remembered yet.
            if (stateChanged || remembered === RememberSentinel.EMPTY) {
                remembered = LoadedState(ValuePacker.wrap(state.state))
                composerImpl.updateRememberedValue(remembered)
            }
            // The stateHolder slot bits are cleared, since the remembered LoadedState takes that
            // position.
            StateRenderer.render(
                remembered as LoadedState, onAction, usedModifier, eventHandler, composerImpl,
                dirty and 0x1ff0
            )
        }
        composerImpl.endRestartGroup()?.updateScope =
            StateRestartLambda(stateHolder, onAction, usedModifier, eventHandler, changed, 1)
    }

    fun formatTimeSince(context: Context, timeSince: Date): String {
        val time_since_ms = System.currentTimeMillis() - timeSince.time
        if (time_since_ms < 0) {
            throw IllegalArgumentException("$timeSince is in the future.")
        }
        // The constants are milliseconds per day, per week and per average Gregorian month
        // (30.436875 days). Example: 45 days gives months 1, so the text is "one month ago"; 20
        // days gives weeks 2.
        val days = (time_since_ms / 86400000).toInt()
        val weeks = (time_since_ms / 604800000).toInt()
        val months = (time_since_ms / 2629746000L).toInt()
        return if (months > 1) {
            // String.format uses the default locale.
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

    fun formatRelativeTime(context: Context, date: Date): String {
        val now = Date()
        // The distance is absolute and truncated, so within a day a future date still gets an
        // "ago" variant: 30 minutes ahead yields LessThanAnHourAgo.
        var minutes = (date.time - now.time) / 60000
        if (minutes < 0) {
            minutes = -minutes
        }
        val relativeDate: RelativeDate
        if (minutes < 2) {
            relativeDate = ZeroMinuteAgo(date)
        } else if (minutes < 60) {
            relativeDate = LessThanAnHourAgo(date, minutes)
        } else if (minutes < 120) {
            relativeDate = LessThanTwoHoursAgo(date, minutes)
        } else if (minutes < 1440) {
            relativeDate = LessThanADayAgo(date, minutes)
        } else {
            // From a full day apart, local calendar days are compared. Both sides are truncated to
            // midnight before dividing, so 23:00 today against 01:00 two days later counts as 2
            // days.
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
                val isFuture = daysBetween >= 0
                if (!isFuture) {
                    daysBetween = -daysBetween
                }
                // Day thresholds: up to 2 named days, up to 25 a day count, up to 40 one month, up
                // to 60 one and a half months, up to 366 less than a year, beyond that more than a
                // year.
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

        // LessThanADayAgo shows minutes/60 truncated, so 150 minutes reads as 2 hours.
        // LessThanTwoHoursAgo always shows the one-hour text.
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
                relativeDate.dayDiff
            )

            is InOneAndHalfMonth -> resources.getString(R.string.global_in_one_and_half_month)
            is InLessThanOneYear -> resources.getString(
                R.string.global_in_less_than_one_year_formatter,
                relativeDate.monthDiff
            )

            is InOneMonth -> resources.getString(R.string.global_in_one_month)
            is InMoreThanOneYear -> resources.getString(R.string.global_in_more_than_one_year)
            is LessThanOneYearAgo -> resources.getString(
                R.string.global_one_year_ago_formatter,
                relativeDate.monthDiff
            )

            is LessThanOneMonthAgo -> resources.getString(
                R.string.global_one_month_ago_formatter,
                relativeDate.dayDiff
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

    fun isLoggable(outType: Int, targetName: String): Boolean {
        // Short-circuits, so Log.isLoggable is consulted only for priorities below logLevel, such
        // as VERBOSE (2) with the default.
        return logLevel <= outType || Log.isLoggable(targetName, outType)
    }

    fun logError(targetName: String, message: String) {
        if (isLoggable(Log.ERROR, targetName)) {
            io.sentry.android.core.z.c(targetName, message)
        }
    }

    fun logErrorThrowable(targetName: String, message: String, throwable: Throwable) {
        if (isLoggable(Log.ERROR, targetName)) {
            io.sentry.android.core.z.d(targetName, message, throwable)
        }
    }

    fun logWarning(targetName: String, message: String) {
        if (isLoggable(Log.WARN, targetName)) {
            io.sentry.android.core.z.p(targetName, message)
        }
    }

    fun logWarningThrowable(targetName: String, message: String, throwable: Throwable) {
        if (isLoggable(Log.WARN, targetName)) {
            io.sentry.android.core.z.q(targetName, message, throwable)
        }
    }

    fun logDebug(targetName: String, message: String) {
        if (isLoggable(Log.DEBUG, targetName)) {
            Log.d(targetName, message)
        }
    }
}
