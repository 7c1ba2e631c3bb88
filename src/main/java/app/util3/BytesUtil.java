package app.util3;

import android.content.Context;
import android.widget.TextView;

import com.h43.jalrarix.ui_kit.NeutralBanner;

import app.binding.ComposeTextBinding;
import app.consumer.SegmentConsumer;
import app.errors.UnhandledCaseException;
import app.model.HealthService;
import app.media.MediaTimeline;
import app.media.SeekPosition;
import app.media.TimelineSegment;
import ui.widgets.IconDisplay;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.List;

/**
 * Byte array helpers plus media timeline and banner binding routines.
 */
public abstract class BytesUtil {

    /**
     * Joins the arrays in order into one new array. With no arguments it returns an empty array.
     */
    public static byte[] concat(byte[]... bArr) throws GeneralSecurityException {
        int length = bArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            byte[] bArr2 = bArr[i];
            // Written as a subtraction so the running total itself never overflows. The exception
            // fires before anything is allocated.
            if (i2 <= Integer.MAX_VALUE - bArr2.length) {
                i2 += bArr2.length;
                i++;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
        // Lengths 3, 0 and 2 give a 5-byte result, copied at offsets 0, 3 and 3.
        byte[] bArr3 = new byte[i2];
        int length2 = bArr.length;
        int i3 = 0;
        int i4 = 0;
        while (i3 < length2) {
            byte[] bArr4 = bArr[i3];
            System.arraycopy(bArr4, 0, bArr3, i4, bArr4.length);
            i4 += bArr4.length;
            i3++;
        }
        return bArr3;
    }

    /**
     * ORs together the XOR of every byte pair instead of stopping at the first difference, so the
     * loop always runs the full length. Either array null or lengths differing gives false.
     */
    public static final boolean constantTimeEquals(byte[] bArr, byte[] bArr2) {
        int i = 0;
        if (bArr != null && bArr2 != null) {
            if (bArr.length != bArr2.length) {
                return false;
            }
            for (int i2 = 0; i2 < bArr.length; i2++) {
                i |= bArr[i2] ^ bArr2[i2];
            }
            return i == 0;
        }
        return false;
    }

    /**
     * Emits entry n from its start to the next entry's start. An empty segment list returns before
     * the last-index check, so the last entry throws only when it has segments. Durations of zero
     * or less are dropped.
     */
    public static void emitSegment(final MediaTimeline mediaTimeline, final int n, final SegmentConsumer segmentConsumer) {
        final long startTimeOf = mediaTimeline.startTimeOf(n);
        final List segmentsAt = mediaTimeline.segmentsAt(startTimeOf);
        if (segmentsAt.isEmpty()) {
            return;
        }
        if (n == mediaTimeline.count() - 1) {
            throw new IllegalStateException();
        }
        // Starts of 1000 and 4000 give a duration of 3000.
        long n2 = mediaTimeline.startTimeOf(n + 1) - mediaTimeline.startTimeOf(n);
        if (n2 > 0L) {
            segmentConsumer.accept(new TimelineSegment(segmentsAt, startTimeOf, n2));
        }
    }

    /**
     * Null shows no icon. Ordinals 0 and 1 each pick an icon, and any other ordinal throws
     * UnhandledCaseException.
     */
    public static final void updateBannerIcon(final IconDisplay iconDisplay, final HealthService healthService) {
        Integer icon;
        if (healthService != null) {
            int ordinal = healthService.ordinal();
            int res;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnhandledCaseException(false);
                }
                res = 2131231525;
            } else {
                res = 2131231526;
            }
            icon = res;
        } else {
            icon = null;
        }
        iconDisplay.setIconIsVisible(icon != null);
        if (icon != null) {
            iconDisplay.setIcon(icon);
        }
    }

    public static final void bindStatusBanner(final NeutralBanner neutralBanner, final HealthService healthService, final boolean b, final boolean b2) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        neutralBanner.setVisibility(healthService != null ? 0 : 8);
        updateBannerIcon(neutralBanner, healthService);
        if (healthService != null) {
            Context context = neutralBanner.getContext();
            int ordinal = healthService.ordinal();
            int n;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnhandledCaseException(false);
                }
                n = b ? 2132017928 : 2132017927;
            } else {
                n = b ? 2132018783 : 2132018782;
            }
            final String string = context.getString(n);
            ComposeTextBinding composeTextBinding = neutralBanner.binding;
            // b2 picks which text view shows the string; the other is hidden below.
            if (b2) {
                ((TextView) composeTextBinding.primaryTextView).setText(string);
            } else {
                ((TextView) composeTextBinding.secondaryTextView).setText(string);
            }
            ((TextView) composeTextBinding.primaryTextView).setVisibility(b2 ? 0 : 8);
            ((TextView) composeTextBinding.secondaryTextView).setVisibility(b2 ? 8 : 0);
        }
    }

    // Emits the segments from the seek position onward, then the earlier ones when the position is inclusive.
    public static void emitRange(final MediaTimeline mediaTimeline, final SeekPosition seekPosition, final SegmentConsumer segmentConsumer) {
        final long timeUs = seekPosition.timeUs;
        int j = 0;
        int indexOf;
        // -9223372036854775807 is handled specially: emission starts at index 0 with no leading
        // partial segment.
        if (timeUs == -9223372036854775807L) {
            indexOf = 0;
        } else {
            indexOf = mediaTimeline.indexOf(timeUs);
            // A time with no index starts past the end, so the forward loop emits nothing.
            if (indexOf == -1) {
                indexOf = mediaTimeline.count();
            }
            // Steps back when the previous entry starts exactly at timeUs.
            if (indexOf > 0 && mediaTimeline.startTimeOf(indexOf - 1) == timeUs) {
                --indexOf;
            }
        }
        int n;
        if (timeUs != -9223372036854775807L && indexOf < mediaTimeline.count()) {
            final List segmentsAt = mediaTimeline.segmentsAt(timeUs);
            final long startTimeOf = mediaTimeline.startTimeOf(indexOf);
            if (!segmentsAt.isEmpty()) {
                final long timeUs2 = seekPosition.timeUs;
                // A seek time before the entry's start first emits the gap, so seek 2500 with a
                // start of 4000 gives a 1500-long segment.
                if (timeUs2 < startTimeOf) {
                    segmentConsumer.accept(new TimelineSegment(segmentsAt, timeUs2, startTimeOf - timeUs2));
                    n = 1;
                } else {
                    n = 0;
                }
            } else {
                n = 0;
            }
        } else {
            n = 0;
        }
        for (int i = indexOf; i < mediaTimeline.count(); ++i) {
            emitSegment(mediaTimeline, i, segmentConsumer);
        }
        if (seekPosition.inclusive) {
            // After a leading piece, the wrap-around stops one entry earlier. That entry is then
            // emitted only from its start up to timeUs.
            if (n != 0) {
                --indexOf;
            }
            for (; j < indexOf; ++j) {
                emitSegment(mediaTimeline, j, segmentConsumer);
            }
            if (n != 0) {
                segmentConsumer.accept(new TimelineSegment(mediaTimeline.segmentsAt(timeUs), mediaTimeline.startTimeOf(indexOf), timeUs - mediaTimeline.startTimeOf(indexOf)));
            }
        }
    }

    /**
     * XORs n bytes from the two sources into output, advancing all three positions by n. Every
     * remaining count is checked before any write, so a rejected call leaves the positions
     * unchanged.
     */
    public static final void xorInto(final ByteBuffer output, final ByteBuffer byteBuffer, final ByteBuffer byteBuffer2, final int n) {
        if (n >= 0 && byteBuffer.remaining() >= n && byteBuffer2.remaining() >= n && output.remaining() >= n) {
            for (int i = 0; i < n; ++i) {
                output.put((byte)(byteBuffer.get() ^ byteBuffer2.get()));
            }
            return;
        }
        throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
    }

    /**
     * Returns a new n3-byte array. The check is written as length minus n3 so the offset plus n3
     * is never summed. Lengths 8 and 4 with offsets 2 and 0 pass for n3 4 and throw for n3 5.
     */
    public static final byte[] xor(final byte[] array, final int n, final byte[] array2, final int n2, final int n3) {
        if (n3 >= 0 && array.length - n3 >= n && array2.length - n3 >= n2) {
            final byte[] array3 = new byte[n3];
            for (int i = 0; i < n3; ++i) {
                array3[i] = (byte)(array[i + n] ^ array2[i + n2]);
            }
            return array3;
        }
        throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
    }

    /**
     * Differing lengths throw instead of truncating.
     */
    public static final byte[] xorSameLength(final byte[] array, final byte[] array2) {
        if (array.length == array2.length) {
            return xor(array, 0, array2, 0, array.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }
}
