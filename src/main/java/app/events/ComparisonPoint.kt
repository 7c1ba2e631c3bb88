/*
 * Pairs a bitmap with a date as one point in a comparison.
 */
package app.events

import android.graphics.Bitmap
import java.util.Date

data class ComparisonPoint(val bitmap: Bitmap, val date: Date) {
}
