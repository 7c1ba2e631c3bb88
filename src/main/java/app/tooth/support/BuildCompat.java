/*
 * Picks a flag once when the class loads: 17 on API level 30 and above, otherwise 0.
 */
package app.tooth.support;

import android.os.Build;

public abstract class BuildCompat {
    public static final int PICKER_STYLE_FLAG;

    static {
        int flag = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            flag = 17;
        }

        PICKER_STYLE_FLAG = flag;
    }
}
