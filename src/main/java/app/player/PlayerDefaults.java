package app.player;

import app.dispatch6.L2_2;

public abstract class PlayerDefaults {
    // 33 milliseconds as a duration
    public static final long FRAME_DELAY;

    static {
        int durationCompanion = Rf.a_2.t0;
        // At 33 ms apart, about 30 updates run each second.
        FRAME_DELAY = L2_2.h(33, Rf.c_2.MILLISECONDS);
    }
}
