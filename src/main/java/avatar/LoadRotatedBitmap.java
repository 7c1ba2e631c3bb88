/*
 * Coroutine body that decodes an image file into a Bitmap and reads its orientation tag through
 * K2.g_2. It turns that tag into a rotation in degrees and passes the bitmap and the angle to the
 * holder's processImage, returning the InferenceResult. Once processing ends, the bitmap is
 * recycled on both the success path and the failure path, and any throwable leaves through
 * sneakyThrow.
 */
package avatar;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util3.V2_2;

import app.dispatch6.ResultUtils;
import app.dispatch6.m0_2;

import inference.InferenceResult;

import java.io.File;
import java.io.FileInputStream;

public final class LoadRotatedBitmap
extends se.i_2
implements Ae.n_2 {
    public final InterpreterHolder interpreterHolder;
    public final File file;

    public LoadRotatedBitmap(InterpreterHolder interpreterHolder, File file, qe.e_2 continuation) {
        super(2, continuation);
        this.interpreterHolder = interpreterHolder;
        this.file = file;
    }

    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new LoadRotatedBitmap(this.interpreterHolder, this.file, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LoadRotatedBitmap)this.create((CoroutineScope)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultUtils.throwOnFailure(object);
            File file = this.file;
            InterpreterHolder interpreterHolder = this.interpreterHolder;
            // Throws NullPointerException if the holder is null, before the file is opened.
            interpreterHolder.getClass();
            Bitmap bitmap = null;
            InferenceResult result;
            try {
                FileInputStream stream = m0_2.a(file, new FileInputStream(file));
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeStream(stream);
                } catch (Throwable throwable) {
                    V2_2.b(stream, throwable);
                    throw throwable;
                }
                // After a successful decode, the stream goes to V2_2.b with null, while the catch
                // above hands it the decode failure instead.
                V2_2.b(stream, null);
                // bitmap is set only after the stream step, so a failure while opening or decoding
                // reaches the outer catch with nothing to recycle.
                bitmap = decoded;
                K2.g_2 exif = new K2.g_2(file.getPath());
                // EXIF orientation to rotation in degrees
                int degrees = 0;
                // Tag values work in pairs: 3 or 4 gives 180, 5 or 8 gives 90, and 6 or 7 gives
                // -90. Any other value, such as 0 or 1, leaves the rotation at 0.
                switch (exif.d(0, "Orientation")) {
                    case 3:
                    case 4:
                        degrees = 180;
                        break;
                    case 5:
                    case 8:
                        degrees = 90;
                        break;
                    case 6:
                    case 7:
                        degrees = -90;
                        break;
                    default:
                        break;
                }
                result = interpreterHolder.models.processImage(decoded, degrees);
            } catch (Throwable throwable) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                throw throwable;
            }
            // The bitmap is recycled right after processImage returns, so processImage must be
            // finished with it by then, and the result must not need its pixels later.
            bitmap.recycle();
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
