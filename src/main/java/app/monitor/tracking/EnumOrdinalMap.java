package app.monitor.tracking;



public abstract class EnumOrdinalMap {
    // Switch index for each ordinal of the three-valued step constants.
    public static final int[] ordinalIndex;

    static {
        // The array is sized by the constant count, and each entry is guarded, so a missing
        // constant leaves its slot at zero.
        int[] indices = new int[3];
        try {
            indices[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        ordinalIndex = indices;
    }
}
