/*
 * Cached entry that pairs a bitmap with its string extras.
 */
package app.cache

import android.graphics.Bitmap

data class Value(val bitmap: Bitmap, val extras: Map<String, String>) {

}
