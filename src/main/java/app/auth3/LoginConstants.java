/*
 * Holds one shared login timeout of five seconds, kept as a kotlin Duration's packed long value.
 */
package app.auth3;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class LoginConstants {
    public static final long TIMEOUT;

    static {
        Object i = Duration.Companion;
        TIMEOUT = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }
}
