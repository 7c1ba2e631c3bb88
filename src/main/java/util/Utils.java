/*
 * Static helpers for logging and timing output: writing a log line with a fixed-width tag, mapping
 * a Level to a Priority, rendering a duration as a short padded string, and running an action only
 * when a Target is present.
 */
package util;

import kotlin.jvm.functions.Function0;

import app.analyzer.BaseTab;

import app.dispatch5.StringBuilders;

import items.ItemRef;

import levels.Level;

import logs.LogMessage;
import logs.LogSource;
import logs.Logs;

import priorities.Priorities;
import priorities.Priority;

import targets.Target;

import java.util.Arrays;

public abstract class Utils {

    public static volatile ItemRef itemRef;

    public static final void log(LogMessage message, LogSource to_source, String tag) {
        Object[] args = new Object[]{tag};
        // Tags are left-aligned and padded to 22 characters so messages line up; longer tags are
        // not cut.
        String paddedTag = String.format("%-22s", Arrays.copyOf(args, args.length));
        Logs.logger.fine(to_source.name + " " + paddedTag + ": " + message.name);
    }

    /**
     * Levels are turned into case numbers through BaseTab.LEVEL_SWITCH_MAP, and any value outside
     * cases 1 to 6 ends at DEBUG.
     */
    public static final Priority toPriority(Level $this$toPriority) {
        Priority priority;
        // A missing level falls through to the default priority.
        switch ($this$toPriority == null ? -1 : BaseTab.LEVEL_SWITCH_MAP[$this$toPriority.ordinal()]) {
        case 1:
            priority = Priorities.VERBOSE;
            break;
        case 2:
            priority = Priorities.DEBUG;
            break;
        case 3:
            priority = Priorities.INFO;
            break;
        case 4:
            priority = Priorities.WARN;
            break;
        case 5:
            priority = Priorities.ERROR;
            break;
        case 6:
            priority = Priorities.ASSERT;
            break;
        default:
            priority = Priorities.DEBUG;
            break;
        }

        return priority;
    }

    /**
     * Renders nanoseconds rounded half away from zero: under 999500 as microseconds, under
     * 999500000 as milliseconds, else as seconds, with matching bands for negatives. The 999500
     * cut makes a value that would round to 1000 µs print as 1 ms; for example 1500000 gives
     * (1500000 + 500000) / 1000000 = 2 ms.
     */
    public static final String formatDuration(long $this$formatDuration) {
        String formatted;
        StringBuilder builder;
        if ($this$formatDuration <= -999500000L) {
            builder = new StringBuilder();
            // Negative values subtract the half unit because integer division truncates toward
            // zero, so rounding still goes away from zero.
            formatted = StringBuilders.append(($this$formatDuration - 500000000) / 1000000000, " s ", builder);
        } else if ($this$formatDuration <= -999500L) {
            builder = new StringBuilder();
            formatted = StringBuilders.append(($this$formatDuration - 500000) / 1000000, " ms", builder);
        } else if ($this$formatDuration <= 0L) {
            builder = new StringBuilder();
            formatted = StringBuilders.append(($this$formatDuration - 500) / 1000, " \u00b5s", builder);
        } else if ($this$formatDuration < 999500L) {
            builder = new StringBuilder();
            formatted = StringBuilders.append(($this$formatDuration + 500) / 1000, " \u00b5s", builder);
        } else if ($this$formatDuration < 999500000L) {
            builder = new StringBuilder();
            formatted = StringBuilders.append(($this$formatDuration + 500000) / 1000000, " ms", builder);
        } else {
            builder = new StringBuilder();
            formatted = StringBuilders.append(($this$formatDuration + 500000000) / 1000000000, " s ", builder);
        }

        Object[] args = new Object[]{formatted};
        // Every unit text is three characters (" s " carries a trailing space), and the result is
        // right-aligned to six characters so columns line up.
        String padded = String.format("%6s", Arrays.copyOf(args, args.length));
        return padded;
    }

    /**
     * The action runs only for a non-null target, and the target itself is not passed to it.
     */
    public static final void runIfNotNull(Target $this$runIfNotNull, Function0 action) {
        if ($this$runIfNotNull != null) {
            action.invoke();
        }

    }
}
