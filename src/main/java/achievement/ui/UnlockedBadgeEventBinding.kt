package achievement.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Views of layout/activity_unlocked_badge_event that the unlocked-badge screen binds. */
class UnlockedBadgeEventBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val container: View,
    @JvmField val badgeImage: ImageView,
    @JvmField val closeButton: Button,
    @JvmField val descriptionText: TextView,
    @JvmField val shareButton: Button,
    @JvmField val actionButton: Button,
)
