/*
 * When run through a(), starts the stored intent for a result on the stored activity with request
 * code 2. It does nothing if the intent is null.
 */
package auth.signin;

import android.app.Activity;
import android.content.Intent;

import N6.s_2;

public final class ActivityIntentTask extends s_2 {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public ActivityIntentTask(Intent intent, Activity activity) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override
    public final void a() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
