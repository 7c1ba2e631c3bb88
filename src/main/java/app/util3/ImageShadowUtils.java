/*
 * Image and Compose helpers: turning a Labeled into a one-entry map, reading an image file's
 * dimensions without decoding its pixels, and applying a shadow whose optional arguments are
 * filled from a mask.
 */
package app.util3;

import android.graphics.BitmapFactory;
import android.util.Size;


import io.sentry.instrumentation.file.SentryFileInputStream;
import app.model.Labeled;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.Shape;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Map;

public abstract class ImageShadowUtils {
    public static final Map<String, String> singletonMapOf(final Labeled labeled) {
        // The subtitle becomes the key and the title the value; the returned map is immutable.
        return Collections.singletonMap(labeled.getSubtitle(), labeled.getTitle());
    }

    public static final Size readImageSize(final File file) {
        try {
            // The stream is wrapped by Sentry's file instrumentation before decoding; a missing
            // file throws FileNotFoundException, which is rethrown unchecked below.
            final FileInputStream stream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
            BitmapFactory.Options options;
            try {
                // Only the bounds are decoded, not the pixels.
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Throwable e) {
                // On a decode failure the stream is closed first, with any close failure added as
                // suppressed, and the original error is then rethrown.
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(stream, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);
            // If the data cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, so
            // the result is a -1 by -1 Size rather than an exception.
            return new Size(options.outWidth, options.outHeight);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 0x4 makes clip default to elevation > 0, and without it clip is false. Bits 0x8 and 0x10
     * replace the colors with GraphicsLayerScopeKt.getDefaultShadowColor().
     */
    public static Modifier shadow(Modifier modifier, float elevation, Shape shape, long ambientColor, long spotColor, final int mask) {
        // Mask bits select default values for the optional arguments.
        boolean clip;
        if ((mask & 0x4) != 0x0) {
            clip = (Float.compare(elevation, 0.0f) > 0);
        } else {
            clip = false;
        }
        if ((mask & 0x8) != 0x0) {
            ambientColor = GraphicsLayerScopeKt.getDefaultShadowColor();
        }
        if ((mask & 0x10) != 0x0) {
            spotColor = GraphicsLayerScopeKt.getDefaultShadowColor();
        }
        // Since clip is true only for a positive elevation, only a positive elevation adds a
        // layer: elevation 4f with mask 0x4 gives clip true and a layer, while 0f returns the
        // modifier unchanged. Float.compare orders NaN above zero, so a NaN elevation also counts
        // as positive here.
        if (Float.compare(elevation, 0.0f) > 0 || clip) {
            modifier = ShadowLayers.shadowLayer(modifier, elevation, shape, clip, ambientColor, spotColor);
        }
        return modifier;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
