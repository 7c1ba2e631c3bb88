/*
 * A notification list screen with five filter chips, swipe refresh and endless scrolling. onCreate
 * requires fourteen views in a fixed order and fails on the first one that is absent, naming it by
 * its resource name. The horizontal scroll view is checked but not kept in the binding. Once
 * bound, it wires refresh, the list, back navigation and one click listener per chip, then
 * observes four view-model LiveData streams through NotificationCenterObserver with indices 0 to
 * 3. Both stopRefreshing forms end the spinner and need binding assigned.
 */
package com.h43.jalrarix.ui.notifications

import app.action2.ActionHandler
import app.ui.notifications.RefreshAction
import android.os.Bundle
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui3.BaseScanActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.EndlessScrollListener
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.ResultWrapperLambda
import observers.ObserverWrapper
import app.ui.notifications.NotificationCenterBinding
import app.ui.notifications.ChipClickListener
import app.ui.notifications.NotificationCenterInvoker
import app.ui.notifications.NotificationCenterObserver
import app.ui.notifications.ItemAdapter
import app.util3.EventMapper
import androidx.viewbinding.ViewBindings

class NotificationCenterActivity : BaseScanActivity() {

    lateinit var binding: NotificationCenterBinding

    /**
     * The factory producer runs on first access of this lazy delegate, and the view model is kept
     * across configuration changes.
     */
    override val viewModel: NotificationCenterViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(
            this,
            ResultWrapperLambda(3, NotificationCenterInvoker(this, 2)),
            4,
        ),
    )

    /**
     * Created on first access when it is set on the recycler view; the cast throws if the invoker
     * returns another type.
     */
    val adapter: ItemAdapter by lazy { NotificationCenterInvoker(this, 0)() as ItemAdapter }

    override fun getViewModel2(): ActionHandler = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(2131623974, null, false)
        // Tracks the id being looked up so the thrown message names the first missing view; each
        // successful lookup moves it to the next id.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427533
            val banner = ViewBindings.findChildViewById(view, 2131427533) as Banner?
            if (banner != null) {
                missingId = 2131427633
                // Five chips share one type, so passing them to the binding constructor in the
                // wrong order still compiles; the constructor takes them in this lookup order,
                // with the ChipGroup between the third and fourth.
                val chipOne = ViewBindings.findChildViewById(view, 2131427633) as Chip?
                if (chipOne != null) {
                    missingId = 2131427634
                    val chipTwo = ViewBindings.findChildViewById(view, 2131427634) as Chip?
                    if (chipTwo != null) {
                        missingId = 2131427635
                        val chipThree = ViewBindings.findChildViewById(view, 2131427635) as Chip?
                        if (chipThree != null) {
                            missingId = 2131427636
                            val chipGroup = ViewBindings.findChildViewById(view, 2131427636) as ChipGroup?
                            if (chipGroup != null) {
                                missingId = 2131427637
                                val chipFour = ViewBindings.findChildViewById(view, 2131427637) as Chip?
                                if (chipFour != null) {
                                    missingId = 2131427638
                                    val chipFive = ViewBindings.findChildViewById(view, 2131427638) as Chip?
                                    if (chipFive != null) {
                                        missingId = 2131428397
                                        val emptyGroup = ViewBindings.findChildViewById(view, 2131428397) as Group?
                                        if (emptyGroup != null) {
                                            missingId = 2131428398
                                            val emptyImage = ViewBindings.findChildViewById(view, 2131428398) as ImageView?
                                            if (emptyImage != null) {
                                                missingId = 2131428399
                                                val emptyText = ViewBindings.findChildViewById(view, 2131428399) as TextView?
                                                if (emptyText != null) {
                                                    missingId = 2131428558
                                                    val recyclerView =
                                                        ViewBindings.findChildViewById(view, 2131428558) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        missingId = 2131428559
                                                        val refreshLayout =
                                                            ViewBindings.findChildViewById(view, 2131428559) as SwipeRefreshLayout?
                                                        if (refreshLayout != null) {
                                                            missingId = 2131428683
                                                            // This scroll view must exist or the screen fails,
                                                            // but it is only null-checked and not passed into
                                                            // the binding.
                                                            if ((ViewBindings.findChildViewById(view, 2131428683) as HorizontalScrollView?) != null) {
                                                                // The cast requires the inflated root to be a
                                                                // ConstraintLayout and throws ClassCastException
                                                                // otherwise.
                                                                binding = NotificationCenterBinding(
                                                                    view as ConstraintLayout,
                                                                    appBar,
                                                                    banner,
                                                                    chipOne,
                                                                    chipTwo,
                                                                    chipThree,
                                                                    chipGroup,
                                                                    chipFour,
                                                                    chipFive,
                                                                    emptyGroup,
                                                                    emptyImage,
                                                                    emptyText,
                                                                    recyclerView,
                                                                    refreshLayout,
                                                                )
                                                                // Colors are applied before the refresh listener is
                                                                // attached.
                                                                EventMapper.setRefreshColors(refreshLayout, theme)
                                                                (binding.refreshLayout as SwipeRefreshLayout)
                                                                    .setOnRefreshListener(RefreshAction(6, this))
                                                                // The same layoutManager instance is shared by the
                                                                // recycler view and the endless-scroll listener
                                                                // below.
                                                                val layoutManager = LinearLayoutManager(baseContext)
                                                                (binding.recyclerView as RecyclerView).layoutManager = layoutManager
                                                                (binding.recyclerView as RecyclerView).adapter = adapter
                                                                (binding.recyclerView as RecyclerView).addOnScrollListener(
                                                                    EndlessScrollListener(layoutManager, this, 3),
                                                                )
                                                                (binding.appBar as AppBar)
                                                                    .setOnBackClicked { NotificationCenterInvoker(this, 1)() }
                                                                // The event stream uses observer index 3; indices 0
                                                                // to 2 go to the three data streams further down.
                                                                viewModel.eventLiveData.observe(
                                                                    this,
                                                                    ObserverWrapper(NotificationCenterObserver(this, 3)),
                                                                )

                                                                // Each chip gets its own ChipClickListener on this
                                                                // activity, with a distinct index from 0 to 4 in the
                                                                // order alert, all, goal, info, warning.
                                                                binding.chipAlert.setOnClickListener(ChipClickListener(this, 0))
                                                                binding.chipAll.setOnClickListener(ChipClickListener(this, 1))
                                                                binding.chipGoal.setOnClickListener(ChipClickListener(this, 2))
                                                                binding.chipInfo.setOnClickListener(ChipClickListener(this, 3))
                                                                binding.chipWarning.setOnClickListener(ChipClickListener(this, 4))

                                                                // All three data streams use the activity as
                                                                // lifecycle owner, so updates stop while it is
                                                                // stopped and the observers are removed on destroy.
                                                                viewModel.unreadCount.observe(
                                                                    this,
                                                                    ObserverFunctionAdapter(NotificationCenterObserver(this, 0), 4),
                                                                )
                                                                viewModel.filteredNotifications.observe(
                                                                    this,
                                                                    ObserverFunctionAdapter(NotificationCenterObserver(this, 1), 4),
                                                                )
                                                                viewModel.notifications.observe(
                                                                    this,
                                                                    ObserverFunctionAdapter(NotificationCenterObserver(this, 2), 4),
                                                                )
                                                                // The view tree is attached only after every
                                                                // listener and observer is set; LiveData delivers
                                                                // nothing before the activity is started.
                                                                setContentView(binding.root)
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
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown, which would
        // replace the missing-view message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Ends the refresh spinner (the view model's events end a refresh this way). */
    fun stopRefreshing() = stopRefreshing(this)

    companion object {

        const val DEFAULT_VALUE = 0

        // Static for Java callers; it reads binding, so calling it before onCreate has assigned
        // binding throws UninitializedPropertyAccessException.
        @JvmStatic
        fun stopRefreshing(activity: NotificationCenterActivity) {
            (activity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
