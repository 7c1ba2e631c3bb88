/*
 * Lookup table from StateType ordinal to switch case number: ordinals 7, 6, 9 and 0 map to 1
 * through 4, and all others stay 0.
 */
package app.flow2;

import app.types.StateType;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$types$StateType;

    static {
        int[] mapping = new int[StateType.values().length];
        try {
            mapping[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$StateType = mapping;
    }
}
