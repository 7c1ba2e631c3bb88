package app.multiplex

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the scan comparison screen (ScanCompareActivity): one app bar, empty layout and
 * image pager per pane, the progress bar and the compare button.
 */
class ScanCompareBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val compareBar: AppBar,
    @JvmField val progressBar: ProgressBar,
    @JvmField val emptyLayout: LinearLayout,
    @JvmField val compareEmptyLayout: LinearLayout,
    @JvmField val button: Button,
    @JvmField val pager: ImageViewPager,
    @JvmField val comparePager: ImageViewPager,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
