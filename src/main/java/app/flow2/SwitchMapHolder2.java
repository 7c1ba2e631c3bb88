/*
 * Maps StatusType ordinals to switch case numbers: ordinals 7, 6, 9 and 0 give 1, 2, 3 and 4, and
 * any other ordinal keeps the default 0.
 */
package app.flow2;

import app.status.StatusType;

public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$app$status$StatusType;

    static {
        int[] map = new int[StatusType.values().length];
        try {
            map[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$status$StatusType = map;
    }
}
