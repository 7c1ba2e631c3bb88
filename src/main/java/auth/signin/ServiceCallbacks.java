/*
 * Binder interface exposing a version int and a W6.a_2 account handle.
 */
package auth.signin;

import android.os.IInterface;

public interface ServiceCallbacks extends IInterface {
    int getVersion();

    W6.a_2 getAccount();
}
