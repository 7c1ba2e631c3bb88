package pooling

import android.graphics.Bitmap
import android.util.Size

/**
 * Holds a pool of [capacity] ARGB bitmaps that are handed out in turn, so a frame being analysed
 * is not overwritten by the next one copied in.
 */
class PoolHolder(capacity: Int) {
    val pool = BitmapPool(capacity)
}

class BitmapPool(private val capacity: Int) {
    private val bitmaps = arrayOfNulls<Bitmap>(capacity)
    private var next = 0

    /** A bitmap of exactly [size]; a pooled one of another size is recycled and replaced. */
    fun obtain(size: Size): Bitmap {
        val slot = next
        next = (next + 1) % capacity
        val current = bitmaps[slot]
        if (current != null && !current.isRecycled && current.width == size.width && current.height == size.height) {
            return current
        }
        current?.recycle()
        return Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).also { bitmaps[slot] = it }
    }
}
