/*
 * Carries a finished bitmap as a PictureLoadState subtype.
 */
package app.events

import android.graphics.Bitmap

data class Loaded(val bitmap: Bitmap): PictureLoadState()
