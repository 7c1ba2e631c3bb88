package app.storage

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * Body of FileStore.compressBitmap: a copy of [bitmap] scaled on both axes by [quality], made by
 * ScaleBitmapJob in the calling scope.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.compressBitmapBody(bitmap: Bitmap, quality: Float): Bitmap =
    (ScaleBitmapJob(quality, bitmap, null) as suspend CoroutineScope.() -> Bitmap).invoke(this)
