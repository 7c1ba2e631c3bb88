/*
 * Lists a user's messages with pull-to-refresh and endless scrolling. onCreate inflates the layout
 * and checks each required child view. It builds a MessageListBinding, or throws naming the first
 * missing view. It then wires the swipe refresh, scroll listener, back button and two view model
 * observers before calling setContentView. onStart launches a MessageListRefresh in the view
 * model's scope each time the activity becomes visible, and isRefreshing is the flag that
 * finishRefresh clears together with the swipe indicator.
 */
package com.h43.jalrarix.ui.message

import app.action2.ActionHandler
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui3.BaseScanActivity
import app.message.ui.EndlessScrollListener
import app.message.ui.ItemAdapter
import app.message.ui.MessageListLambda
import app.message.ui.MessageListUiHandler
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.ResultWrapperLambda
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ViewModelOwnerSupplier
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import com.h43.jalrarix.ui_kit.AppBar
import coroutines.CoroutineLauncher
import app.dispatch.DispatchRunnable
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible
import adapters.ItemsUpdater
import app.viewmodel.MessageListRefresh
import observers.ObserverWrapper
import app.events.DismissLoading
import app.events.LoadingError
import swipe.CallbackAdapter
import app.util3.EventMapper
import androidx.viewbinding.ViewBindings
import app.message.ui.MessageListBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class MessageListActivity : BaseScanActivity() {
    /**
     * Set in onCreate; finishRefresh or updateEmptyState called before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageListBinding
    @JvmField var isRefreshing = false

    /**
     * The view model is created on the first read of viewModel. Its store and creation extras come
     * from ViewModelOwnerSupplier kinds 2 and 3, and its factory from ApplicationFactorySupplier.
     */
    private val viewModelLazy = run {
        val listLambda = MessageListLambda(this, 2)
        val factoryLambda = ResultWrapperLambda(1, listLambda)
        val factorySupplier = ApplicationFactorySupplier(this, factoryLambda, 1)
        ViewModelLazy(
            MessageListViewModel::class,
            { ViewModelOwnerSupplier(this, 2)() as ViewModelStore },
            { factorySupplier() as ViewModelProvider.Factory },
            { ViewModelOwnerSupplier(this, 3)() as CreationExtras }
        )
    }

    override val viewModel: MessageListViewModel get() = viewModelLazy.value
    /**
     * Created on first read, at the latest when onCreate attaches it to the list.
     */
    val adapter: ItemAdapter by lazy { MessageListLambda(this, 0)() as ItemAdapter }

    /**
     * Returns the same instance as viewModel.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /** The view model factory's argument: the user whose messages are listed. */
    fun createViewModelFactory(): Int = getMaintenanceId()

    /**
     * When the adapter holds exactly one item, the screen shows the error-styled empty group and
     * hides the list. For example, isSorted true picks no_activity_sort and false picks
     * no_activity. With any other count, ItemsUpdater gets the DismissLoading class, a
     * LoadingError carrying isSorted and a DispatchRunnable.
     */
    fun updateEmptyState(isSorted: Boolean) {
        if (adapter.getItemCount() == 1) {
            val iconColor = ThemeColors.resolveColor(this@MessageListActivity.theme, R.attr.colorError)
            val backgroundColor = ThemeColors.resolveColor(this@MessageListActivity.theme, R.attr.colorErrorContainer)
            binding.icon.setImageTintList(ColorStateList.valueOf(iconColor))
            binding.icon.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))
            binding.icon.setImageResource(R.drawable.ic_error_material_design_icon)
            val text = getString(if (isSorted) R.string.no_activity_sort else R.string.no_activity)
            binding.emptyText.setText(text)
            // 0 is View.VISIBLE.
            binding.emptyGroup.setVisibility(0)
            (binding.recyclerView).isVisible = false
        } else {
            ItemsUpdater.update(adapter, DismissLoading::class.java, LoadingError(isSorted), DispatchRunnable(2, this@MessageListActivity))
        }
    }

    companion object {
        const val NO_FLAG = 0
        /**
         * Clears the flag and stops the swipe indicator together, so both always agree after a
         * refresh ends.
         */
        fun finishRefresh(activity: MessageListActivity) {
            activity.isRefreshing = false
            activity.binding.swipeRefresh.setRefreshing(false)
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_message_list, null, false)
        // missingId is set to each view's id before that view is looked up, so the exception names
        // the first absent view.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131428397
            val group = ViewBindings.findChildViewById(view, 2131428397) as Group?
            if (group != null) {
                missingId = 2131428398
                val icon = ViewBindings.findChildViewById(view, 2131428398) as ImageView?
                if (icon != null) {
                    missingId = 2131428399
                    val emptyText = ViewBindings.findChildViewById(view, 2131428399) as TextView?
                    if (emptyText != null) {
                        missingId = 2131428558
                        val recyclerView = ViewBindings.findChildViewById(view, 2131428558) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131428559
                            val swipeRefresh = ViewBindings.findChildViewById(view, 2131428559) as SwipeRefreshLayout?
                            if (swipeRefresh != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                binding = MessageListBinding(view as ConstraintLayout, appBar, group, icon, emptyText, recyclerView, swipeRefresh)
                                EventMapper.setRefreshColors(binding.swipeRefresh, getTheme())
                                binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(1, this))
                                val linearLayoutManager = LinearLayoutManager(this)
                                binding.recyclerView.setLayoutManager(linearLayoutManager)
                                binding.recyclerView.setAdapter(adapter)
                                // Shares the list's layout manager, which lets it read scroll
                                // position from the same instance that lays out the items.
                                val endlessScrollListener = EndlessScrollListener(linearLayoutManager, this, 1)
                                binding.recyclerView.addOnScrollListener(endlessScrollListener)
                                binding.appBar.setOnBackClicked { MessageListLambda(this, 1)() }
                                viewModel.eventLiveData.observe(this, ObserverWrapper(MessageListUiHandler(this, 0)))
                                viewModel.messages.observe(this, ObserverFunctionAdapter(MessageListUiHandler(this, 1), 1))
                                // The content view is set only after every listener and observer
                                // is wired; if a view is missing, the throw below happens before
                                // anything is shown.
                                setContentView(binding.root)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val model = viewModel
        val refresh = MessageListRefresh(model, null)
        // Runs on every onStart, not just the first, so returning to the activity refreshes the
        // list again.
        CoroutineLauncher.launch(model.scope, null, 0, refresh, 3)
    }
}
