/*
 * Task wrapping an intent, run through a(). It takes no action when the intent is null.
 */
package auth.signin;

import android.content.Intent;

import N6.s_2;

public final class IntentTask extends s_2 {
    public final Intent intent;

    public IntentTask(Intent intent, M6.g_2 listener) {
        this.intent = intent;
    }

    @Override
    public final void a() {
        if (this.intent != null) {
            throw null;
        }
    }
}
