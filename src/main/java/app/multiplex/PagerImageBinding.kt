package app.multiplex

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * The views of one ImagePagerAdapter page (layout image_viewpager_item) that its load listener and
 * retry button use: the image, its progress bar and the error layout.
 */
class PagerImageBinding {
    lateinit var image: ImageView
    lateinit var progress: ProgressBar
    lateinit var layout: LinearLayout
}
