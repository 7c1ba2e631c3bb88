/*
 * Holds one object in value, set by whichever constructor or the static factory f built the
 * instance; the methods cast value to the type their role needs, so a call on an instance built
 * for another role fails with ClassCastException. Constructors create an Android keystore, a
 * counter, an ExtraCroppingQuirk lookup result or a Parcel decoded from Base64, which e() then
 * reads. f picks dynamic range support from camera characteristics by API level. Other methods act
 * on an L0_2 value, on an h0_2 session and its registry, or on a D_2 value whose positions and
 * offsets they read and set, and m() calls a no-argument Constructor.
 */
package app.stream;

import D.V_2;

import M0.e0_2;
import M0.f0_2;

import M6.q_2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Parcel;
import android.util.Base64;
import android.widget.FrameLayout;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.P2_2;
import app.util3.j2_2;

import app.dispatch6.V2_2;
import app.dispatch6.q3_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import le.z;

import ui.scroll.k0_2;

import app.scan.ui3.T_2;
import app.scan.ui3.h0_2;
import app.scan.ui3.i0_2;

import lazylist.S_2;

import ui.ruler.D_2;
import ui.ruler.w_2;

import yd.l0_2;

import zd.L0_2;
import zd.S0_2;
import zd.x0_2;

/**
 * The roles of ResultHolder that are library internals merged in by R8 (CameraX quirks, sessions
 * and dynamic ranges, gRPC channel, Compose pager state, Gson constructor, TFLite module install,
 * Android keystore, parcel reads), moved out of ResultHolder unchanged.
 */
public final class LibraryResultHolder implements H.c_2, u9.m_2, t7.d_2, v0.l, x0_2, S0_2 {
    /**
     * Set once by a constructor. Its type depends on which constructor or factory made the
     * instance, and no method checks the type before casting.
     */
    public final Object value;


    /**
     * Only the FrameLayout is kept; the ConstraintLayout argument is not stored.
     */
    public LibraryResultHolder(ConstraintLayout constraintLayout, FrameLayout viewFinderFrame) {
        this.value = viewFinderFrame;
    }

    /**
     * Chosen by i: 12 stores the ExtraCroppingQuirk that x.a_2.a.j returns for that class, 14
     * stores a new AtomicLong at 0 that b() increments, and every other value stores an
     * AndroidKeyStore.
     */
    public LibraryResultHolder(int i) {
        switch (i) {
            case 12:
                this.value = (ExtraCroppingQuirk) x.a_2.a.j(ExtraCroppingQuirk.class);
                return;
            case 14:
                this.value = new AtomicLong();
                return;
            default:
                KeyStore keyStore;
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // load(null) initializes the Android keystore with no stream or password. Its
                    // checked failures come back as IllegalStateException, so callers have no
                    // checked exception to handle.
                    keyStore.load(null);
                } catch (GeneralSecurityException | IOException e) {
                    throw new IllegalStateException(e);
                }
                this.value = keyStore;
        }
    }

    /**
     * Decodes data with Base64 DEFAULT flags (0) and copies the bytes into a new Parcel. Rewinding
     * to position 0 lets e() read from the first byte.
     */
    public LibraryResultHolder(String data) {
        this.value = Parcel.obtain();
        byte[] bytes = Base64.decode(data, 0);
        ((Parcel) this.value).unmarshall(bytes, 0, bytes.length);
        ((Parcel) this.value).setDataPosition(0);
    }

    /**
     * Devices below API 33, or devices that report no profile list, get w.d_2.a. Only API 33 and
     * above with profiles present get a new holder wrapping them.
     */
    public static LibraryResultHolder f(v.b_2 characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        LibraryResultHolder result = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles androidProfiles = (DynamicRangeProfiles) characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (androidProfiles != null) {
                j2_2.f("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= 33);
                result = new LibraryResultHolder(new w.c_2(androidProfiles));
            }
        }
        return result == null ? w.d_2.a : result;
    }

    @Override
    public void B() {
        // Passes F_3's flag with the message to q3_2.l, then sets G, calls m(false) and passes the
        // channel to L0_2.i, in that order.
        L0_2 channel = (L0_2) this.value;
        q3_2.l("Channel must have been shut down", channel.F_3.get());
        channel.G = true;
        channel.m(false);
        L0_2.i(channel);
    }

    @Override
    public void H(boolean z) {
        L0_2 channel = (L0_2) this.value;
        channel.W.y1(channel.D, z);
    }

    /**
     * Releases the surfaces of this session, then those of each entry that registry.c() lists
     * before it, and finally removes the session from registry.e under registry.b's lock.
     */
    @Override
    public void T(Throwable th) {
        h0_2 session = (h0_2) this.value;
        i0_2 sessionImpl = (i0_2) session;
        // Under the session's own lock, each surface in j gets b() and then j becomes null, so a
        // second release finds null and skips the surfaces.
        synchronized (sessionImpl.a) {
            List list = sessionImpl.j;
            if (list != null) {
                for (V_2 surface : (List<V_2>) list) {
                    surface.b();
                }
                sessionImpl.j = null;
            }
        }
        sessionImpl.t.c();
        T_2 registry = session.b;
        // Entries after this session are left untouched; if the session is not listed, every entry
        // is processed.
        for (h0_2 other : (ArrayList<h0_2>) registry.c()) {
            if (other == session) {
                break;
            }
            i0_2 otherImpl = (i0_2) other;
            synchronized (otherImpl.a) {
                List list2 = otherImpl.j;
                if (list2 != null) {
                    for (V_2 surface : (List<V_2>) list2) {
                        surface.b();
                    }
                    otherImpl.j = null;
                }
            }
            otherImpl.t.c();
        }
        synchronized (registry.b) {
            ((LinkedHashSet) registry.e).remove(session);
        }
    }

    @Override
    public int a() {
        return ((D_2) this.value).l();
    }

    /**
     * Adds one to the AtomicLong that the int constructor made for 14.
     */
    @Override
    public void b() {
        ((AtomicLong) this.value).getAndAdd(1L);
    }

    @Override
    public void c(Object obj) {
        Void result = (Void) obj;
    }

    /**
     * Returns the a field of the element that me.n_2.S selects from k().a.
     */
    @Override
    public int d() {
        return ((x0.j_2) me.n_2.S(((D_2) this.value).k().a)).a;
    }

    /**
     * Reads one byte: 1 selects 4294967296L, 2 selects 8589934592L and anything else selects 0.
     * When S1.n_2.a matches the type to 0, S1.m_2.c is returned and no float is read. Otherwise
     * the next float is combined with the type, e.g. byte 2 then 1.5f gives V2_2.e(8589934592L,
     * 1.5f).
     */
    public long e() {
        Parcel parcel = (Parcel) this.value;
        byte readByte = parcel.readByte();
        long type;
        if (readByte == 1) {
            type = 4294967296L;
        } else if (readByte == 2) {
            type = 8589934592L;
        } else {
            type = 0L;
        }
        if (S1.n_2.a(type, 0L)) {
            S1.n_2[] unused = S1.m_2.b;
            return S1.m_2.c;
        }
        return V2_2.e(type, parcel.readFloat());
    }

    /**
     * Calls c on value with k0_2.Default. A COROUTINE_SUSPENDED result passes back unchanged so
     * the caller can resume later, and any other result is replaced by z.a.
     */
    public Object g(Ae.n_2 block, qe.e_2 continuation) {
        k0_2 priority = k0_2.Default;
        Object result = ((D_2) this.value).c(priority, block, continuation);
        if (result == re.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return z.a;
    }

    /**
     * Stores i in Z and v0 and the fraction i2 / n() in t0, then clears u0 and calls l() on w's
     * value when there is one. For example, i2 = 50 with n() = 200 gives 0.25; n() = 0 gives an
     * infinite or NaN fraction, since float division does not throw.
     */
    @Override
    public void h(int i, int i2) {
        D_2 state = (D_2) this.value;
        float fraction = (float) i2 / state.n();
        q_2 position = state.c;
        ((f0_2) position.Z).i(i);
        ((S_2) position.v0).b(i);
        ((e0_2) position.t0).i(fraction);
        position.u0 = null;
        x1.D_2 remeasurement = (x1.D_2) state.w.getValue();
        if (remeasurement != null) {
            remeasurement.l();
        }
    }

    @Override
    public int i() {
        return ((D_2) this.value).e;
    }

    /**
     * An item in k().a whose a equals i answers with its m. Otherwise the result is estimated as
     * (i - j()) * (o.c + m()) - t0.g() * n(); e.g. i = 5, j() = 2, o.c = 300, m() = 20, t0.g() =
     * 0.1 and n() = 320 give 3 * 320 - 32 = 928.
     */
    @Override
    public float j(int i) {
        D_2 state = (D_2) this.value;
        List items = state.k().a;
        int size = items.size();
        Object match = null;
        for (int index = 0; index < size; index++) {
            Object item = items.get(index);
            if (((x0.j_2) item).a == i) {
                match = item;
                break;
            }
        }
        x0.j_2 visibleItem = (x0.j_2) match;
        if (visibleItem != null) {
            return visibleItem.m;
        }
        float pageDiff = i - state.j();
        int spacing = state.m();
        return pageDiff * (((w_2) state.o.getValue()).c + spacing) - ((e0_2) state.c.t0).g() * state.n();
    }

    @Override
    public int k() {
        return ((D_2) this.value).d;
    }

    @Override
    public void l(Exception exc) {
        Locale locale = Locale.US;
        // Passes the tag "TfLiteGMS", a message naming the K6.d_2 array held in value, and exc to
        // io.sentry.android.core.z.q.
        io.sentry.android.core.z.q("TfLiteGMS", "Module installation for features " + Arrays.toString((K6.d_2[]) this.value) + " failed", exc);
    }

    /**
     * Calls the Constructor in value with no arguments. InstantiationException and
     * IllegalAccessException are wrapped as they are, while InvocationTargetException is unwrapped
     * so the RuntimeException's cause is what the constructor itself threw.
     */
    @Override
    public Object m() {
        Constructor constructor = (Constructor) this.value;
        try {
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + x9.c_2.b(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke constructor '" + x9.c_2.b(constructor) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            P2_2 unused = x9.c_2.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    /**
     * Only passes F_3's flag to q3_2.l as B does; status is not read.
     */
    @Override
    public void t(l0_2 status) {
        q3_2.l("Channel must have been shut down", ((L0_2) this.value).F_3.get());
    }

    @Override
    public void u() {
    }
}
