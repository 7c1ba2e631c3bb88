package app.stream;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A typed slot: type says what value holds (0 a bound TextView, 1 the aligner controller, 10 the
 * Kodein of the appointment list, 2 a bitmap pool).
 */
public final class WrapperHolder {
    public static final int NO_TYPE = 0;
    public final int type;
    /**
     * Callers cast this value to what their type stored; a mismatch throws ClassCastException.
     */
    public Object value;

    public WrapperHolder(int type) {
        this.type = type;
        switch (type) {
            // Type 8 leaves value null.
            case 8:
                return;
            case 17:
                this.value = new AtomicLong();
                return;
            default:
                this.value = new ClientStreamImpl(null, 3);
                return;
        }
    }

    public WrapperHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

}
