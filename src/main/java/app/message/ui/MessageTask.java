/*
 * A single Runnable that performs one of six unrelated jobs, chosen by kind, with target, arg and
 * flag as that job's inputs. Kind 0 positions the message list, kind 1 passes card and flag to
 * each entry of a list under a lock, and kind 2 records a preference and adjusts the notification
 * delegate. Kind 3 forwards to NexusWrapper, kind 4 replaces a session on a camera object, and any
 * other kind forwards to a completer. The constructors store their parameters in different fields,
 * so each caller must use the one whose field order matches what its kind reads.
 */
package app.message.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import androidx.recyclerview.widget.RecyclerView;

import screens.ScreenCompanion;
import app.message.ui.MessageScreenBinding;
import app.util3.PreferencesUtil;

import com.h43.jalrarix.ui.message.MessageFragment;

import io.intercom.android.nexus.NexusConfig;
import io.intercom.android.sdk.NexusWrapper;

import java.util.ArrayList;
import java.util.HashSet;

public final class MessageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object arg;

    /**
     * This constructor always builds a kind 1 task with flag false.
     */
    public MessageTask(E4.g_2 target, N4.h_2 arg) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
        this.flag = false;
    }

    public MessageTask(Object errorResult, Object skill, boolean checkbox, int kind) {
        this.kind = kind;
        this.target = errorResult;
        this.arg = skill;
        this.flag = checkbox;
    }

    public MessageTask(Integer position, MessageFragment fragment, MessageScreenBinding binding, boolean scrollToLast) {
        this.kind = 0;
        this.target = position;
        this.arg = binding;
        this.flag = scrollToLast;
    }

    public MessageTask(Object target, boolean flag, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ScreenCompanion companion = MessageFragment.COMPANION;
                RecyclerView recyclerView = (RecyclerView) ((MessageScreenBinding) this.arg).getRecyclerView();
                Integer targetPosition = (Integer) this.target;
                le.z scrolled = null;

                // Given a position, the list is moved to it and then scrolled down by half its
                // measured height. scrolled becomes non-null only here, so the scroll-to-last
                // branch runs only when no position was given.
                if (targetPosition != null) {
                    recyclerView.h0(targetPosition.intValue());
                    recyclerView.scrollBy(0, recyclerView.getMeasuredHeight() / 2);
                    scrolled = le.z.a;
                }

                if (scrolled == null && this.flag) {
                    androidx.recyclerview.widget.N_2 adapter = recyclerView.getAdapter();
                    // Without an adapter Integer.MAX_VALUE is passed, and an empty adapter gives
                    // -1.
                    recyclerView.h0(adapter != null ? adapter.getItemCount() - 1 : Integer.MAX_VALUE);
                }
                break;
            }
            case 1: {
                E4.g_2 dialog = (E4.g_2) this.target;
                N4.h_2 card = (N4.h_2) this.arg;
                boolean expanded = this.flag;

                // Each element gets the card and the flag while the target's lock object is held,
                // so other code synchronizing on that object waits until the loop ends.
                synchronized (dialog.k) {
                    for (E4.d_2 listener : (ArrayList<E4.d_2>) dialog.j) {
                        listener.e(card, expanded);
                    }
                }
                break;
            }
            case 2: {
                Context context = (Context) this.target;
                t7.i_2 callbackManager = (t7.i_2) this.arg;
                boolean delegateEnabled = this.flag;

                try {
                    // Settings change only when the calling uid equals the app's own uid.
                    // Otherwise an error naming the package is logged and nothing changes.
                    boolean isSameProcess = Binder.getCallingUid() == context.getApplicationInfo().uid;
                    if (isSameProcess) {
                        // The preference is written first, before either delegate branch below
                        // runs.
                        SharedPreferences.Editor editor = PreferencesUtil.getPreferences(context).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();

                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

                        if (delegateEnabled) {
                            com.google.firebase.messaging.r_2.c(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            com.google.firebase.messaging.r_2.l(notificationManager);
                        }
                    } else {
                        io.sentry.android.core.z.c("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    }
                } catch (Throwable throwable) {
                    // d(null) runs whether the block finishes or throws, and any thrown error is
                    // rethrown after it.
                    callbackManager.d(null);
                    throw throwable;
                }
                callbackManager.d(null);
                break;
            }
            case 3: {
                NexusConfig config = (NexusConfig) this.arg;
                boolean autostart = this.flag;

                NexusWrapper.a((NexusWrapper) this.target, config, autostart);
                break;
            }
            case 4: {
                app.scan.ui3.X_2 sessionWrapper = (app.scan.ui3.X_2) this.target;
                boolean isRecording = this.flag;
                X1.h_2 result = (X1.h_2) this.arg;
                u.i_2 cameraManager = sessionWrapper.a;
                // The previous session is taken from k and removed from the set inside the camera
                // object before a new one can take its place.
                app.scan.ui3.V_2 previousSession = sessionWrapper.k;

                ((HashSet) cameraManager.b.b).remove(previousSession);
                sessionWrapper.j = isRecording;
                // When c is false, the result, if present, fails with "Camera is not active." and
                // k keeps the old session. Otherwise a new V_2 built from x() and the result
                // becomes k and is passed to m.
                if (!sessionWrapper.c) {
                    if (result != null) {
                        result.d(new B.m_2("Camera is not active."));
                    }
                } else {
                    long startTime = sessionWrapper.a.x();
                    app.scan.ui3.V_2 newSession = new app.scan.ui3.V_2(sessionWrapper, startTime, result);
                    sessionWrapper.k = newSession;
                    sessionWrapper.a.m(newSession);
                }
                break;
            }
            default: {
                tc.d_2 completer = (tc.d_2) this.target;
                X1.h_2 completionSource = (X1.h_2) this.arg;
                boolean allowBlocking = this.flag;
                // The completion source and the flag go to the completer unchanged.
                completer.c(completionSource, allowBlocking);
            }
        }
    }
}
