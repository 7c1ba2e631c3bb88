package app.auth3;

import app.dispatch6.TimeConverter;
import Rf.a_2;
import Rf.c_2;

public abstract class LoginConstants {
    public static final long TIMEOUT;

    static {
        int i = a_2.t0;
        // Five-second timeout, converted to a duration.
        TIMEOUT = TimeConverter.toDuration(5, c_2.SECONDS);
    }
}
