/*
 * Shows one badge that arrives in the intent. onCreate checks and binds the layout views, draws
 * the badge, and fills the title and description from the model BadgeUiMapper builds. A badge
 * counts as hidden when HiddenItemState marks it so or, for other states, when it is not unlocked;
 * hidden badges get only their texts. Visible badges switch to themed colours. Unlocked ones add
 * an animation, the action button, the divider and a shareState observer; locked ones only adjust
 * the window bars and insets. Two view models share this activity's ViewModelStore, each built
 * from BadgeDetailProvider suppliers bound to this activity.
 */
package com.h43.jalrarix.ui.achievement

import app.action2.ActionHandler
import clicks.ActionClickListener
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animators.BadgeAnimationUpdater
import achievement.ui.BadgeAnimationListener
import achievement.ui.BadgeDetailHandler
import achievement.ui.BadgeDetailProvider
import app.events.BaseState
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.PairSupplier
import app.model.PatientIdentity
import achievement.ui.BadgeUiMapper
import achievement.ui.BadgeValueAnimator
import app.ui3.BaseMaintenanceActivity
import com.airbnb.lottie.LottieAnimationView
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.GombocBadge
import insets.WindowInsetsHelper
import insets.InsetsAction
import app.milestone.BadgeState
import app.milestone.HiddenItemState
import observers.ObserverWrapper
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import app.dispatch6.ThemeColors
import achievement.ui.BadgeDetailBinding
import androidx.viewbinding.ViewBindings
import app.viewmodel.AppViewModelFactory
import app.viewmodel.ShareBadgeViewModel

class BadgeDetailActivity : BaseMaintenanceActivity() {

    internal lateinit var binding: BadgeDetailBinding

    /**
     * Read lazily from the intent on first use. If the extra is missing or of another type,
     * getParcelableExtra returns null and the !! throws NullPointerException; onCreate reads it at
     * the latest.
     */
    private val badge: BadgeState by lazy {
        IntentCompat.getParcelableExtra(intent, "com.h43.jalrarix.ui.achievement.EXTRA_PROGRESS_BADGE", BadgeState::class.java)!!
    }

    /**
     * viewModel and detailBadgeViewModel are different classes kept in the same ViewModelStore,
     * each with its own supplier pair.
     */
    override val viewModel: AppViewModelFactory by ViewModelLazy(
        AppViewModelFactory::class,
        { viewModelStore },
        ApplicationFactorySupplier(this, PairSupplier(BadgeDetailProvider(this, 5), BadgeDetailProvider(this, 4), 0), 0),
        { defaultViewModelCreationExtras }
    )

    internal val detailBadgeViewModel: ShareBadgeViewModel by ViewModelLazy(
        ShareBadgeViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(this, PairSupplier(BadgeDetailProvider(this, 3), BadgeDetailProvider(this, 2), 0), 0),
        { defaultViewModelCreationExtras }
    )

    override fun getViewModel2(): ActionHandler = viewModel

    /** The badge shown, for the view model factories (BadgeDetailProvider 2 and 4). */
    internal val badgeState: BadgeState get() = badge

    /** The patient the badge belongs to, for the view model factories (BadgeDetailProvider 3 and 5). */
    internal fun getPatient(): PatientIdentity = patientIdentity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623967, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val animation = requireView(2131427454) as LottieAnimationView
        val appBar = requireView(2131427462) as AppBar
        // Looked up only to enforce presence. The ScrollView is not passed to the binding.
        requireView(2131427686) as ScrollView
        val badgeView = requireView(2131428120) as GombocBadge
        val divider = requireView(2131428718)
        val actionButton = requireView(2131428719) as Button
        val descriptionText = requireView(2131428818) as TextView
        val titleText = requireView(2131428884) as TextView
        val layout = view as ConstraintLayout
        // This binding takes every view in its constructor, root first, so its fields are complete
        // as soon as it is built.
        binding = BadgeDetailBinding(layout, animation, appBar, badgeView, divider, actionButton, descriptionText, titleText)
        setContentView(layout)
        (binding.appBar as AppBar).setOnBackClicked { finish() }

        // Copied to a local once, so the type checks against HiddenItemState below work on a
        // stable value.
        val state = badge
        (binding.badge as GombocBadge).setBadge(state)
        // For a HiddenItemState with a non-null hidden field, that field decides, even if the
        // badge is unlocked. Otherwise hidden is the negation of isUnlocked(). For example, a
        // locked state that is not a HiddenItemState gives hidden = true and skips all styling
        // below.
        val hidden = (state as? HiddenItemState)?.hidden ?: !state.isUnlocked()
        // The model supplies string resource ids for the title and description, and both are
        // formatted with the same progress argument.
        val uiModel = BadgeUiMapper.toBadgeUiModel(state)
        (binding.titleText as TextView).text = getString(uiModel.title, uiModel.progress)
        (binding.descriptionText as TextView).text = getString(uiModel.description, uiModel.progress)

        // Everything in this block applies only to visible badges. Hidden ones keep the layout's
        // default colours and show neither the animation nor the button.
        if (!hidden) {

            val backColor = ThemeColors.resolveColor(
                theme, R.attr.achievementsCardBack
            )
            (binding.root as ConstraintLayout).setBackgroundColor(backColor)
            // Kept in a local because the locked branch reuses it for the navigation bar.
            val statusBarColor = ThemeColors.resolveColor(
                theme, R.attr.mainStatusBar
            )
            window.statusBarColor = statusBarColor

            val textColor = ThemeColors.resolveColor(
                theme, R.attr.FirstViewNeutralBlack
            )
            (binding.titleText as TextView).setTextColor(textColor)
            (binding.descriptionText as TextView).setTextColor(textColor)

            if (state.isUnlocked()) {

                // Only a HiddenItemState whose milestone value is above 10 gets the unlock
                // animation. A value of exactly 10, or any other unlocked state, takes the looping
                // share animation instead.
                if (state is HiddenItemState && state.milestone.value > 10) {
                    (binding.animation as LottieAnimationView).setAnimation(R.raw.unlock_badge)
                    // Animates a float from 0 to 1 over 800 ms with deceleration. Each frame is
                    // passed to BadgeAnimationUpdater with the badge view and state, and the
                    // listener receives the animator's lifecycle callbacks with this activity.
                    val animator = BadgeValueAnimator().apply {
                        setFloatValues(0f, 1f)
                        duration = 800
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(BadgeAnimationUpdater(binding.badge as GombocBadge, 1, state))
                        addListener(BadgeAnimationListener(this@BadgeDetailActivity, 0))
                    }
                    animator.start()
                } else {
                    // Normál Lottie
                    (binding.animation as LottieAnimationView).visibility= View.VISIBLE
                    (binding.animation as LottieAnimationView).setAnimation(R.raw.share_badge)
                    (binding.animation as LottieAnimationView).repeatCount = ValueAnimator.INFINITE
                    (binding.animation as LottieAnimationView).playAnimation()
                }

                (binding.actionButton as Button).visibility = View.VISIBLE
                (binding.divider as View).visibility = View.VISIBLE

                // Observed only for unlocked visible badges. Each emitted value is handed to
                // BadgeDetailHandler, and for other badges no handler is registered.
                detailBadgeViewModel.shareState.observe(this) { enabled ->
                    BadgeDetailHandler(this, 0)(enabled)
                }

                (binding.actionButton as Button).setOnClickListener(ActionClickListener(12, this))

            } else {

                // A visible but locked badge gets a navigation bar in the status bar colour and
                // two inset actions, and no action button.
                window.navigationBarColor = statusBarColor
                WindowInsetsHelper.apply(this, InsetsAction(false, 5))
                WindowInsetsHelper.apply(this, InsetsAction(false, 6))
            }
        }

        // Registered for every badge, hidden ones included. Only BaseState events reach
        // BadgeDetailHandler, and all other events are ignored.
        detailBadgeViewModel.eventLiveData.observe(this, ObserverWrapper { event ->
            when (event) {
                is BaseState -> BadgeDetailHandler(this, 1)(event)
                else -> {}
            }
        })
    }
}
