/*
 * Parcelable value holding a version code, an optional binder, a result and two flags. equals
 * compares the result and then the IAccountAccessor derived from each binder. The code and the two
 * flags take no part in equality. writeToParcel writes all five fields as numbered entries inside
 * one block.
 */
package auth.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import N6.B_2;
import N6.M_2;
import N6.a_2;
import N6.i_2;

import app.dispatch6.W_2;

public final class AccountAccessorRequest extends O6.a_2 {
    public static final Parcelable.Creator<AccountAccessorRequest> CREATOR = new H6.a_2(10);
    public final IBinder binder;
    public final int code;
    public final boolean hasResolution;
    public final boolean isVerified;
    public final K6.b_2 result;

    public AccountAccessorRequest(int code, IBinder binder, K6.b_2 result, boolean isVerified, boolean hasResolution) {
        this.code = code;
        this.binder = binder;
        this.result = result;
        this.isVerified = isVerified;
        this.hasResolution = hasResolution;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountAccessorRequest)) {
            return false;
        }
        AccountAccessorRequest accountAccessorRequest = (AccountAccessorRequest) obj;
        // The result is checked first. A mismatch returns false without touching either binder.
        if (this.result.equals(accountAccessorRequest.result)) {
            IBinder iBinder = this.binder;
            i_2 accountAccessor = null;
            // A null binder yields a null accessor, which is then compared like any other.
            if (iBinder == null) {
                accountAccessor = null;
            } else {
                // queryLocalInterface returns the local object when the binder lives in this
                // process. Otherwise an M_2 proxy is built around the binder.
                IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                int i = a_2.f;
                if (!(localInterface instanceof i_2)) {
                    accountAccessor = new M_2(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                } else {
                    accountAccessor = (i_2) localInterface;
                }
            }
            IBinder otherBinder = accountAccessorRequest.binder;
            i_2 otherAccountAccessor = null;
            // The other request's binder is turned into an accessor the same way.
            if (otherBinder != null) {
                IInterface otherLocalInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                int i = a_2.f;
                if (!(otherLocalInterface instanceof i_2)) {
                    otherAccountAccessor = new M_2(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                } else {
                    otherAccountAccessor = (i_2) otherLocalInterface;
                }
            }
            // Both the results and the accessors must match under B_2.m for the requests to be
            // equal.
            if (B_2.m(accountAccessor, otherAccountAccessor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // W_2.j opens the block and returns its start position, which W_2.k takes to close it.
        // Every field write must sit between the two.
        int start = W_2.j(parcel, 20293);
        // Each int or boolean is preceded by W_2.l with its field number and 4, the byte size of
        // the int that follows.
        W_2.l(parcel, 1, 4);
        parcel.writeInt(this.code);
        // The binder and result are written by helpers that take the field number themselves.
        W_2.d(parcel, 2, this.binder);
        W_2.f(parcel, 3, this.result, flags);
        W_2.l(parcel, 4, 4);
        // Booleans are written as the ints 1 or 0.
        parcel.writeInt(this.isVerified ? 1 : 0);
        W_2.l(parcel, 5, 4);
        parcel.writeInt(this.hasResolution ? 1 : 0);
        W_2.k(parcel, start);
    }
}
