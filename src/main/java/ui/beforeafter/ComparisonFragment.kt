/*
 * Shows two dated images side by side with badges, a button and a frame that a clip animation
 * grows out of a tapped image. It uses a BeforeAfterViewModel kept in the host activity's
 * view-model store and built with the PatientIdentity from this fragment's arguments. onCreateView
 * binds ten child views into dialog, image and badge bindings or throws naming the first missing
 * one. onViewCreated sets starting visibility, clicks and insets, then collects state and
 * savingState into BeforeAfterBinder. The image, gravity and reveal methods act on the binding and
 * do nothing while it is null.
 */
package ui.beforeafter

import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import bindings.BindingTriple

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.ui.base.DMFragment
import app.events.ComparisonPoint
import layouts.ComparisonImagesBinding
import ui.animation.SheetAnimatorListener
import app.message.ui.ViewModelFactoryLambda
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat
import java.text.DateFormat
import java.util.Locale

class ComparisonFragment : DMFragment() {
    /**
     * ActivityViewModelLambda index 1 returns requireActivity().viewModelStore, so the instance
     * lives with the activity's store and outlives this fragment's view; index 2 supplies the
     * activity's default creation extras.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: BeforeAfterViewModel by ViewModelLazy(
        BeforeAfterViewModel::class,
        ActivityViewModelLambda(this, 1) as () -> ViewModelStore,
        ViewModelFactoryLambda(this, ComparisonArgsLambda(this, 1), 15) as () -> ViewModelProvider.Factory,
        ActivityViewModelLambda(this, 2) as () -> CreationExtras
    )
    /**
     * Read once through BundleArgs from requireArguments(), which throws when the fragment has no
     * arguments.
     */
    val argsLazy = lazy(ComparisonArgsLambda(this, 0))
    /**
     * first is a ComparisonDialogBinding, second a ComparisonImagesBinding and third a
     * ComparisonBadgesBinding; callers cast each slot to those types, and it is null outside the
     * view's lifetime.
     */
    @JvmField
    var binding: BindingTriple? = null
    @JvmField
    var initialState: Int = 1
    /**
     * Turns true as soon as animateReveal starts the clip animation.
     */
    @JvmField
    var isRevealing = false

    /**
     * Grows the reveal frame's clip from the tapped image's bounds to its whole visible area, and
     * hides the content while the reveal shows.
     */
    fun animateReveal(imageView: ImageView, duration: Long) {
        binding?.let {
            val dialog = it.first as ComparisonDialogBinding
            val frame = dialog.reveal
            val startRect = Rect()
            imageView.getGlobalVisibleRect(startRect)

            val globalFrameRect = Rect()
            frame.getGlobalVisibleRect(globalFrameRect)
            // Only the vertical edges are shifted, by the frame's global top, while left and right
            // stay global: an image whose top is at 400 in a frame whose top is at 100 starts the
            // clip at top 300.
            val horizontalOffset = globalFrameRect.top

            // Start the clip at the tapped image, translated into the frame's coordinates
            val startClipRect = Rect(
                startRect.left, startRect.top - horizontalOffset,
                startRect.right, startRect.bottom - horizontalOffset
            )
            val endClipRect = Rect()
            // The frame's visible area in its own coordinates, so the clip ends covering all of
            // the frame that is on screen.
            frame.getLocalVisibleRect(endClipRect)

            // The content is hidden before the animation starts, so only the growing clip shows
            // while it runs.
            isRevealing = true
            (dialog.content).visibility = View.INVISIBLE
            frame.visibility = View.VISIBLE

            // ObjectAnimator calls View.setClipBounds through the "clipBounds" name, and
            // RectEvaluator interpolates all four edges between the start and end rects.
            ObjectAnimator.ofObject(
                frame,
                "clipBounds",
                RectEvaluator(),
                startClipRect,
                endClipRect
            ).apply {
                this.duration = duration
            }.also {
                it.start()
            }.apply {
                // SheetAnimatorListener index 11 is given this fragment and is attached once the
                // animator is already running.
                addListener(SheetAnimatorListener(11, this@ComparisonFragment))
            }
        }
    }

    /**
     * Places point2 on the left and point1 on the right, and shows point1's date in the long
     * DateFormat style (1) for the default locale.
     */
    fun showImages(point1: ComparisonPoint, point2: ComparisonPoint) {
        binding?.let {
            (it.second as ComparisonImagesBinding).let {
                (it.left as ImageView).setImageBitmap(point2.bitmap)
                (it.right as ImageView).setImageBitmap(point1.bitmap)
                (it.date as TextView).text = DateFormat.getDateInstance(1, Locale.getDefault())
                    .format(point1.date)
            }
        }
    }

    /**
     * Only an exact Gravity.LEFT keeps the left image on the left; any other value, Gravity.START
     * or Gravity.CENTER included, becomes Gravity.RIGHT, and requestLayout applies the changed
     * params.
     */
    fun setImageGravity(requestedGravity: Int) {
        binding?.let {
            val images = it.second as ComparisonImagesBinding
            val leftLayout = images.left as ImageView
            val layoutParams = leftLayout.layoutParams as FrameLayout.LayoutParams

            val newGravity = if (requestedGravity != Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
            layoutParams.gravity = newGravity

            (images.left as ImageView).requestLayout()
        }
    }

    /**
     * Ends with the same result as showImages, point1 on the right with its date and point2 on the
     * left, set in a different order.
     */
    fun showImagesReversed(point1: ComparisonPoint, point2: ComparisonPoint) {
        binding?.let {
            val images = it.second as ComparisonImagesBinding
            (images.right as ImageView).setImageBitmap(point1.bitmap)
            (images.date as TextView).text = DateFormat.getDateInstance(1, Locale.getDefault())
                .format(point1.date)
            (images.left as ImageView).setImageBitmap(point2.bitmap)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131624113, container, false)
        // Each missing-ID variable holds the ID now being looked up, and each of the three groups
        // (dialog, images, badges) throws with its own variable, so the message names the first
        // view not found.
        var missingId = 2131428245
        val frame: FrameLayout? = ViewBindings.findChildViewById(view, 2131428245)
        if (frame != null) {
            val root = view as FrameLayout
            missingId = 2131428720
            val button: Button? = ViewBindings.findChildViewById(view, 2131428720)
            if (button != null) {
                missingId = 2131428750
                val other: FrameLayout? = ViewBindings.findChildViewById(view, 2131428750)
                if (other != null) {
                    val dialog = ComparisonDialogBinding(root, frame, button, other)
                    var missingContentId = 2131428183
                    val date: TextView? = ViewBindings.findChildViewById(root, 2131428183)
                    if (date != null) {
                        missingContentId = 2131428246
                        val right: ImageView? = ViewBindings.findChildViewById(root, 2131428246)
                        if (right != null) {
                            missingContentId = 2131428876
                            val left: ImageView? = ViewBindings.findChildViewById(root, 2131428876)
                            if (left != null) {
                                val images = ComparisonImagesBinding(date, right, left, 0)
                                var missingBadgeId = 2131428170
                                val badgeImage1: ImageView? = ViewBindings.findChildViewById(root, 2131428170)
                                if (badgeImage1 != null) {
                                    missingBadgeId = 2131428171
                                    val badgeImage2: ImageView? = ViewBindings.findChildViewById(root, 2131428171)
                                    if (badgeImage2 != null) {
                                        missingBadgeId = 2131428184
                                        val badgeText1: TextView? = ViewBindings.findChildViewById(root, 2131428184)
                                        if (badgeText1 != null) {
                                            missingBadgeId = 2131428185
                                            val badgeText2: TextView? = ViewBindings.findChildViewById(root, 2131428185)
                                            if (badgeText2 != null) {
                                                val badges = ComparisonBadgesBinding(badgeImage1, badgeImage2, badgeText1, badgeText2)
                                                // The binding is stored only after all ten lookups
                                                // succeed, so any failure leaves it null.
                                                this.binding = BindingTriple(dialog, images, badges)
                                                return root
                                            }
                                        }
                                    }
                                }
                                // Reached when one of the four badge views is missing.
                                throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(missingBadgeId)
                                )
                            }
                        }
                    }
                    // Reached when date, right or left is missing.
                    throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(missingContentId)
                    )
                }
            }
        }
        // Reached when frame, button or other is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the image, gravity and reveal methods return without effect.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The reveal starts hidden and the content visible; animateReveal swaps them.
        binding?.let {
            ((it.second as ComparisonImagesBinding).right as ImageView).setOnClickListener(BeforeAfterClickListener(this, 0))
            val dialog = it.first as ComparisonDialogBinding
            (dialog.reveal).visibility = View.INVISIBLE
            (dialog.content).visibility = View.VISIBLE

            val button = dialog.button
            button.setOnClickListener(BeforeAfterClickListener(this, 1))

            // No extra offset is added here: the bottom margin is the navigation-bar inset alone,
            // floored at the original bottom margin, so with an original 32 px an inset of 48
            // gives 48 and an inset of 0 gives 32.
            val applier = MinBottomMarginApplier(
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )

            // Navigation-bar insets (type mask 2) go to the applier with the button.
                ViewCompat.setOnApplyWindowInsetsListener(button) { v, insets ->
                    applier(v, insets.getInsets(2))
                    // The insets are returned unchanged, not consumed.
                    insets
                }
        }

        val viewModel = viewModel
        // Starts after the binding and listeners above are in place; state feeds BeforeAfterBinder
        // index 0 and savingState index 1, both scoped to viewLifecycleOwner.
        LifecycleLaunchers.collectInLifecycle(viewModel.state, viewLifecycleOwner, BeforeAfterBinder(this, 0))
        LifecycleLaunchers.collectInLifecycle(viewModel.savingState, viewLifecycleOwner, BeforeAfterBinder(this, 1))
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
