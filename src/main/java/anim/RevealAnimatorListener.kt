package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import bindings.BindingTriple
import ui.beforeafter.ComparisonDialogBinding
import ui.beforeafter.ComparisonFragment

/**
 * End of the comparison's closing reveal (the clip shrinking back onto the chosen image): the
 * reveal frame is hidden and the fragment takes taps again. [kind] is the caller's form (1).
 */
class RevealAnimatorListener(
    val binding: BindingTriple,
    val fragment: ComparisonFragment,
    val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (binding.first as ComparisonDialogBinding).reveal.visibility = View.INVISIBLE
        fragment.isRevealing = false
    }
}
