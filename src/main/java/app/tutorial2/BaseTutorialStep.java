/*
 * Abstract parcelable step base; toString reports the runtime class's simple name.
 */
package app.tutorial2;

import android.os.Parcelable;

public abstract class BaseTutorialStep implements Parcelable, GuideParcelable {
    public String toString() {
        return getClass().getSimpleName();
    }
}
