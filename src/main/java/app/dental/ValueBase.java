/*
 * Parcelable base with a nullable flag and a text that is always empty. unwrap returns the
 * non-null source of a ResolvedPosition, and otherwise this object.
 */
package app.dental;

import android.os.Parcelable;

public abstract class ValueBase implements Parcelable {
    public final Boolean flag;
    public final String text;

    // bit 0x10 of the mask drops the given flag
    public ValueBase(Boolean flag, int mask) {
        // Example: mask 29 gives 29 & 0x10 = 16, so the flag becomes null, while mask 1 gives 0
        // and keeps it.
        Boolean value = (mask & 0x10) != 0 ? null : flag;
        this.text = "";
        this.flag = value;
    }

    public String getText() {
        return this.text;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    /**
     * Unwraps one level only; the returned source is not unwrapped again.
     */
    public final ValueBase unwrap() {
        if (this instanceof ResolvedPosition) {
            ValueBase source = ((ResolvedPosition) this).source;
            if (source != null) {
                return source;
            }
        }
        return this;
    }
}
