/*
 * Provides static byte-array operations and two routines that configure a status banner from a
 * HealthService value. The byte operations are concatenation with an overflow check, a comparison
 * that checks length first and then accumulates differences without an early exit, and XOR over
 * arrays or ByteBuffers that validates bounds before any access. The banner binder first sets
 * visibility and delegates the icon to setBannerIcon. It then picks a string resource from the
 * service's ordinal and a flag, and shows it in one of two text views chosen by a second flag. The
 * class has no fields, so the methods share no state.
 */
package app.util3;

import android.content.Context;
import android.widget.TextView;

import com.h43.jalrarix.ui_kit.NeutralBanner;

import layouts.ComposeTextBinding;
import resources.cache.UnreachableBranchException;
import app.model.HealthService;
import ui.widgets.IconDisplay;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.List;

/**
 * Byte array helpers plus banner binding routines.
 */
public abstract class BytesUtil {

    /**
     * Runs two passes over the arguments. The first sums the lengths and throws
     * GeneralSecurityException before the total could pass Integer.MAX_VALUE; the test i2 <=
     * MAX_VALUE - length avoids the overflow that the addition itself would cause. The second pass
     * copies each array, in argument order, at the running offset. Example: {1,2} and {3} give a
     * length of 3 and the result {1,2,3}; no arguments give an empty array.
     */
    public static byte[] concat(byte[]... bArr) throws GeneralSecurityException {
        int length = bArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            byte[] bArr2 = bArr[i];
            if (i2 <= Integer.MAX_VALUE - bArr2.length) {
                i2 += bArr2.length;
                i++;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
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
     * Returns false when either array is null or the lengths differ. Otherwise it ORs the XOR of
     * every byte pair into i and tests for zero only after the loop, so every index is visited
     * even after a mismatch. Example: {1,2} against {1,3} gives i = 0 | (2^3) = 1, so the result
     * is false.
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
     * Ordinals 0 and 1 each map to their own drawable resource, a null service means no icon, and
     * any other ordinal throws UnreachableBranchException. Visibility is set first, so for a null
     * service the view keeps its previous icon but hidden.
     */
    public static final void setBannerIcon(final IconDisplay iconDisplay, final HealthService healthService) {
        Integer icon;
        if (healthService != null) {
            int ordinal = healthService.ordinal();
            int res;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnreachableBranchException(false);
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

    /**
     * A null service sets the banner GONE (8) and only clears the icon. Otherwise the ordinal
     * selects one of two pairs of string resources and b picks within the pair. b2 decides whether
     * binding.second (b2 true) or binding.third receives the text; the other view is set GONE.
     */
    public static final void bindStatusBanner(final NeutralBanner neutralBanner, final HealthService healthService, final boolean b, final boolean b2) {
        neutralBanner.setVisibility(healthService != null ? 0 : 8);
        setBannerIcon(neutralBanner, healthService);
        if (healthService != null) {
            Context context = neutralBanner.getContext();
            int ordinal = healthService.ordinal();
            int n;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnreachableBranchException(false);
                }
                n = b ? 2132017928 : 2132017927;
            } else {
                n = b ? 2132018783 : 2132018782;
            }
            final String string = context.getString(n);
            ComposeTextBinding composeTextBinding = neutralBanner.getBinding();
            // Only the chosen view's text is replaced; the other keeps its old text, but the two
            // visibility calls that follow hide it.
            if (b2) {
                ((TextView) composeTextBinding.second).setText(string);
            } else {
                ((TextView) composeTextBinding.third).setText(string);
            }
            ((TextView) composeTextBinding.second).setVisibility(b2 ? 0 : 8);
            ((TextView) composeTextBinding.third).setVisibility(b2 ? 8 : 0);
        }
    }

    /**
     * Checks n and all three remaining counts before reading anything, so either all n bytes are
     * written or none are; on success the position of each buffer advances by n. Example: if each
     * input has 3 bytes remaining and the output has 2, then n = 3 throws before any get.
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
     * The bounds are written as length - n3 >= offset, so no offset + length sum is computed. The
     * result is a new array of n3 bytes where index i holds array[n+i] ^ array2[n2+i]. Example:
     * array {1,2,3} with n = 1, and array2 {7} with n2 = 0, with n3 = 1 gives {2^7} = {5}.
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
     * Delegates with both offsets at 0 and the shared length; mismatched lengths throw rather than
     * being truncated to the shorter array.
     */
    public static final byte[] xorSameLength(final byte[] array, final byte[] array2) {
        if (array.length == array2.length) {
            return xor(array, 0, array2, 0, array.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }
}
