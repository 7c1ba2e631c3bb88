package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import ui.beforeafter.ComparisonFragment

/**
 * Animator listener whose callbacks are selected by [kind]; [target] is the object they act on.
 * Its library kinds are in LibrarySheetAnimatorListener.
 */
class SheetAnimatorListener(
    val kind: Int,
    val target: Any
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationEnd(animation)
                val activity = target as PreviousScanGalleryActivity
                activity.binding.textView.visibility = View.GONE
            }
            11 -> {
                val comparison = target as ComparisonFragment
                comparison.isRevealing = false
            }
            else -> throw IllegalArgumentException("No animator listener of kind $kind")
        }
    }
}
