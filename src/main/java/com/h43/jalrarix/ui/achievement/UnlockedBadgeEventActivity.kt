/*
 * Displays a screen for an unlocked badge. onCreate inflates a layout and checks each required
 * child view in turn, then builds a binding. It attaches a layout-change listener and an animator
 * listener to the Lottie view, sets click listeners on the root and three buttons, and fills the
 * badge icon and description. Two view models are created lazily: back presses go to the
 * unlocked-badge view model, while the share view model's share state and both view models' event
 * streams are observed for the activity's lifecycle. An entrance coroutine starts on the lifecycle
 * scope once the content is set. The binding must be assigned before any of these pieces can use
 * it.
 */
package com.h43.jalrarix.ui.achievement

import achievement.ui.BadgeAnimationListener
import achievement.ui.BadgeEventHandler
import achievement.ui.UnlockedBadgeActionLambda
import achievement.ui.UnlockedBadgeClickListener
import achievement.ui.unlockedBadgeDelayCoroutine
import achievement.ui.UnlockedBadgeLayoutListener
import achievement.ui.BadgeUiMapper
import app.ui.icons.StateIconMapper
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import achievement.ui.UnlockedBadgeEventBinding
import com.airbnb.lottie.LottieAnimationView
import app.events.UnlockedBadgeBackPressed
import app.milestone.BadgeState
import observers.ObserverWrapper
import app.ui3.BaseMaintenanceActivity
import app.viewmodel.ShareBadgeViewModel
import app.viewmodel.UnlockedBadgeEventViewModel

internal class UnlockedBadgeEventActivity : BaseMaintenanceActivity() {
    // Each lazy gets its store, factory and creation-extras producers
    private val badgeViewModel: UnlockedBadgeEventViewModel by ViewModelLazy(
        UnlockedBadgeEventViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(UnlockedBadgeActionLambda(this, 5), UnlockedBadgeActionLambda(this, 4), 15),
            25
        ),
        { defaultViewModelCreationExtras }
    )
    /**
     * Gives the base class's viewModel property the same lazily created instance; the first read
     * creates it in this activity's store.
     */
    override val viewModel: UnlockedBadgeEventViewModel get() = badgeViewModel

    /**
     * Built like the view model above but through its own factory supplier; onCreate observes both
     * its share state and its event stream.
     */
    internal val sharedViewModel: ShareBadgeViewModel by ViewModelLazy(
        ShareBadgeViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(UnlockedBadgeActionLambda(this, 3), UnlockedBadgeActionLambda(this, 2), 16),
            26
        ),
        { defaultViewModelCreationExtras }
    )
    /** The share view model's lazy, as the Java click listener reads it. */
    @JvmField
    internal val shareViewModel: Lazy<ShareBadgeViewModel> = lazy { sharedViewModel }
    /**
     * Computed once, on first read, by invoking the action lambda and casting; a result that is
     * not a BadgeState throws ClassCastException.
     */
    internal val badge: BadgeState by lazy { UnlockedBadgeActionLambda(this, 0)() as BadgeState }
    /**
     * The action lambda itself is the lazy initializer, so this value's type is whatever that
     * lambda returns, and it is computed once on first read.
     */
    internal val extra by lazy(UnlockedBadgeActionLambda(this, 1))

    /**
     * Set only in onCreate after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: UnlockedBadgeEventBinding


    /**
     * Skips super, so back does not finish the activity by default; the press is only dispatched
     * as an event to the view model.
     */
    override fun onBackPressed() {
        badgeViewModel.dispatch(UnlockedBadgeBackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated detached (no parent, attachToRoot false); the returned root becomes the content
        // view once all checks pass.
        val view = layoutInflater.inflate(2131624009, null, false)
        // id tracks the view being looked up at each step, so the final throw can name whichever
        // required view was missing.
        var id = 2131427454
        // Views are required in order and the first missing one exits the nesting to the throw;
        // some (the second constraint layout, an image, the guideline, the scroll view, a text
        // view) are only checked and not kept in the binding.
        val animation: LottieAnimationView? = ViewBindings.findChildViewById(view, 2131427454)
        if (animation != null) {
            id = 2131427455
            val background: View? = ViewBindings.findChildViewById(view, 2131427455)
            if (background != null) {
                id = 2131427522
                val image: ImageView? = ViewBindings.findChildViewById(view, 2131427522)
                if (image != null) {
                    id = 2131427599
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131427599) != null) {
                        id = 2131427601
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131427601) != null) {
                            id = 2131427603
                            if (ViewBindings.findChildViewById<Guideline>(view, 2131427603) != null) {
                                id = 2131427649
                                val button: Button? = ViewBindings.findChildViewById(view, 2131427649)
                                if (button != null) {
                                    id = 2131427682
                                    val text: TextView? = ViewBindings.findChildViewById(view, 2131427682)
                                    if (text != null) {
                                        id = 2131427687
                                        if (ViewBindings.findChildViewById<ScrollView>(view, 2131427687) != null) {
                                            id = 2131428720
                                            val button1: Button? = ViewBindings.findChildViewById(view, 2131428720)
                                            if (button1 != null) {
                                                id = 2131428884
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131428884) != null) {
                                                    id = 2131428955
                                                    val button2: Button? = ViewBindings.findChildViewById(view, 2131428955)
                                                    if (button2 != null) {
                                                        // The cast assumes the layout root is a
                                                        // ConstraintLayout; any other type throws
                                                        // ClassCastException.
                                                        val root = view as ConstraintLayout
                                                        binding = UnlockedBadgeEventBinding(
                                                            root, animation, background, image, button, text,
                                                            button1, button2
                                                        )
                                                        setContentView(root)

                                                        // Added after setContentView, and it receives the
                                                        // binding; it fires on each layout pass that changes
                                                        // the animation view's bounds.
                                                        binding.animationView.addOnLayoutChangeListener(
                                                            UnlockedBadgeLayoutListener(this, binding)
                                                        )
                                                        // The animator listener keeps a reference to the
                                                        // same animation view it is attached to.
                                                        binding.animationView.addAnimatorListener(
                                                            BadgeAnimationListener(binding.animationView, 1)
                                                        )

                                                        // All four click targets, the root included, use one
                                                        // listener class told apart by index 0 to 3. A tap
                                                        // reaches the root's listener only where no
                                                        // clickable child consumed it.
                                                        binding.root.setOnClickListener(UnlockedBadgeClickListener(this, 0))
                                                        binding.closeButton.setOnClickListener(UnlockedBadgeClickListener(this, 1))
                                                        binding.actionButton.setOnClickListener(UnlockedBadgeClickListener(this, 2))
                                                        binding.shareButton.setOnClickListener(UnlockedBadgeClickListener(this, 3))

                                                        // Only the icon and description are set from the
                                                        // badge model here; progress fills the description's
                                                        // format argument.
                                                        BadgeUiMapper.toBadgeUiModel(badge).let { prize ->
                                                            app.dispatch6.ViewBindings.bindIcon(binding.badgeImage, StateIconMapper.createItemState(badge))
                                                            binding.descriptionText.text = getString(prize.description, prize.progress)
                                                        }

                                                        // Starts the entrance coroutine bound to this activity's lifecycle
                                                        val scope = lifecycleScope
                                                        // Launched after the views are attached, so the
                                                        // coroutine can use the binding right away;
                                                        // lifecycleScope cancels it when the activity is
                                                        // destroyed.
                                                        scope.launch { unlockedBadgeDelayCoroutine(this@UnlockedBadgeEventActivity, binding) }

                                                        // This activity is the lifecycle owner for each
                                                        // observer, so updates arrive only while it is
                                                        // started and the observers are removed on destroy;
                                                        // handlers are told apart by index.
                                                        sharedViewModel.shareState.observe(
                                                            this, ObserverFunctionAdapter(BadgeEventHandler(this, 0), 28)
                                                        )
                                                        badgeViewModel.eventLiveData.observe(
                                                            this, ObserverWrapper(BadgeEventHandler(this, 1))
                                                        )
                                                        sharedViewModel.eventLiveData.observe(
                                                            this, ObserverWrapper(BadgeEventHandler(this, 2))
                                                        )
                                                        // Returning here means every required view was
                                                        // found, so the throw below is skipped.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last ID tried into its resource name, so the message says
        // which view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
