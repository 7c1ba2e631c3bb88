/*
 * Holds a fixed lookup table used to map an enum ordinal to a switch case number.
 */
package app.collections;


public abstract class SwitchMappings {

    public static final int[] ORDINAL_MAPPING;

    static {
        // Three slots: only index 1 maps to case 1, and the other indices stay 0.
        int[] mapping = new int[3];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        ORDINAL_MAPPING = mapping;
    }
}
