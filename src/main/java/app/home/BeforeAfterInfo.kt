/*
 * Fragment that lists appointments with sticky headers, backed by a lazily created StatusViewModel
 * and AppointmentListAdapter. onCreateView inflates the layout and wraps its required children in
 * binding. onViewCreated starts two coroutines tied to the fragment lifecycle that collect the
 * view model's contentFlow and stateFlow, and it observes eventLiveData and patient through
 * AppointmentAdapter. It also wires pull-to-refresh and the RecyclerView. The view model is
 * refreshed on every onResume and on every pull.
 */
package app.home

import app.action2.ActionHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.AppointmentsBinding
import dialogs.DialogHandle
import app.list.ListDividerDecoration
import app.scan5.ScanAssistHolder
import app.status.StatusViewModel
import app.sticky.StickyHeaderProvider
import observers.ObserverWrapper
import app.ui3.BindingFragment
import androidx.lifecycle.ViewModelProvider
import app.message.ui.ViewModelFactoryLambda
import app.util3.EventMapper
import androidx.viewbinding.ViewBindings
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import kotlinx.coroutines.launch

class BeforeAfterInfo : AppointmentsFragment(), StickyHeaderProvider {

    /**
     * Dialog currently in use; AppointmentAdapter writes the cancel result into it and dismisses
     * it, and does nothing while this is null.
     */
    var dialogHandle: DialogHandle? = null

    /**
     * Set in onCreateView; readers use ?. so they tolerate it being null.
     */
    var binding: AppointmentsBinding? = null

    /**
     * The factory comes from ViewModelFactoryLambda fed by NoArgLambdaA mode 2, which yields
     * Pair(patientIdentity, Unit); the view model is built on the first getViewModel call.
     */
    val viewModelLazy: Lazy<StatusViewModel> = viewModels(
        factoryProducer = { ViewModelFactoryLambda(this, NoArgLambdaA(this, 2), 0)() as ViewModelProvider.Factory }
    )

    val scanAssistHolder = ScanAssistHolder(this)

    val listConfig = AppointmentListConfig()

    /**
     * NoArgLambdaA mode 0 builds this on the first adapter() call from scanAssistHolder and
     * listConfig; it is typed Any, which is why adapter() casts.
     */
    val adapterLazy: Lazy<Any> = lazy(NoArgLambdaA(this, 0))

    override fun createViewModel(): ActionHandler = getViewModel()

    fun adapter(): AppointmentListAdapter = adapterLazy.value as AppointmentListAdapter

    override fun getViewModel(): StatusViewModel = viewModelLazy.value

    override fun adapterData(): ArrayList<*> = adapter().items

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, so the container only supplies layout parameters.
        val view = inflater.inflate(2131624106, container, false)

        // Looks up a child of the inflated layout and fails with the resource name of the first missing one
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appBar = requireChild(2131427462) as AppBar
        val recyclerView = requireChild(2131428263) as RecyclerView
        val banner = requireChild(2131428282) as Banner
        val textView = requireChild(2131428416) as AppCompatTextView
        val swipeRefreshLayout = requireChild(2131428559) as SwipeRefreshLayout

        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = AppointmentsBinding(root, appBar, recyclerView, banner, textView, swipeRefreshLayout)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment comes back to the foreground, including the first time after
        // onViewCreated.
        getViewModel().refresh()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Both blocks call repeatOnLifecycle(CREATED) on the fragment's own lifecycle, not the
        // view's, and collect content and state in parallel.
        lifecycleScope.launch(block = FilePickerLambda(this))

        lifecycleScope.launch(block = StateLaunchLambda(this))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // mode 0 expects CancelAppointmentState values and mode 1 expects Patient values.
        getViewModel().eventLiveData.observe(this.viewLifecycleOwner,

            ObserverWrapper(AppointmentAdapter(this, 0))

        )

        getViewModel().patient.observe(this.viewLifecycleOwner,

            Observer(AppointmentAdapter(this, 1))

        )

        binding?.let {

            val theme = this.requireContext().theme

            val swipeRefreshLayout = it.swipeRefreshLayout

            EventMapper.setRefreshColors(swipeRefreshLayout, theme)

            // A pull triggers the same refresh as onResume.
            swipeRefreshLayout.setOnRefreshListener { getViewModel().refresh() }

            // The fragment is passed in; it implements StickyHeaderProvider and exposes the
            // adapter's items through adapterData().
            val manager = StickyLayoutManager(this)

            val recyclerView = it.recyclerView

            recyclerView.layoutManager = manager

            recyclerView.adapter = adapter()

            recyclerView.addItemDecoration(ListDividerDecoration(view.context))

            // The spinner shows at once, before the first load completes.
            swipeRefreshLayout.isRefreshing = true

        }

    }

}
