/*
 * Fills four int arrays with fixed values 1 to 5 once, when the class initializes. Only the
 * one-slot array is kept, so $EnumSwitchMapping$0 holds the single value 1 at slot 0.
 */
package app.scan2;

import app.equipment.Equipment;

public abstract class ScanStateMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] arr = new int[5];

        try {
            arr[3] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
            ;
        }

        try {
            arr[1] = 2;
        } catch (NoSuchFieldError nosuchfielderror1) {
            ;
        }

        try {
            arr[2] = 3;
        } catch (NoSuchFieldError nosuchfielderror2) {
            ;
        }

        int[] arr1 = new int[1];

        try {
            arr1[0] = 1;
        } catch (NoSuchFieldError nosuchfielderror3) {
            ;
        }

        int[] arr2 = new int[3];

        try {
            arr2[0] = 1;
        } catch (NoSuchFieldError nosuchfielderror4) {
            ;
        }

        try {
            arr2[1] = 2;
        } catch (NoSuchFieldError nosuchfielderror5) {
            ;
        }

        try {
            arr2[2] = 3;
        } catch (NoSuchFieldError nosuchfielderror6) {
            ;
        }

        // The size comes from Equipment.values().length, and the writes below reach slot 4.
        // Equipment therefore needs at least five constants. Otherwise an
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch, aborts
        // class initialization.
        int[] arr3 = new int[Equipment.values().length];

        try {
            arr3[0] = 1;
        } catch (NoSuchFieldError nosuchfielderror7) {
            ;
        }

        try {
            arr3[3] = 2;
        } catch (NoSuchFieldError nosuchfielderror8) {
            ;
        }

        try {
            arr3[2] = 3;
        } catch (NoSuchFieldError nosuchfielderror9) {
            ;
        }

        try {
            arr3[4] = 4;
        } catch (NoSuchFieldError nosuchfielderror10) {
            ;
        }

        try {
            arr3[1] = 5;
        } catch (NoSuchFieldError nosuchfielderror11) {
            ;
        }

        $EnumSwitchMapping$0 = arr1;
    }
}
