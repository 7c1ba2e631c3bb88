/*
 * Runs a badge board screen. onCreate inflates the layout, checks that every view it needs is
 * present, and copies those views into an AchievementsBinding. It then sets the header text,
 * app-bar label, icon and metric cell from viewModel.isPremium. Four horizontal RecyclerViews each
 * get their own AchievementAdapter, and all four share one callback that sends the tapped
 * BadgeState to viewModel.badgeClicked. LiveData badge lists go to AchievementsStateHandler with
 * different index values, a message stream opens one reused AlertDialog, and an event stream
 * drives navigation and transitions.
 */
package com.h43.jalrarix.ui.achievement

import app.action2.ActionHandler
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import achievement.ui.AchievementAdapter
import achievement.ui.AchievementsActions
import achievement.ui.AchievementsStateHandler
import app.events.NavigationEvent
import app.events.ShowStart
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.PairSupplier
import app.model.PatientIdentity
import app.ui3.BaseMaintenanceActivity
import drm.dummy.AchievementsBinding
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.MetricOneLineCell
import androidx.core.content.ContextCompat
import app.camera2.OptionClickListener
import app.milestone.BadgeState
import observers.ObserverWrapper
import androidx.lifecycle.ViewModelLazy
import app.dispatch6.ThemeColors
import androidx.viewbinding.ViewBindings
import app.viewmodel.AchievementsViewModel

class AchievementsActivity : BaseMaintenanceActivity() {
    /**
     * Assigned once in onCreate. Any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AchievementsBinding

    /**
     * The four adapters are kept as internal fields rather than locals, so other code in the
     * module can reach them after onCreate. Reading one before onCreate throws.
     */
    internal lateinit var firstAdapter: AchievementAdapter

    internal lateinit var secondAdapter: AchievementAdapter

    internal lateinit var thirdAdapter: AchievementAdapter

    internal lateinit var fourthAdapter: AchievementAdapter

    /**
     * ViewModelLazy builds the view model on first access and stores it in this activity's
     * ViewModelStore, so the same instance survives configuration changes. Its factory gets a pair
     * of AchievementsActions suppliers bound to this activity.
     */
    override val viewModel: AchievementsViewModel by ViewModelLazy(
        AchievementsViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(this, PairSupplier(AchievementsActions(this, 4), AchievementsActions(this, 3), 0), 0),
        { defaultViewModelCreationExtras }
    )

    /**
     * One dialog is built lazily and reused. Each new message replaces the previous text, and
     * show() is called again on the same instance.
     */
    private val messageDialog by lazy { AlertDialog.Builder(this).create() }

    /**
     * Shared by all four adapters, so a tap in any row reaches the same badgeClicked call with the
     * tapped BadgeState.
     */
    private val adapterFactory: (BadgeState) -> Unit = { item ->
        viewModel.badgeClicked(item)
    }

    /**
     * Returns the badge view model as the ActionHandler that BaseMaintenanceActivity asks for
     * through this override.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /** Whether the board was opened in unlocked mode (EXTRA_UNLOCKED_MODE; AchievementsActions 0). */
    internal val unlockedMode: Boolean by lazy { AchievementsActions(this, 0)() as Boolean }

    /** The patient whose badges are shown, for the view model factory (AchievementsActions 4). */
    internal fun currentPatient(): PatientIdentity = patientIdentity

    /**
     * LiveData delivers to the observers registered here only once the activity is started. By
     * then binding and all four adapters are assigned, so a handler never meets an unset lateinit
     * field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching. setContentView attaches the view
        // afterwards.
        val view = layoutInflater.inflate(2131623964, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appBar = requireView(2131427462) as AppBar
        // Looked up only to enforce presence. The CardView and ScrollView results are discarded
        // and are not stored in the binding.
        requireView(2131428315) as CardView
        val icon = requireView(2131428321) as ImageView
        val headerText = requireView(2131428323) as TextView
        requireView(2131428683) as ScrollView
        val secondRecycler = requireView(2131428913) as RecyclerView
        val firstTitle = requireView(2131428914) as TextView
        val fourthRecycler = requireView(2131428915) as RecyclerView
        val secondTitle = requireView(2131428916) as TextView
        val thirdRecycler = requireView(2131428917) as RecyclerView
        val thirdTitle = requireView(2131428918) as TextView
        val firstRecycler = requireView(2131428919) as RecyclerView
        val fourthTitle = requireView(2131428920) as TextView
        val metricCell = requireView(2131428935) as MetricOneLineCell
        // The inflated view itself is the root. If the layout's root is not a ConstraintLayout,
        // this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        // This binding is filled field by field after construction. Each field below must be set
        // before binding is published, or later casts of that field will fail.
        val viewBinding = AchievementsBinding(0)
        viewBinding.appBar = appBar
        viewBinding.icon = icon
        viewBinding.headerText = headerText
        viewBinding.secondRecycler = secondRecycler
        viewBinding.firstTitle = firstTitle
        viewBinding.fourthRecycler = fourthRecycler
        viewBinding.secondTitle = secondTitle
        viewBinding.thirdRecycler = thirdRecycler
        viewBinding.thirdTitle = thirdTitle
        viewBinding.firstRecycler = firstRecycler
        viewBinding.fourthTitle = fourthTitle
        viewBinding.metricCell = metricCell
        binding = viewBinding
        setContentView(layout)
        (binding.appBar as AppBar).setOnBackClicked { finish() }
        // isPremium picks one of two variants for the header text, app-bar label, metric cell
        // visibility and icon. When true, the badge strings are shown and the metric cell is
        // hidden. When false, the locked strings are shown and the cell is visible.
        val isPremiumArg = viewModel.isPremium
        val title = if (isPremiumArg) getString(R.string.badges_title) else getString(R.string.locked_badges_title)
        (binding.headerText as TextView).text = title
        val action = if (isPremiumArg) getString(R.string.achievements_header) else getString(R.string.locked_achievements_header)
        (binding.appBar as AppBar).label = action

        val visibility = if (isPremiumArg) View.GONE else View.VISIBLE
        (binding.metricCell as MetricOneLineCell).visibility = visibility

        // The icon comes from a theme attribute resolved to a drawable resource, so the drawable
        // follows the current theme.
        val iconRes = if (isPremiumArg) ThemeColors.resolveResourceId(theme, 2130968700) else ThemeColors.resolveResourceId(theme, 2130968718)
        val iconDrawable = ContextCompat.getDrawable(this, iconRes)
        (binding.icon as ImageView).setImageDrawable(iconDrawable)
        (binding.fourthTitle as TextView).setOnClickListener(OptionClickListener(this, R.string.achievement_fourth_line_vertical_description, 3))
        (binding.thirdTitle as TextView).setOnClickListener(OptionClickListener(this, R.string.achievement_third_line_vertical_description, 3))
        (binding.firstTitle as TextView).setOnClickListener(OptionClickListener(this, R.string.achievement_first_line_vertical_description, 3))
        (binding.secondTitle as TextView).setOnClickListener(OptionClickListener(this, R.string.achievement_second_line_vertical_description, 3))
        (binding.firstRecycler as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.secondRecycler as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.thirdRecycler as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.fourthRecycler as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Separate adapter instances keep each row's list independent while sharing the click
        // callback.
        firstAdapter = AchievementAdapter(adapterFactory)
        secondAdapter = AchievementAdapter(adapterFactory)
        thirdAdapter = AchievementAdapter(adapterFactory)
        fourthAdapter = AchievementAdapter(adapterFactory)

        (binding.firstRecycler as RecyclerView).adapter = firstAdapter
        (binding.secondRecycler as RecyclerView).adapter = secondAdapter
        (binding.thirdRecycler as RecyclerView).adapter = thirdAdapter
        (binding.fourthRecycler as RecyclerView).adapter = fourthAdapter

        // Each list arrives as an AchievementState that AchievementsStateHandler turns into rows:
        // in-progress fills firstRecycler, locked second, unlocked third, completed fourth.
        viewModel.inProgressBadges.observe(this) { items ->
            AchievementsStateHandler(this, 0)(items)
        }
        viewModel.unlockedBadges.observe(this) { items ->
            AchievementsStateHandler(this, 1)(items)
        }
        viewModel.lockedBadges.observe(this) { items ->
            AchievementsStateHandler(this, 2)(items)
        }
        viewModel.completedBadges.observe(this) { items ->
            AchievementsStateHandler(this, 3)(items)
        }
        (binding.metricCell as MetricOneLineCell).arrowIsVisible = true
        (binding.metricCell as MetricOneLineCell).setOnClickListener { viewModel.onMetricCellClicked() }
        // A null message is ignored. A non-null one is set on the shared dialog, which is then
        // shown again.
        viewModel.expiredBadges.observe(this) { message ->
            message?.let {
                messageDialog.setMessage(it as CharSequence)
                messageDialog.show()
            }
        }
        // The handler is wrapped in ObserverWrapper. Events that are none of the matched types
        // fall into the empty else branch and do nothing.
        viewModel.eventLiveData.observe(this, ObserverWrapper { event ->
            when (event) {
                is AppEvents.StartCalculator -> {
                    // Opens CalculateMetricsActivity with the slide-in-from-start enter animation.
                    startActivity(Intent(this, CalculateMetricsActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_start, R.anim.stabil)
                }
                is AppEvents.Back -> {
                    // This branch only overrides the pending transition; it makes no other call.
                    overridePendingTransition(R.anim.stabil, R.anim.slide_out_end)
                }
                // A badge's detail screen, or the board again in unlocked mode.
                is NavigationEvent, is ShowStart -> AchievementsStateHandler(this, 5)(event)
                else -> {
                }
            }
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
