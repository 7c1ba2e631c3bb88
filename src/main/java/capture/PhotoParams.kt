package capture

import android.util.Range
import kotlin.time.Duration

/**
 * The camera settings one photo was taken with, as its metadata reports them (avatar.PhotoInfo):
 * null where the camera did not give the value.
 */
data class PhotoParams(
    val iso: Int?,
    val exposureTime: Duration?,
    val focusDistance: Float?,
    val exposureRange: Range<Int>?,
    val minFocus: Float?,
    val maxFocus: Float?,
)
