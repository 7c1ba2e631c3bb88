/*
 * Displays a screen for a reached badge event. onCreate inflates a layout and checks that each
 * required child view is present, then builds a binding from them. It fills the badge icon, title
 * and description from the achievement and wires the close and share buttons. Two view models are
 * created lazily through ViewModelLazy. Back presses are dispatched to the navigation view model,
 * and the activity observes the share view model's share state and both view models' event
 * streams. The binding has to be assigned in onCreate before any listener, coroutine or observer
 * that reads it can run.
 */
package com.h43.jalrarix.ui.achievement

import achievement.ui.ReachedEventActionLambda
import achievement.ui.reachedEventButtonCoroutine
import achievement.ui.ReachedEventClickListener
import achievement.ui.ReachedEventHandlerLambda
import achievement.ui.BadgeUiMapper
import app.ui.icons.StateIconMapper
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.events.ReachedEventBackPressed
import achievement.ui.ReachedEventBinding
import app.milestone.BadgeStateEvent
import observers.ObserverWrapper
import app.ui3.BaseMaintenanceActivity
import app.viewmodel.NavigationViewModel
import app.viewmodel.ShareBadgeViewModel

internal class ReachedEventActivity : BaseMaintenanceActivity() {

    // Each lazy gets its store, factory and creation-extras producers
    private val eventViewModel: NavigationViewModel by ViewModelLazy(
        NavigationViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(ReachedEventActionLambda(this, 4), ReachedEventActionLambda(this, 3), 13),
            23
        ),
        { defaultViewModelCreationExtras }
    )
    /**
     * Gives the base class's viewModel property the same lazily created instance, so the first
     * read creates it in this activity's view model store.
     */
    override val viewModel: NavigationViewModel get() = eventViewModel

    /**
     * Built the same way as the view model above but with its own factory supplier; the
     * share-state and event observers in onCreate read it.
     */
    internal val sharedViewModel: ShareBadgeViewModel by ViewModelLazy(
        ShareBadgeViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(ReachedEventActionLambda(this, 2), ReachedEventActionLambda(this, 1), 14),
            24
        ),
        { defaultViewModelCreationExtras }
    )
    /** The share view model's lazy, as the Java click listener reads it. */
    @JvmField
    internal val shareViewModel: Lazy<ShareBadgeViewModel> = lazy { sharedViewModel }

    /**
     * Computed once, on first read, by invoking the action lambda and casting the result; the cast
     * throws ClassCastException if the result is not a BadgeStateEvent, and both reads in onCreate
     * share that one value.
     */
    internal val achievement: BadgeStateEvent by lazy { ReachedEventActionLambda(this, 0)() as BadgeStateEvent }

    /**
     * Assigned only in onCreate after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ReachedEventBinding


    /**
     * Does not call super, so the default finish on back is skipped; the press only becomes an
     * event dispatched to the view model.
     */
    override fun onBackPressed() {
        eventViewModel.dispatch(ReachedEventBackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the layout's root comes back detached
        // and becomes the content view below.
        val view = layoutInflater.inflate(2131623997, null, false)
        // id always holds the ID of the view currently being looked up, so when a lookup fails the
        // throw at the end names that view.
        var id = 2131427395
        // Each required child is checked in order, and the first missing one falls out of the
        // nested ifs to the throw; views that are checked but not kept (the animation, a second
        // image, the scroll view, the constraint layout) must still exist.
        val button: Button? = ViewBindings.findChildViewById(view, 2131427395)
        if (button != null) {
            id = 2131427454
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131427454) != null) {
                id = 2131427522
                val image: ImageView? = ViewBindings.findChildViewById(view, 2131427522)
                if (image != null) {
                    id = 2131427524
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131427524) != null) {
                        id = 2131427649
                        val button1: Button? = ViewBindings.findChildViewById(view, 2131427649)
                        if (button1 != null) {
                            id = 2131427687
                            if (ViewBindings.findChildViewById<ScrollView>(view, 2131427687) != null) {
                                id = 2131427720
                                val text: TextView? = ViewBindings.findChildViewById(view, 2131427720)
                                if (text != null) {
                                    id = 2131428720
                                    val button2: Button? = ViewBindings.findChildViewById(view, 2131428720)
                                    if (button2 != null) {
                                        id = 2131428830
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428830) != null) {
                                            id = 2131428884
                                            val text1: TextView? = ViewBindings.findChildViewById(view, 2131428884)
                                            if (text1 != null) {
                                                // The cast assumes the inflated root is a
                                                // CoordinatorLayout; any other root type throws
                                                // ClassCastException.
                                                val root = view as CoordinatorLayout
                                                binding = ReachedEventBinding(
                                                    root, button, image, button1, text, button2, text1
                                                )
                                                setContentView(root)

                                                // Lets content draw behind the system bars, so
                                                // insets are left to the layout itself.
                                                WindowCompat.setDecorFitsSystemWindows(window, false)

                                                // Both buttons use one listener class, told apart by
                                                // the integer passed with the activity.
                                                binding.closeButton.setOnClickListener(ReachedEventClickListener(this, 0))
                                                binding.shareButton.setOnClickListener(ReachedEventClickListener(this, 1))

                                                // The badge model supplies string resource IDs and
                                                // the progress value for the texts, while the icon
                                                // comes from the state mapper applied to the same
                                                // achievement.
                                                BadgeUiMapper.toBadgeUiModel(achievement).let { badge ->
                                                    app.dispatch6.ViewBindings.bindIcon(binding.badgeImage, StateIconMapper.createItemState(achievement))
                                                    // The level value fills the placeholder in the title
                                                    // string.
                                                    val title = getString(badge.title, badge.progress)
                                                    binding.titleText.text = title

                                                    binding.descriptionText.text = getString(badge.description, badge.progress)
                                                }

                                                // Starts the entrance coroutine bound to this activity's lifecycle
                                                val scope = lifecycleScope
                                                // Launched only after setContentView, so the
                                                // coroutine receives a binding whose views are
                                                // attached; lifecycleScope cancels it when the
                                                // activity is destroyed.
                                                scope.launch { reachedEventButtonCoroutine(this@ReachedEventActivity, binding) }

                                                // With this activity as lifecycle owner, each
                                                // observer gets updates only while the activity is
                                                // started and is removed on destroy; the handler
                                                // lambdas are told apart by their index.
                                                sharedViewModel.shareState.observe(
                                                    this, ObserverFunctionAdapter(ReachedEventHandlerLambda(this, 0), 27)
                                                )
                                                eventViewModel.eventLiveData.observe(
                                                    this, ObserverWrapper(ReachedEventHandlerLambda(this, 1))
                                                )
                                                sharedViewModel.eventLiveData.observe(
                                                    this, ObserverWrapper(ReachedEventHandlerLambda(this, 2))
                                                )
                                                // Reaching this return means every required view was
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
        // getResourceName turns the failing ID into its resource name so the message says which
        // view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
