package viewholders

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of layout/gomboc_badge (GombocBadge): icon, progress ring and its two texts. */
class ControlViews(
    @JvmField val progressText: TextView,
    @JvmField val icon: ImageView,
    @JvmField val progressIndicator: CircularProgressIndicator,
    @JvmField val totalText: TextView,
    @JvmField val group: Group,
)
