/*
 * A Runnable that applies one fixed integer to one target object when it runs, with kind choosing
 * both the branch and the type that target is cast to. The branches cover a recorder's
 * video-source state, an audio stream's buffer size, an encoder's input, an audio focus change and
 * a side sheet's state, plus single calls for kinds 8 and 9. Any other kind passes an error over a
 * set of capture sessions. The fields are final and set once in the constructor, so the task does
 * the same thing each time it runs, and a target of the wrong type for its kind makes run throw
 * ClassCastException.
 */
package app.message.ui;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

/**
 * Library code (CameraX recorder, audio stream and encoder, ExoPlayer audio focus, Material side
 * sheet, capture sessions) that R8 had merged into app.message.ui.PostedTask, moved out of it
 * unchanged.
 */
public final class LibraryPostedTask implements Runnable {
    /**
     * Any kind outside 3 to 9 falls to the default capture-session branch.
     */
    public final int kind;
    public final Object target;
    public final int value;

    public LibraryPostedTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                S.B_2 recorder = (S.B_2) target;
                // The previous state is read before e0 is overwritten, so a repeated state only
                // logs and skips every action below.
                int previousState = recorder.e0;
                int state = value;
                recorder.e0 = state;
                if (previousState != state) {
                    F.p_2.c("Recorder", "Video source has transitioned to state: ".concat(S.t_2.t(state)));
                    if (state == 3) {
                        // With no A, a pending timeout in c0 is cancelled at most once, with its c
                        // flag marking it done, before c0 is cleared and u(false) runs; with an A,
                        // Y is set and the recording in p is passed to s with 4 unless its B0 is
                        // set.
                        if (recorder.A == null) {
                            S.z pendingTimeout = recorder.c0;
                            if (pendingTimeout != null) {
                                if (!pendingTimeout.c) {
                                    pendingTimeout.c = true;
                                    Future future = (ScheduledFuture) pendingTimeout.f;
                                    if (future != null) {
                                        future.cancel(false);
                                        pendingTimeout.f = null;
                                    }
                                }
                                recorder.c0 = null;
                            }
                            recorder.u(false);
                        } else {
                            recorder.Y = true;
                            S.h_2 recording = recorder.p;
                            if (recording != null && !recording.B0) {
                                recorder.s(recording, 4, null);
                            }
                        }
                    } else if (state == 2) {
                        Future future = recorder.X_3;
                        // cancel(false) does not interrupt a running task and returns true only
                        // when the future was still pending, so the encoder is handed to r only if
                        // this call cancelled it.
                        if (future != null && future.cancel(false)) {
                            Z.z encoder = recorder.E;
                            if (encoder != null) {
                                S.B_2.r(encoder);
                            }
                        }
                    }
                } else {
                    F.p_2.c("Recorder", "Video source transitions to the same state: ".concat(S.t_2.t(state)));
                }
                return;
            }
            case 4: {
                V.m_2 stream = (V.m_2) target;
                int previousSize = stream.l;
                int size = value;
                if (previousSize != size) {
                    int frameSize = stream.h;
                    // Round down to a whole number of frames.
                    stream.l = size / frameSize * frameSize;
                    F.p_2.c("BufferedAudioStream", "Update buffer size from " + previousSize + " to " + stream.l);
                }
                return;
            }
            case 5: {
                Z.x_2 callback = (Z.x_2) target;
                // When j is set the input is only logged and dropped; otherwise the encoder's
                // state index decides: 0, 7 and 8 ignore it, 1 to 6 offer value to k and call c(),
                // and any other index throws.
                boolean reset = callback.j;
                Z.z encoder = callback.k;
                if (reset) {
                    F.p_2.j(encoder.a, "Receives input frame after codec is reset.");
                } else {
                    switch (u.q_2.j(encoder.D)) {
                        case 0:
                        case 7:
                        case 8: {
                            break;
                        }
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            encoder.k.offer(value);
                            encoder.c();
                            break;
                        }
                        default: {
                            throw new IllegalStateException("Unknown state: ".concat(S.t_2.w(encoder.D)));
                        }
                    }
                }
                return;
            }

            case 6: {
                b3.c_2 manager = ((b3.b_2) target).b;
                int focusChange = value;
                // Routing by value: -3 calls b(4); -2 notifies the listener with h2(0, 1, …) and
                // then calls b(3); -1 notifies with h2(-1, 2, …) and then calls a() and b(1); 1
                // calls b(2) before notifying with h2(1, 1, …); anything else is logged as
                // unknown. Each listener call is skipped when c is null.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            S.t_2.n(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        } else {
                            manager.b(2);
                            b3.B_2 listener = manager.c;
                            if (listener != null) {
                                b3.E_2 player = listener.X;
                                player.h2(1, 1, player.Q1());
                            }
                        }
                    } else {
                        b3.B_2 listener = manager.c;
                        if (listener != null) {
                            b3.E_2 player = listener.X;
                            player.h2(-1, 2, player.Q1());
                        }
                        manager.a();
                        manager.b(1);
                    }
                } else if (focusChange != -2) {
                    manager.b(4);
                } else {
                    b3.B_2 listener = manager.c;
                    if (listener != null) {
                        b3.E_2 player = listener.X;
                        player.h2(0, 1, player.Q1());
                    }
                    manager.b(3);
                }
                return;
            }
            case 7: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                View sheet = (View) behavior.p.get();
                // When get() yields no view, nothing happens and the value is dropped.
                if (sheet != null) {
                    behavior.z(sheet, value, false);
                }
                return;
            }
            case 8: {
                ((l2.b_2) target).i(value);
                return;
            }
            case 9: {
                ((D.m_2) target).a(value);
                return;
            }
            default: {
                LinkedHashSet<u.h0_2> sessions = (LinkedHashSet<u.h0_2>) target;
                int error = value;
                for (u.h0_2 session : sessions) {
                    u.i0_2 captureSession = (u.i0_2) session;
                    // Only value 5 has an effect. Each session's check of l() and p, and the
                    // closing of p's surfaces, run under its o lock, so they happen as one step
                    // against other code that takes that lock.
                    if (error == 5) {
                        synchronized (captureSession.o) {
                            if (captureSession.l() && captureSession.p != null) {
                                captureSession.r("Close DeferrableSurfaces for CameraDevice error.");
                                for (D.V_2 surface : (List<D.V_2>) captureSession.p) {
                                    surface.a();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
