/*
 * Builds, once at class load, a table from Appliance ordinals to case numbers: ordinal 1 gives 1,
 * ordinal 0 gives 2, and ordinals 2, 3 and 4 give 3, 4 and 5; any entry not written stays 0.
 */
package app.model;

import app.appliance.Appliance;

public abstract class ApplianceSwitchMap {

    // Switch case labels indexed by Appliance ordinal
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[Appliance.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }

}
