package app.viewmodel;

public abstract class TimingConstants {
    public static final long TWO_SECONDS_MILLIS;

    static {
        // Read first so Rf.a_2 is initialised before it is used below.
        int ignored = Rf.a_2.t0;
        // Computed once, at class initialisation, from a 2-second duration.
        TWO_SECONDS_MILLIS = Rf.a_2.e(app.dispatch6.L2_2.h(2, Rf.c_2.SECONDS));
    }
}
