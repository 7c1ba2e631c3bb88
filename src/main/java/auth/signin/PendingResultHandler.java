/*
 * Base for a one-shot result tied to an e_2 client. deliverResult turns the status code and extras
 * into a K6.b_2 and hands it to the subclass. cancel clears the pending value and removes this
 * handler from the client's B0 collection.
 */
package auth.signin;

import android.app.PendingIntent;
import android.os.Bundle;

import N6.e_2;

public abstract class PendingResultHandler {
    public final e_2 clientCopy;
    public final e_2 client;
    public boolean delivered;
    public Object pendingValue;
    public final Bundle extras;
    public final int statusCode;

    public PendingResultHandler(e_2 client, int statusCode, Bundle extras) {
        this.client = client;
        Boolean bool = Boolean.TRUE;
        this.clientCopy = client;
        this.pendingValue = bool;
        this.delivered = false;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public final void cancel() {
        // The lock on this guards pendingValue, while B0 is guarded by its own lock.
        synchronized (this) {
            this.pendingValue = null;
        }
        synchronized (this.clientCopy.B0) {
            this.clientCopy.B0.remove(this);
        }
    }

    public final void deliverResult() {
        PendingIntent pendingIntent;
        e_2 signInClient = this.client;
        int i = this.statusCode;
        // Status 0 reports nothing when isReady is true. If isReady is false, it resets the client
        // and reports code 8 with no intent.
        if (i == 0) {
            if (!isReady()) {
                signInClient.y(1, null);
                onResultReceived(new K6.b_2(8, null));
                return;
            }
            return;
        }
        // Any non-zero status first calls y(1, null) on the client. It then passes that status on,
        // with the pendingIntent from extras, or null when extras is null or lacks that key.
        signInClient.y(1, null);
        Bundle bundle = this.extras;
        if (bundle != null) {
            pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
        } else {
            pendingIntent = null;
        }
        onResultReceived(new K6.b_2(i, pendingIntent));
    }

    public abstract boolean isReady();

    public abstract void onResultReceived(K6.b_2 connectionResult);
}
