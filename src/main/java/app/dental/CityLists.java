/*
 * Builds one large comma-separated city list at class load. It also offers helpers that append a
 * nullable number to a StringBuilder and add nothing visible for null.
 */
package app.dental;

import app.dispatch2.ToStringHelper;
import app.time.DurationUtil;
import kotlin.time.Duration;
import java.util.Arrays;
import java.util.Locale;

public final class CityLists {
    public static final String CITY_LIST_ALL;

    static {
        // The prefix ends in a comma and the suffix starts with one, and these commas separate
        // them from CityCodes.CITY_LIST. Reading that field first runs the CityCodes static
        // initializer.
        StringBuilder builder = new StringBuilder("arles,melun,nesle,rouen,vilar,gif,chambord,foix,sete,nice,bures,cheverny,");
        CITY_LIST_ALL = ToStringHelper.appendAndBuild(builder, CityCodes.CITY_LIST,
                ",sedan,massy,lo,albi,laon,arras,dijon,dinan,lille,aix,bastia,ajaccio,sauzon,"
                        + "amboise,reims,royan,toulon,chinon,sevres,paris,baule,brest,sucy,boissy,saumur,"
                        + "paimpol,thouars,pentrez,binic");
    }

    /**
     * Uses four decimals with Locale.US, so the separator is always a dot: 1.5f gives "1.5000".
     * Null appends the empty string.
     */
    public static final void appendFloat(StringBuilder sb, Float value) {
        String formatted;
        if (value != null) {
            Object[] args = {value};
            formatted = String.format(Locale.US, "%.4f", Arrays.copyOf(args, args.length));
        } else {
            formatted = "";
        }
        sb.append(formatted);
    }

    public static void appendLong(StringBuilder sb, Long value) {
        // Null appends the empty string; otherwise the plain decimal form is appended.
        sb.append(value != null ? value.toString() : "");
    }

    /**
     * Null appends nothing; otherwise the duration goes through DurationUtil.toLongValue.
     */
    public static final void appendRefId(StringBuilder sb, Duration value) {
        appendLong(sb, DurationUtil.toLongValue(value));
    }
}
