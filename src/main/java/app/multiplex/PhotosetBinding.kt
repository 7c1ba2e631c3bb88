package app.multiplex

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the photoset screen (PhotosetFragment): its root, the app bar and the container
 * that LayoutStateCollector fills with the photo rows.
 */
class PhotosetBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val container: LinearLayout,
)
