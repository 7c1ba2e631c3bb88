package app.util

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the scene icon page (SceneIconFragment): its root, the close button ([first])
 * and the zoomable icon image ([second]).
 */
class IconBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val first: View,
    @JvmField val second: View,
)
