package app.viewmodel;

public abstract class TimingConstants {
    public static final long TWO_SECONDS_MILLIS;

    static {
        // Computed once, at class initialisation, from a 2-second duration (Duration's
        // inWholeMilliseconds is not callable from Java: its unit converts instead).
        TWO_SECONDS_MILLIS = kotlin.time.DurationUnitKt.toTimeUnit(kotlin.time.DurationUnit.SECONDS).toMillis(2);
    }
}
