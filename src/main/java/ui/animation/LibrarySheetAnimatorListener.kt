package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import collapse.CollapseController
import collapse.HeightAnimatorListener
import collapse.HeightUpdateListener
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import compose.ComposeTextBinding
import fade.FadeController
import sheet.SheetLike
import slider.Slider2
import stage.StageContinuationA
import view2.AnimationCallbacks
import v4.AnimationJob
import viewutils.OverlayHelper

/**
 * The kinds of [SheetAnimatorListener] that are library internals merged in by R8 (Material
 * bottom/side sheets, hide-on-scroll and expandable transformation behaviors, slider markers,
 * AppCompat's overlay layout, animation helpers), moved out of SheetAnimatorListener unchanged.
 */
class LibrarySheetAnimatorListener(
    val kind: Int,
    val target: Any
) : AnimatorListenerAdapter() {

    /**
     * The view is not kept; this always builds kind 12 with the callbacks as target.
     */
    constructor(callbacks: AnimationCallbacks, view: View) : this(12, callbacks)

    /**
     * Kinds with no branch here fall through to the adapter, which does nothing.
     */
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            12 -> (target as AnimationCallbacks).onStart()
            14 -> {
                val layout = target as SheetLike
                // Iterates over a copy so a listener may add or remove listeners from inside the
                // callback.
                for (listener in ArrayList(layout.listeners)) {
                    listener.onAnimationStarted(layout)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * Kind 6 clears the same two fields on cancel as on end, so a cancelled run leaves the layout
     * as a finished one would.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            6 -> {
                val toolbar = target as ActionBarOverlayLayout
                toolbar.P0 = null
                toolbar.C0 = false
            }
            12 -> (target as AnimationCallbacks).onCancel()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (target as HideBottomViewOnScrollBehavior<*>).h = null
            }
            1 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                val newState = 5
                // The state is set before layout is requested, so the next layout pass sees it;
                // layout is requested only if the reference is set and still holds a view.
                bottomSheetBehavior.K(newState)
                if (bottomSheetBehavior.U != null && bottomSheetBehavior.U.get() != null) {
                    val bottomSheet = bottomSheetBehavior.U.get() as View
                    bottomSheet.requestLayout()
                }
            }
            3 -> {
                val helper = target as ComposeTextBinding
                // Clears the field only if it still points at this animator, so a newer animator
                // started meanwhile is kept.
                if (helper.currentAnimator === animation) {
                    helper.currentAnimator = null
                }
            }
            4 -> {
                val helper = target as StageContinuationA
                // Both the view and the helper are reset to 0, so they agree after the animation.
                helper.view.translationY = 0f
                helper.applyTranslation(0f)
            }
            5 -> {
                val sheetHelper = target as CollapseController
                val view = sheetHelper.view
                val params = view.layoutParams
                val startHeight = view.height
                // Chains a second animation that shrinks the view from its current height to 1
                // over the helper's duration, e.g. 300 to 1; the listeners receive the start
                // height and the shared layout params.
                val animator = ValueAnimator
                    .ofInt(startHeight, 1)
                    .setDuration(sheetHelper.duration)
                animator.addListener(HeightAnimatorListener(sheetHelper, params, startHeight))
                animator.addUpdateListener(HeightUpdateListener(sheetHelper, 0, params))
                animator.start()
            }
            6 -> {
                val toolbar = target as ActionBarOverlayLayout
                toolbar.P0 = null
                toolbar.C0 = false
            }
            7 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                val hiddenState = 5
                sideSheetBehavior.x(hiddenState)
                if (sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
                    val sheet = sideSheetBehavior.p.get() as View
                    sheet.requestLayout()
                }
            }
            8 -> {
                // Markers are removed from the slider's overlay host once the animation has ended.
                super.onAnimationEnd(animation)
                val slider = target as Slider2
                val overlay = OverlayHelper.getOverlayHost(slider).overlay
                val markers = slider.markers
                for (marker in markers) {
                    overlay.remove(marker)
                }
            }
            9 -> {
                val controller = target as FadeController
                // The state is reset before the animator restarts, so every run starts from the
                // same values.
                controller.resetState()
                controller.animator.start()
            }
            10 -> {
                val behavior = target as ExpandableTransformationBehavior
                behavior.b = null
            }
            12 -> (target as AnimationCallbacks).onEnd()
            13 -> {
                (target as AnimationJob).complete()
                // Detaches after completing the job, so a later run of the same animator does not
                // complete it again.
                animation.removeListener(this)
            }
            else -> {
                // Kind 14 and every kind without its own branch land here; the target must then be
                // a SheetLike or the cast throws.
                val layout = target as SheetLike
                for (listener in ArrayList(layout.listeners)) {
                    listener.onAnimationEnded(layout)
                }
            }
        }
    }
}
