package app.util3;

import android.graphics.BitmapFactory;
import android.util.Size;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import app.dispatch6.StreamTracing;
import app.model.Labeled;
import graphics.OutlineShape;
import graphics.ShadowColors;
import ui.ViewModelStoreOwnerHolder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Map;

public abstract class ImageShadowUtils {
    /**
     * The subtitle becomes the only key and the title its value. The map cannot be modified.
     */
    public static final Map singletonMapOf(final Labeled labeled) {
        return Collections.singletonMap(labeled.getSubtitle(), labeled.getTitle());
    }

    /**
     * Reads only the image header. If decoding fails, BitmapFactory reports -1 for width and
     * height.
     */
    public static final Size readImageSize(final File file) {
        try {
            final FileInputStream stream = StreamTracing.wrap(file, new FileInputStream(file));
            BitmapFactory.Options options;
            try {
                // Only the bounds are decoded, not the pixels.
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Throwable e) {
                try {
                    // On failure the stream is closed with the original exception passed along,
                    // which is then rethrown.
                    throw e;
                } finally {
                    Closeables.closeFinally(stream, e);
                }
            }
            Closeables.closeFinally(stream, null);
            return new Size(options.outWidth, options.outHeight);
        } catch (Throwable thrown) {
            // A checked FileNotFoundException escapes unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 0x4 makes clip default to elevation > 0, and without it clip is false. Bits 0x8 and 0x10
     * replace the colors with ShadowColors.DEFAULT.
     */
    public static ViewModelStoreOwnerHolder shadow(ViewModelStoreOwnerHolder modifier, float elevation, OutlineShape shape, long ambientColor, long spotColor, final int mask) {
        // Mask bits select default values for the optional arguments.
        boolean clip;
        if ((mask & 0x4) != 0x0) {
            clip = (Float.compare(elevation, 0.0f) > 0);
        } else {
            clip = false;
        }
        if ((mask & 0x8) != 0x0) {
            ambientColor = ShadowColors.DEFAULT;
        }
        if ((mask & 0x10) != 0x0) {
            spotColor = ShadowColors.DEFAULT;
        }
        // Float.compare treats NaN as greater than 0 and -0.0 as less, so a NaN elevation adds the
        // layer and -0.0 does not.
        if (Float.compare(elevation, 0.0f) > 0 || clip) {
            modifier = modifier.then(new ShadowGraphicsLayerElement(elevation, shape, clip, ambientColor, spotColor));
        }
        return modifier;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
