package app.util3;

import android.content.Context;
import android.os.Build;
import app.font.FontCompat;
import app.font.FontConfig;
import app.font.FontSettings;
import app.fontloader.DateConverter;

/**
 * Compose createFontFamilyResolver (font loader and API 31 font weight adjustment) that R8 merged
 * into Dialogs, moved out of it unchanged; nothing in the app calls it.
 */
public abstract class LibraryDialogs {

    /**
     * Builds font settings from a date converter and a flags value. Below API level 31 the flags
     * stay 0, because FontCompat.Api31 is only called from 31 upward.
     */
    public static final FontSettings createFontSettings(Context context) {
        DateConverter dateConverter = new DateConverter(context);
        int i = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            i = FontCompat.Api31.getFlags(context);
        }
        FontConfig fontConfig = new FontConfig(i);
        return new FontSettings(dateConverter, fontConfig);
    }
}
