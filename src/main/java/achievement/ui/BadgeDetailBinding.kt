package achievement.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.GombocBadge

/** Views of layout/activity_badge_detail that the badge detail screen binds. */
class BadgeDetailBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val animation: LottieAnimationView,
    @JvmField val appBar: AppBar,
    @JvmField val badge: GombocBadge,
    @JvmField val divider: View,
    @JvmField val actionButton: Button,
    @JvmField val descriptionText: TextView,
    @JvmField val titleText: TextView,
)
