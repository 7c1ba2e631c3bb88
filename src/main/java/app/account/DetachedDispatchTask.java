/*
 * Runs one deferred call chosen by kind. The constructor stores a source, a payload and an int
 * argument, and run casts source and payload to the types that kind expects before applying the
 * argument. A kind paired with the wrong objects only fails, with ClassCastException, when run is
 * called, not when the task is built. Kinds 7, 8 and the default pass the argument on as a key or
 * code; the other kinds hand it to listener and registry objects.
 */
package app.account;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;
import app.dispatch4.ErrorPayload;
import app.dispatch4.EventDispatcher;
import app.events.EventPayload;
import app.state.StateHolder;
import app.state.StateStore;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Kinds 2 to 8 and the default kind of the merged DispatchTask, moved here unchanged: R8 merged
 * library internals into it (kinds 2, 3 and 6: listener callbacks under obfuscated library names,
 * kind 2 a listener set; kinds 4 and 5: the activity result registry's dispatch and send-intent
 * failure) and kinds that name classes no file holds (StateHolder, EventDispatcher). Nothing in
 * the app builds these kinds.
 */
public final class DetachedDispatchTask implements Runnable {
    public final int kind;
    public final Object source;
    public final int argument;
    public final Object payload;

    /**
     * Parameter order differs from field order: kind comes last and payload comes before argument.
     */
    public DetachedDispatchTask(Object source, Object payload, int argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // CopyOnWriteArraySet iterates over a snapshot, so registrations added or removed
                // during a callback do not disturb this loop.
                for (X2.k registration : (CopyOnWriteArraySet<X2.k>) source) {
                    if (!registration.d) {
                        int eventCode = argument;
                        // An argument of -1 skips the b.i call, but c is still set before the
                        // payload is invoked with the registration's a.
                        if (eventCode != -1) {
                            registration.b.i(eventCode);
                        }
                        registration.c = true;
                        Object listener = registration.a;
                        ((X2.i_2) payload).invoke(listener);
                    }
                }
                break;
            }
            case 3: {
                c3.d_2 listener = (c3.d_2) ((C.n_2) ((N4.j_2) source).Z).i;
                Pair args = (Pair) payload;
                listener.g((Integer) args.first, (i3.z) args.second, argument);
                break;
            }
            case 4: {
                Object result = ((h.a_2) payload).a;
                g.k registry = (d.l) source;
                // No key for this argument means nothing is delivered or stored.
                String key = (String) registry.a.get(argument);
                if (key == null) {
                    break;
                }
                g.g_2 entry = (g.g_2) registry.e.get(key);

                // With a callback present, the result is passed on only if the key was still in d,
                // so one removal allows one delivery. Without a callback, the key leaves g_3 and
                // the result is kept in f under that key.
                if ((entry != null ? entry.a : null) != null) {
                    g.c_2 callback = entry.a;
                    if (registry.d.remove(key)) {
                        callback.a(result);
                    }
                } else {
                    registry.g_3.remove(key);
                    registry.f.put(key, result);
                }
                break;
            }
            case 5: {
                Intent intent = new Intent();
                intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) payload);
                ((d.l) source).a(argument, 0, intent);
                break;
            }
            case 6: {
                e3.k dispatcher = (e3.k) source;
                e3.l listener = (e3.l) payload;
                listener.g(dispatcher.a, dispatcher.b, argument);
                break;
            }
            case 7: {
                StateHolder holder = (StateHolder) source;
                StateStore store = (StateStore) holder.store;
                Serializable value = (Serializable) payload;
                store.put(argument, value);
                break;
            }
            case 8: {
                ((EventDispatcher) source).dispatchEvent(argument, (EventPayload) payload);
                break;
            }
            // Every kind outside 2 to 8, including 0, 1 and negative values, ends up here as an
            // error dispatch.
            default: {
                ((EventDispatcher) source).dispatchError(argument, (ErrorPayload) payload);
                break;
            }
        }
    }
}
