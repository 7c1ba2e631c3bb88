package com.h43.jalrarix.ui.picture

import android.graphics.Bitmap

/** What the draw-on-picture screen shows: the progress bar while loading, then the picture turned by its orientation. */
data class PictureViewState(val showProgress: Boolean, val pictureBitmap: Bitmap?, val pictureOrientation: Int)
