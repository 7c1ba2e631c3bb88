package com.h43.jalrarix.ui.previous

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the light photo gallery (layout 2131624005), in the order the screen and its
 * handlers name the views: the app bar, the progress bar, the row and the page count shown once
 * the photos are there, and the photo pager.
 */
class LightGalleryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val second: AppBar,
    @JvmField val third: ProgressBar,
    @JvmField val fourth: LinearLayout,
    @JvmField val fifth: TextView,
    @JvmField val sixth: ImageViewPager,
)
