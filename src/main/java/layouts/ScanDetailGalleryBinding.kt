package layouts

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the previous scan gallery (layout 2131624004), in the order
 * PreviousScanGalleryActivity passes the views. The root is a CoordinatorLayout when the layout
 * hosts the bottom sheet (appbarLayout), another layout otherwise.
 */
class ScanDetailGalleryBinding(
    @JvmField val root: View,
    @JvmField val appbar: AppBar,
    @JvmField val banner: Banner,
    @JvmField val appbarLayout: ConstraintLayout,
    @JvmField val summaryText: TextView,
    @JvmField val expandButton: ImageButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val deleteButton: Button,
    @JvmField val compareSummary: LinearLayout,
    @JvmField val indicator: TextView,
    @JvmField val allowedSteps: RecyclerView,
    @JvmField val summaryButton: Button,
    @JvmField val photoPager: ImageViewPager,
) {
    // The same views under the names the gallery's handlers and listeners read.
    val lifecycle: View get() = root
    val tracker: AppBar get() = appbar
    val activeSteps: Banner get() = banner
    val currentStep: ConstraintLayout get() = appbarLayout
    val rootLayout: ConstraintLayout get() = appbarLayout
    val rotateButton: ImageButton get() = expandButton
    val stepPlayers: TextView get() = summaryText
    val scope: ProgressBar get() = progressBar
    val textView: TextView get() = indicator

    // GalleryStateHandler's names, paired by what it does with them (a guess): the sheet's message
    // button, the compare row shown from two scans on, the photo pager and the sheet itself.
    val primaryJob: Button get() = deleteButton
    val secondaryJob: LinearLayout get() = compareSummary
    val inputPlayers: ImageViewPager get() = photoPager
    val blockingSteps: ConstraintLayout get() = appbarLayout
    val stepGroups: ImageViewPager get() = photoPager
}
