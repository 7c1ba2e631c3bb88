/*
 * Pairs a before bitmap with an after bitmap as one value.
 */
package app.storage

import android.graphics.Bitmap

data class BeforeAfterImages(val before: Bitmap, val after: Bitmap)
