/*
 * Holds an i_2 that is installed once, later on. Each c_2 request is resolved against that
 * instance's container right away if it is set, or queued until c installs it. The volatile field
 * gives a lock-free fast path, and the lock Y guards the handoff so that no queued request is
 * missed.
 */
package app.descriptor.filter;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class n_2 implements m_2 {
    public volatile i_2 t0;
    public final n_2 X = this;
    public final Object Y = new Object();
    public final ArrayList Z = new ArrayList<>();
    public final ArrayList u0 = new ArrayList<>();

    public final c_2 a(TypeReference type) {
        // The request is keyed by type with a null tag.
        c_2 request = new c_2(new e_2(type, null));
        b(request);
        return request;
    }

    public final c_2 b(c_2 request) {
        Object lock = Y;
        i_2 kodein = this.t0;
        if (kodein != null) {
            request.X = request.a(kodein.K());
            return request;
        }
        i_2 current;
        synchronized (lock) {
            // Re-checked under the lock, because c may have installed t0 and already drained the
            // queue after the unlocked read.
            current = this.t0;
            if (current == null) {
                Z.add(request);
                current = null;
            }
        }
        // Resolved after the lock is released.
        if (current != null) {
            request.X = request.a(current.K());
        }
        return request;
    }

    public final void c(i_2 kodein) {
        Object lock = Y;
        // Only the first installation takes effect, and later calls return here.
        if (this.t0 != null) {
            return;
        }
        i_2 current;
        synchronized (lock) {
            current = this.t0;
            if (current == null) {
                this.t0 = kodein;
                for (c_2 request : (ArrayList<c_2>) Z) {
                    request.X = request.a(kodein.K());
                }
                Z.clear();
                current = null;
            }
        }
        if (current != null) {
            return;
        }
        // The callbacks run outside the lock, and only on the call that installed the instance.
        for (Function1 callback : (ArrayList<Function1>) u0) {
            callback.invoke(kodein);
        }
        u0.clear();
    }

    @Override
    public final n_2 o() {
        return X;
    }
}
