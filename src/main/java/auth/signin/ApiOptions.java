/*
 * Parcelable options value with a version code, two flags, and minimum and maximum ints. These are
 * written as five numbered fields inside one block.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch6.W_2;

public final class ApiOptions extends O6.a_2 {
    public static final Parcelable.Creator<ApiOptions> CREATOR = new H6.a_2(11);
    public final int code;
    public final int maximum;
    public final int minimum;
    public final boolean required;
    public final boolean allowed;

    public ApiOptions(int code, boolean allowed, boolean required, int minimum, int maximum) {
        this.code = code;
        this.allowed = allowed;
        this.required = required;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The block opened here is closed by W_2.k with the same start value.
        int start = W_2.j(parcel, 20293);
        // Each field is preceded by W_2.l with its number and 4, the byte size of the int that
        // follows.
        W_2.l(parcel, 1, 4);
        parcel.writeInt(this.code);
        W_2.l(parcel, 2, 4);
        // allowed is field 2 and required is field 3, each written as 1 or 0.
        parcel.writeInt(this.allowed ? 1 : 0);
        W_2.l(parcel, 3, 4);
        parcel.writeInt(this.required ? 1 : 0);
        W_2.l(parcel, 4, 4);
        parcel.writeInt(this.minimum);
        W_2.l(parcel, 5, 4);
        parcel.writeInt(this.maximum);
        W_2.k(parcel, start);
    }
}
