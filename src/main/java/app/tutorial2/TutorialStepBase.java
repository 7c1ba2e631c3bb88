/*
 * Parcelable scan-flag source base whose final isScanboxPro always returns false.
 */
package app.tutorial2;

import android.os.Parcelable;

public abstract class TutorialStepBase implements ScanFlagSource, Parcelable {
    @Override // app.tutorial2.ScanFlagSource
    public final boolean isScanboxPro() {
        return false;
    }
}
