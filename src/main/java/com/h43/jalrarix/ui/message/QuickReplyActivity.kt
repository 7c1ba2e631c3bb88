/*
 * An activity that inflates its layout, looks up seven required child views one by one and stops
 * with a NullPointerException naming the first one that is absent. Once all views are found it
 * wraps them in a QuickReplyBinding and sets the refresh colors from the theme. It then wires the
 * back button, the list with a linear layout manager and the lazily built adapter, and the
 * swipe-refresh and search-query listeners. Last, it subscribes to the view model's uiState and
 * eventLiveData with the activity as lifecycle owner.
 */
package com.h43.jalrarix.ui.message

import app.action2.ActionHandler
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui3.BaseScanActivity
import app.message.ui.QuickReplyBinding
import com.h43.jalrarix.ui_kit.AppBar
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.NotificationAdapter
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.QuickReplyActionLambda
import app.message.ui.QuickReplyRefreshListener
import app.message.ui.QuickReplyStateObserver
import observers.ObserverWrapper
import app.dispatch8.ActionDispatcher
import app.viewmodel.ReviewViewModel
import app.util3.EventMapper
import androidx.viewbinding.ViewBindings

class QuickReplyActivity : BaseScanActivity() {

    lateinit var binding: QuickReplyBinding

    /**
     * Built on first access, which in onCreate is when it is assigned to the recycler view; if the
     * invoked lambda returns anything but a NotificationAdapter, the cast throws
     * ClassCastException.
     */
    val adapter: NotificationAdapter by lazy { QuickReplyActionLambda(this, 0)() as NotificationAdapter }

    /**
     * The viewModels delegate is lazy: the factory producer runs on first access, and the instance
     * lives in the activity's ViewModelStore, so a configuration change gets the same view model
     * back.
     */
    override val viewModel: ReviewViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(
            this,
            PairSupplier(QuickReplyActionLambda(this, 3), QuickReplyActionLambda(this, 2), 1),
            2,
        ),
    )

    /**
     * Hands the same view model instance to callers that need it as an ActionHandler.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /** The user the replies are loaded for (the view model factory's first argument). */
    fun viewModelParameters(): Int = getMaintenanceId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(2131623996, null, false)
        // Holds the id being looked up, so the failure message names the first missing view; for
        // example, if the app bar is found but the group is not, it still holds 2131428402 when
        // the throw runs.
        var missingId = 2131427462
        // A null result passes the nullable cast, but a view of another type under this id throws
        // ClassCastException instead of reaching the missing-view message.
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131428402
            val group = ViewBindings.findChildViewById(view, 2131428402) as Group?
            if (group != null) {
                missingId = 2131428403
                val imageView = ViewBindings.findChildViewById(view, 2131428403) as ImageView?
                if (imageView != null) {
                    missingId = 2131428404
                    val textView = ViewBindings.findChildViewById(view, 2131428404) as TextView?
                    if (textView != null) {
                        missingId = 2131428547
                        val recyclerView = ViewBindings.findChildViewById(view, 2131428547) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131428559
                            val refreshLayout = ViewBindings.findChildViewById(view, 2131428559) as SwipeRefreshLayout?
                            if (refreshLayout != null) {
                                missingId = 2131428701
                                val searchView = ViewBindings.findChildViewById(view, 2131428701) as SearchView?
                                if (searchView != null) {
                                    // The root must be a ConstraintLayout or the cast throws.
                                    binding = QuickReplyBinding(
                                        view as ConstraintLayout,
                                        appBar,
                                        group,
                                        imageView,
                                        textView,
                                        recyclerView,
                                        refreshLayout,
                                        searchView,
                                    )
                                    // Runs before the refresh listener is attached, and uses the
                                    // activity's current theme.
                                    EventMapper.setRefreshColors(refreshLayout, theme)
                                    binding.appBar.setOnBackClicked { QuickReplyActionLambda(this, 1)() }
                                    // The layout was inflated with no parent and without
                                    // attaching, so the tree is attached to the window only here.
                                    setContentView(binding.root)
                                    val layoutManager = LinearLayoutManager(baseContext)
                                    binding.recyclerView.layoutManager = layoutManager
                                    binding.recyclerView.adapter = adapter
                                    binding.swipeRefreshLayout.setOnRefreshListener(QuickReplyRefreshListener(2, this))
                                    binding.searchView.setOnQueryTextListener(ActionDispatcher(5, this))
                                    // Observing with the activity as owner means values arrive
                                    // only while it is at least started and the observer is
                                    // dropped on destroy; the latest value is redelivered after a
                                    // configuration change.
                                    viewModel.uiState.observe(
                                        this,
                                        ObserverFunctionAdapter(QuickReplyStateObserver(this, 0), 2),
                                    )
                                    viewModel.eventLiveData.observe(
                                        this,
                                        ObserverWrapper(QuickReplyStateObserver(this, 1)),
                                    )
                                    // Returning here skips the missing-view failure below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form and throws
        // Resources.NotFoundException for an id the resources don't know.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
