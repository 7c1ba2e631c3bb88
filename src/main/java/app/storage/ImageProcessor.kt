package app.storage

import android.graphics.Bitmap

/**
 * What decodeScaledBitmap shrinks an over-large bitmap with: FileStore, whose compressBitmap scales
 * a copy of the bitmap by the given factor on its dispatcher.
 */
interface ImageProcessor {
    suspend fun compressBitmap(bitmap: Bitmap, quality: Float): Bitmap
}
