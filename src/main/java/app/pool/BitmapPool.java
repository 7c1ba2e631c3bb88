/*
 * Declares a pool that hands out and takes back bitmaps by width, height and config, and can be
 * trimmed or cleared.
 */
package app.pool;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearMemory();

    Bitmap getBitmap(int i, int i2, Bitmap.Config config);

    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    void trimMemory(int i);
}
