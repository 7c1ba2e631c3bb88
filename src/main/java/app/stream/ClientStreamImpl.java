package app.stream;

import android.graphics.Bitmap;
import android.util.Size;
import app.lambda.SwitchLambda;
import app.logging.DefaultConfig;
import kotlin.jvm.functions.Function1;

/**
 * Reuses one ARGB_8888 bitmap for frames of the same size (the bitmap pool of FrameSavingAnalyzer,
 * built by WrapperHolder). owner, when set, is told of each new bitmap; delegate holds the current
 * one.
 */
public final class ClientStreamImpl {

    public Object owner;

    public Object extra;

    public Object delegate;

    // Selects which of the constructors built this instance and thus which role it plays.
    public final int kind;

    public ClientStreamImpl(SwitchLambda managedOptions, int defaultsMask) {
        this.kind = 1;
        // Bit 0 of the mask means the argument was left out.
        if ((defaultsMask & 1) != 0)
            managedOptions = null;
        this.owner = managedOptions;
        this.extra = DefaultConfig.INSTANCE;
    }

    public Bitmap obtainBitmap(Size size) {
        Bitmap bitmap = (Bitmap) this.delegate;
        size.toString();

        // The cached bitmap is reused only while it is live and exactly the requested size.
        // Otherwise the old one is recycled before a new ARGB_8888 bitmap takes its place.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != size.getWidth() || bitmap.getHeight() != size.getHeight()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            size.toString();

            // The owner callback, when set, sees each newly created bitmap once and never a reused
            // one.
            Function1 o = (Function1) this.owner;
            if (o != null) {
                o.invoke(bitmap);
            }

            this.delegate = bitmap;
        }
        return bitmap;
    }
}
