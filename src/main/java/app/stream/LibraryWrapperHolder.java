/*
 * Wraps one of several library values behind an integer type tag, and each method casts value to
 * the type that its tag implies. The constructors set the tag and value together, and a caller
 * must use only the methods that match that tag. The stream methods share the buffer's unread
 * range t0[u0..v0), its CRC32 Y and its byte counter C0. Bytes are taken from that buffered range
 * first and from X after it. Each byte consumed is added to the checksum and counted.
 */
package app.stream;

import D.A0_2;

import F.p_2;

import android.content.ClipData;
import android.hardware.camera2.CameraCaptureSession;
import android.view.ContentInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import app.dispatch6.q3_2;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

import app.scan.ui3.S_2;
import app.scan.ui3.i_2;
import app.scan.ui3.q_2;

import yd.k0_2;
import yd.o_2;

import zd.a1_2;
import zd.g0_2;

/**
 * Holder whose behaviour depends on {@link #type}; {@link #value} is interpreted accordingly.
 */
/**
 * The roles of WrapperHolder that are library internals merged in by R8 (CameraX quirks and capture
 * session, androidx.core ContentInfoCompat, accessibility collection info, a GZIP source, a coroutine
 * context check), moved out of WrapperHolder unchanged.
 */
public final class LibraryWrapperHolder
        implements H.c_2, v2.e_2 {
    /**
     * Fixed at construction and read by toString. The other methods assume it by casting value, so
     * a method called under the wrong tag fails with a ClassCastException.
     */
    public final int type;
    public Object value;

    /**
     * Only tags 11 and 16 get a value here. Any other tag leaves value null until it is assigned.
     */
    public LibraryWrapperHolder(int type) {
        this.type = type;
        switch (type) {
            case 11:
                this.value = x.a_2.a.j(SmallDisplaySizeQuirk.class);
                return;
            case 16:
                this.value = a1_2.Z;
                return;
            default:
                return;
        }
    }


    /**
     * Tag 13 keeps the torch quirk that shouldUseTorch reads. Every other tag keeps the
     * closed-not-called quirk.
     */
    public LibraryWrapperHolder(A0_2 quirks, int type) {
        this.type = type;
        switch (type) {
            case 13:
                this.value = quirks.j(TorchFlashRequiredFor3aUpdateQuirk.class);
                return;
            default:
                this.value = quirks.j(CaptureSessionOnClosedNotCalledQuirk.class);
                return;
        }
    }

    public LibraryWrapperHolder(CameraCaptureSession cameraCaptureSession) {
        this.type = 5;
        this.value = new N4.b_2(cameraCaptureSession, null);
    }

    /**
     * A null argument throws before any field is set. d, f, a, h and toString then read this
     * value.
     */
    public LibraryWrapperHolder(ContentInfo contentInfo) {
        this.type = 7;
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    public LibraryWrapperHolder(LibraryWrapperHolder delegate) {
        this.type = 14;
        q3_2.h(null, "creds1");
        this.value = null;
        q3_2.h(delegate, "creds2");
    }

    /**
     * Consumes length bytes and folds each one into the CRC. Example: with 100 bytes buffered and
     * length 1300, 100 come from the buffer, then 1200 are read from X in chunks of 512, 512 and
     * 176. C0 still grows by the full 1300. A length of 0 or less reads nothing.
     */
    public static void skip(LibraryWrapperHolder wrapperHolder, int length) {
        g0_2 buffer = (g0_2) wrapperHolder.value;
        int buffered = buffer.v0 - buffer.u0;
        CRC32 crc32 = buffer.Y;
        int remaining;
        if (buffered > 0) {
            int count = Math.min(buffered, length);
            crc32.update(buffer.t0, buffer.u0, count);
            buffer.u0 += count;
            remaining = length - count;
        } else {
            remaining = length;
        }
        if (remaining > 0) {
            // A scratch array reused for every chunk. Its bytes only feed the checksum.
            byte[] bytes = new byte[512];
            int count;
            for (int skipped = 0; skipped < remaining; skipped += count) {
                count = Math.min(remaining - skipped, 512);
                buffer.X.u(bytes, 0, count);
                crc32.update(bytes, 0, count);
            }
        }
        // Counts the bytes skipped whether or not they came from the buffer.
        buffer.C0 += length;
    }

    public static LibraryWrapperHolder obtainCollectionInfo(int rowCount, int columnCount, int mode) {
        return new LibraryWrapperHolder(9, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, mode));
    }

    /**
     * The unread buffered bytes plus X.Z.
     */
    public int available() {
        g0_2 buffer = (g0_2) this.value;
        return (buffer.v0 - buffer.u0) + buffer.X.Z;
    }

    /**
     * Ignores its argument and forwards a fresh k0_2(1) to value, which must itself be a
     * LibraryWrapperHolder.
     */
    public void dispatchTo(k0_2 ignored) {
        o_2 context = o_2.b();
        final k0_2 next = new k0_2(1);
        q3_2.h(context, "context");
        ((LibraryWrapperHolder) this.value).dispatchTo(next);
    }

    @Override
    public int d() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo f() {
        return (ContentInfo) this.value;
    }

    @Override
    public ClipData a() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int h() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Runs under the lock S_2.a. d.p() is always called, but logging and c() happen only in states
     * 3, 5 or 6. A CancellationException never triggers them.
     */
    @Override
    public void T(Throwable th) {
        synchronized (((S_2) this.value).a) {
            ((S_2) this.value).d.p();
            int state = q_2.j(((S_2) this.value).i);
            if ((state == 3 || state == 5 || state == 6) && !(th instanceof CancellationException)) {
                p_2.k("CaptureSession", "Opening session with fail ".concat(q_2.l(((S_2) this.value).i)), th);
                ((S_2) this.value).c();
            }
        }
    }

    @Override
    public void c(Object obj) {
    }

    /**
     * Masking with 0xff maps a buffered byte of -1 to 255. When the buffer is empty the byte comes
     * from X.B() instead. Either way the CRC and C0 are updated.
     */
    public int readUnsignedByte() {
        g0_2 buffer = (g0_2) this.value;
        int end = buffer.v0;
        int position = buffer.u0;
        int result;
        if (end - position > 0) {
            result = buffer.t0[position] & 0xff;
            position++;
            buffer.u0 = position;
        } else {
            result = buffer.X.B();
        }
        buffer.Y.update(result);
        buffer.C0++;
        return result;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte is the low one. For example,
        // bytes 0x1F then 0x8B give 0x8B1F.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    public boolean shouldUseTorch() {
        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.value;
        // Returns false when no quirk was found. Otherwise it returns whether i_2.q(a, 5) differs
        // from 5. The answer is logged on every call.
        boolean z = torchFlashRequiredFor3aUpdateQuirk != null && i_2.q(torchFlashRequiredFor3aUpdateQuirk.a, 5) != 5;
        p_2.c("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + z);
        return z;
    }

    public String toString() {
        switch (type) {
            case 7:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

}
