/*
 * Parcelable request carrying a version code, an Account, a session flag int and a
 * GoogleSignInAccount. These are written as four numbered fields inside one block.
 */
package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.dispatch6.W_2;

public final class AuthAccountRequest extends O6.a_2 {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new H6.a_2(9);
    public final Account account;
    public final int code;
    public final int sessionFlag;
    public final GoogleSignInAccount signInAccount;

    public AuthAccountRequest(int code, Account account, int sessionFlag, GoogleSignInAccount signInAccount) {
        this.code = code;
        this.account = account;
        this.sessionFlag = sessionFlag;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = W_2.j(parcel, 20293);
        // The int fields, 1 and 3, are each preceded by W_2.l with their number and 4 bytes.
        W_2.l(parcel, 1, 4);
        parcel.writeInt(this.code);
        // The account and the sign-in account go through W_2.f with the caller's flags. This class
        // makes no null check on them.
        W_2.f(parcel, 2, this.account, flags);
        W_2.l(parcel, 3, 4);
        parcel.writeInt(this.sessionFlag);
        W_2.f(parcel, 4, this.signInAccount, flags);
        W_2.k(parcel, start);
    }
}
