/*
 * A paged, refreshable list screen with an empty state. onCreate requires seven views in a fixed
 * order and fails on the first one that is absent. It then sets up swipe refresh, the list with an
 * endless-scroll listener sharing the list's layout manager, and the back button, and observes the
 * view model's eventLiveData and state. showEmptyState either swaps the list for the empty-state
 * group or passes the adapter to ItemsUpdater, depending on how many items the adapter holds. The
 * static stopRefreshing ends the spinner and needs binding to be assigned already.
 */
package com.h43.jalrarix.ui.notifications

import app.action2.ActionHandler
import app.ui.notifications.RefreshAction
import adapters.ItemsUpdater
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui3.BaseScanActivity
import app.ui.notifications.ScanCenterBinding
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.EndlessScrollListener
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.ResultWrapperLambda
import observers.ObserverWrapper
import agenda.item.IdleState
import agenda.item.LoadingErrorState
import app.ui.notifications.ItemAdapter
import app.ui.notifications.ScanCenterInvoker
import app.ui.notifications.ScanCenterStateHandler
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible
import app.util3.EventMapper
import androidx.viewbinding.ViewBindings

class AdditionalScanCenterActivity : BaseScanActivity() {

    lateinit var binding: ScanCenterBinding

    /**
     * Lazy like the other delegates: the factory producer is invoked on first access, and the
     * instance survives configuration changes in the activity's ViewModelStore.
     */
    override val viewModel: AdditionalScanCenterViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(this, ResultWrapperLambda(2, ScanCenterInvoker(this, 2)), 3),
    )

    /**
     * Created on first access; the cast throws ClassCastException if the invoker returns another
     * type.
     */
    val adapter: ItemAdapter by lazy { ScanCenterInvoker(this, 0)() as ItemAdapter }

    override fun getViewModel2(): ActionHandler = viewModel

    /** The list of the screen's events (ScanCenterStateHandler submits to it). */
    fun getNotificationAdapter(): ItemAdapter = adapter

    /**
     * Branches on the adapter's current size: with itemCount 1 the list is hidden and the
     * empty-state group is shown, while with 0, 2 or more items the adapter goes to ItemsUpdater
     * and the group's visibility is not touched here.
     */
    fun showEmptyState(searchActive: Boolean) {
        if (adapter.itemCount == 1) {
            // Both values are read from the current theme on each call and used below as color
            // ints for the icon's tints.
            val iconTint = ThemeColors.resolve(theme, 2130968946)
            val iconBackground = ThemeColors.resolve(theme, 2130968937)
            // Update image
            binding.emptyStateIcon.imageTintList = ColorStateList.valueOf(iconTint)
            binding.emptyStateIcon.backgroundTintList = ColorStateList.valueOf(iconBackground)
            binding.emptyStateIcon.setImageResource(2131231080)
            // Update text
            binding.emptyStateText.text = getString(
                if (searchActive) {
                    2132018426
                } else {
                    2132017225
                },
            )

            binding.emptyStateGroup.visibility = View.VISIBLE
            // Only this branch hides the list; nothing in this method shows it again.
            binding.recyclerView.isVisible = false
        } else {
            // Passes the adapter, the IdleState class and a LoadingErrorState carrying the search
            // flag, with null as the last argument.
            ItemsUpdater.update(adapter, IdleState::class.java, LoadingErrorState(searchActive), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(2131623971, null, false)
        // Tracks the id being looked up so the failure message names the first absent view; each
        // successful lookup moves it on to the next id.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427533
            val banner = ViewBindings.findChildViewById(view, 2131427533) as Banner?
            if (banner != null) {
                missingId = 2131428397
                val group = ViewBindings.findChildViewById(view, 2131428397) as Group?
                if (group != null) {
                    missingId = 2131428398
                    val imageView = ViewBindings.findChildViewById(view, 2131428398) as ImageView?
                    if (imageView != null) {
                        missingId = 2131428399
                        val textView = ViewBindings.findChildViewById(view, 2131428399) as TextView?
                        if (textView != null) {
                            missingId = 2131428558
                            val recyclerView = ViewBindings.findChildViewById(view, 2131428558) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131428559
                                val refreshLayout = ViewBindings.findChildViewById(view, 2131428559) as SwipeRefreshLayout?
                                if (refreshLayout != null) {
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws ClassCastException; the views are passed in the same
                                    // order they were looked up.
                                    binding = ScanCenterBinding(
                                        view as ConstraintLayout,
                                        appBar,
                                        banner,
                                        group,
                                        imageView,
                                        textView,
                                        recyclerView,
                                        refreshLayout,
                                    )
                                    EventMapper.setRefreshColors(refreshLayout, theme)
                                    binding.refreshLayout.setOnRefreshListener(RefreshAction(5, this))
                                    val layoutManager = LinearLayoutManager(baseContext)
                                    binding.recyclerView.layoutManager = layoutManager
                                    binding.recyclerView.adapter = adapter
                                    // The listener is given the same layoutManager instance the
                                    // recycler view uses, together with this activity.
                                    binding.recyclerView.addOnScrollListener(
                                        EndlessScrollListener(layoutManager, this, 2),
                                    )
                                    binding.appBar.setOnBackClicked { ScanCenterInvoker(this, 1)() }
                                    // Subscribed with the activity as lifecycle owner, so events
                                    // are delivered only while the screen is at least started.
                                    viewModel.eventLiveData.observe(
                                        this,
                                        ObserverWrapper(ScanCenterStateHandler(this, 0)),
                                    )
                                    viewModel.state.observe(
                                        this,
                                        ObserverFunctionAdapter(ScanCenterStateHandler(this, 1), 3),
                                    )
                                    // Attaching the tree after the observers are registered does
                                    // not delay any delivery, because LiveData first delivers when
                                    // the lifecycle reaches started, after onCreate returns.
                                    setContentView(binding.root)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws Resources.NotFoundException instead if the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * JvmStatic lets Java callers use it as a plain static method; it reads binding, so
         * calling it before onCreate assigned binding throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun stopRefreshing(activity: AdditionalScanCenterActivity) {
            activity.binding.refreshLayout.isRefreshing = false
        }
    }
}
