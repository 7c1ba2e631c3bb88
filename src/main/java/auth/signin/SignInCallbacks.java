/*
 * Forwards connection callbacks to a delegate. The delegate is cast to whichever listener type
 * each method needs. The class also offers a lazily created shared instance and all-default
 * ApiOptions.
 */
package auth.signin;

import N6.b_2;
import N6.c_2;
import N6.d_2;
import N6.e_2;

public final class SignInCallbacks implements d_2, b_2, c_2 {
    public static SignInCallbacks instance;
    public static final ApiOptions defaultOptions;
    public Object delegate;

    static {
        // Code 0, both flags false, minimum and maximum 0.
        defaultOptions = new ApiOptions(0, false, false, 0, 0);
    }

    public SignInCallbacks(Object obj) {
        this.delegate = obj;
    }

    public SignInCallbacks() {
    }

    @Override
    public final void e() {
        ((L6.g_2) delegate).e();
    }

    @Override
    public final void c(K6.b_2 connectionResult) {
        ((L6.h_2) delegate).c(connectionResult);
    }

    @Override
    public final void d(int i) {
        ((L6.g_2) delegate).d(i);
    }

    /**
     * Both the method and the block lock on the class, so at most one instance is ever created.
     */
    public static synchronized SignInCallbacks getInstance() {
        SignInCallbacks signInCallbacks;
        synchronized (SignInCallbacks.class) {
            if (instance == null) {
                instance = new SignInCallbacks();
            }
            signInCallbacks = instance;
        }
        return signInCallbacks;
    }

    @Override
    public final void a(K6.b_2 connectionResult) {
        e_2 signInClient = (e_2) delegate;
        // On code 0, the client calls d with its own s() value. Any other code goes to the
        // client's F0 listener if one is set, and is dropped otherwise.
        if (connectionResult.Y == 0) {
            signInClient.d(null, signInClient.s());
            return;
        }
        c_2 progressListener = signInClient.F0;
        if (progressListener != null) {
            progressListener.c(connectionResult);
        }
    }
}
