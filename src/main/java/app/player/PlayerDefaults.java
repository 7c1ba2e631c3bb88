/*
 * Holds one shared frame delay, built with kotlin.time and stored as the raw long Duration value.
 */
package app.player;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class PlayerDefaults {
    // 33 milliseconds as a duration
    public static final long FRAME_DELAY;

    static {
        FRAME_DELAY = DurationKt.toDuration(33, DurationUnit.MILLISECONDS);
    }
}
