package app.camera;

import Ae.n_2;

import Sf.D_2;

import android.graphics.Bitmap;

import app.dispatch6.ResultUtils;
import app.util3.BitmapFiles;

import java.io.File;

import le.z;

/**
 * Writes a bitmap to a file as a JPEG.
 */
public final class SaveBitmapAction extends se.i_2 implements n_2 {
    public final Bitmap $bitmap;
    public final File $file;

    public SaveBitmapAction(Bitmap bitmap, File file, qe.e_2 continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$file = file;
    }

    @Override
    public final qe.e_2 create(Object obj, qe.e_2 continuation) {
        // Each continuation gets its own instance holding the same bitmap and file.
        return new SaveBitmapAction(this.$bitmap, this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveBitmapAction) create((D_2) obj, (qe.e_2) continuation)).invokeSuspend(z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here before any file is written.
        ResultUtils.throwOnFailure(obj);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // Fixed quality of 70 on the 0 to 100 scale. The result is whatever writeCompressed
        // returns.
        return BitmapFiles.writeCompressed(this.$bitmap, this.$file, format, 70);
    }
}
