/*
 * Binder stub whose readBooleanResult sends transaction 7 and reads a boolean from the reply.
 */
package auth.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import N6.A_2;

public final class ServiceStub extends b7.a_2 implements A_2 {
    public ServiceStub(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final boolean readBooleanResult() throws RemoteException {
        Parcel reply = e(C(), 7);
        int i = d7.a_2.a;
        // Any non-zero int in the reply reads as true.
        boolean result = reply.readInt() != 0;
        // The reply is recycled after the read.
        reply.recycle();
        return result;
    }
}
