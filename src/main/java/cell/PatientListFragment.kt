/*
 * Shows a searchable, refreshable list of patients backed by PatientSearchViewModel and forwards
 * user actions to it. onCreateView inflates the layout and builds FragmentBinding by hand.
 * onViewCreated wires the search field, pull-to-refresh, the RecyclerView and its scroll listener,
 * then observes the view model's title, user, state and event LiveData. Each state either fills
 * the adapter and shows the list or maps an error to one of the empty-state layouts in
 * showContent. The binding exists only between onCreateView and onDestroyView, so every later use
 * reads it through a null check.
 */
package cell

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.action2.ActionHandler
import app.di.KodeinViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyStateBinding
import app.databinding.FragmentBinding
import app.events.AppBarImageClickedEvent
import app.events.OpenPatientEvent
import app.events.ErrorState
import app.events.PatientItems
import observers.ObserverWrapper
import app.ui.ImageTint
import ui.widgets.AvatarHolder
import app.ui3.BaseFragment
import app.util3.ImageLoader
import app.util3.EventMapper
import app.viewmodel.PatientSearchViewModel
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.setName
import app.model.Patient
import app.model.PatientIdentity

class PatientListFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built on first access by the Kodein factory, so getViewModel and
     * createViewModel return the same instance, which survives view recreation.
     */
    private val viewModelLazy = viewModels<PatientSearchViewModel> { KodeinViewModelFactory(requireActivity().application, Pair(layoutId, null)) }

    override fun getViewModel(): PatientSearchViewModel = viewModelLazy.value

    override fun createViewModel(): ActionHandler = getViewModel()
    private var binding: FragmentBinding? = null

    /**
     * Adapter callbacks only delegate: both click forms end in onItemClicked, one with the
     * identity and one with the patient's cacheKey.
     */
    private val patientClickListener = object : CellEventListener {
        override fun onItemSelected(identity: PatientIdentity) {
            getViewModel().onItemClicked(identity)
        }

        override fun onItemClicked(patient: Patient) {
            getViewModel().onItemClicked(patient.cacheKey)
        }

        // The loading error row's retry button.
        override fun onDismiss() {
            getViewModel().startLoading()
        }

        // Same action as the swipe-to-refresh listener set in onViewCreated.
        override fun onRefresh() {
            getViewModel().startSync()
        }
    }

    /**
     * Lazy and held by the fragment, so the adapter and its list outlive a destroyed view and are
     * reattached in onViewCreated.
     */
    private val adapter: CellAdapter by lazy {
        CellAdapter(patientClickListener, logger)
    }

    // displayState: 1 = list, 2 and 6 = empty results, 3 and 4 = error, 5 = other empty state
    fun showContent(displayState: Int) {
        logger.debug { "showContent $displayState" }
        // Does nothing when the view is gone; values outside 1 to 6 change nothing either.
        val b = binding ?: return
        val recycler: View = b.recycler
        val empty = b.search
        when (displayState) {
            // Only this state hides the empty view; the others hide the list and fill the shared
            // empty view with a message and image.
            1 -> {
                empty.root.visibility = View.GONE
                recycler.visibility = View.VISIBLE
            }
            2 -> {
                recycler.visibility = View.GONE
                empty.message.text = getString(2132018935)
                empty.root.visibility = View.VISIBLE
                ImageTint.apply(empty.image)
                empty.image.setImageResource(2131231193)
            }
            3 -> {
                recycler.visibility = View.GONE
                // The error states clear the tint that the empty-result states apply, since the
                // same ImageView is reused across states.
                ImageTint.clear(empty.image)
                empty.image.setImageResource(2131231080)
                empty.message.setText(2132018962)
                empty.root.visibility = View.VISIBLE
            }
            4 -> {
                recycler.visibility = View.GONE
                ImageTint.clear(empty.image)
                empty.image.setImageResource(2131231080)
                empty.message.setText(2132018427)
                empty.root.visibility = View.VISIBLE
            }
            5 -> {
                recycler.visibility = View.GONE
                empty.message.text = getString(2132019765)
                empty.root.visibility = View.VISIBLE
                ImageTint.apply(empty.image)
                empty.image.setImageResource(2131231176)
            }
            6 -> {
                recycler.visibility = View.GONE
                empty.message.setText(2132018936)
                empty.root.visibility = View.VISIBLE
                ImageTint.apply(empty.image)
                empty.image.setImageResource(2131231193)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with no parent, so the root's layout params are not resolved against container.
        val root = layoutInflater.inflate(R.layout.fragment_home_patient_list, null, false)

        // Fails the same way as generated view binding code when a required view is absent
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val appBar = root.findViewById<AppBar>(R.id.appBar) ?: missingView(R.id.appBar)
        val search = EmptyStateBinding.bind(root.findViewById<View>(R.id.search) ?: missingView(R.id.search))
        val recycler = root.findViewById<RecyclerView>(R.id.recycler) ?: missingView(R.id.recycler)
        val refresh = root.findViewById<SwipeRefreshLayout>(R.id.refresh) ?: missingView(R.id.refresh)
        val searchBar = root.findViewById<SearchView>(R.id.android_search_view) ?: missingView(R.id.android_search_view)
        // The root must be a ConstraintLayout, or this cast throws.
        this.binding = FragmentBinding(root as ConstraintLayout, appBar, search, recycler, refresh, searchBar)

        return root
    }

    override fun onDestroyView() {
        // Cleared before super so observers and showContent running later find no binding and
        // stop.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A sync starts on every start, so returning to the fragment reloads the list.
        getViewModel().startSync()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return

        // The image click goes to the view model as an event and comes back through eventLiveData
        // to the host activity.
        b.appBar.setOnImageClicked { getViewModel().sendEvent(AppBarImageClickedEvent) }

        b.android_search_view.apply {
            findViewById<EditText>(R.id.search_src_text)?.apply {
                // Existing filters are kept. The added filter caps the query length at
                // the view model's minChars characters.
                filters = filters.toMutableList().apply { add(InputFilter.LengthFilter(getViewModel().minChars)) }.toTypedArray()
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to SearchView itself.
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(query: String?): Boolean {
                    // Every text change, including clearing, reaches the view model; a null query
                    // becomes empty.
                    getViewModel().setQuery(query ?: "")
                    return false
                }
            })
            // Focus on the search view decides whether the view model shows the next button.
            setOnFocusChangeListener { _, hasFocus ->
                getViewModel().setShowNextButton(hasFocus)
            }
        }
        EventMapper.setRefreshColors(b.refresh, requireContext().theme)

        b.refresh.setOnRefreshListener { getViewModel().startSync() }
        val layoutManager = LinearLayoutManager(requireContext())
        b.recycler.layoutManager = layoutManager
        b.recycler.adapter = adapter

        b.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The app bar counts as expanded only while the first item is fully visible; with
                // an empty list the position is -1, so it collapses.
                getViewModel().setAppBarExpanded(layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
            }
        })

        // Observers are bound to viewLifecycleOwner, so they stop with the view, and they still
        // read binding through safe calls.
        getViewModel().appBarTitle.observe(viewLifecycleOwner) { name ->
            logger.debug { "app bar title updated" }
            binding?.appBar?.setName(name)
        }
        getViewModel().currentUser.observe(viewLifecycleOwner) { user ->
            logger.debug { "current user: $user" }
            if (user != null) {
                binding?.appBar?.let { ImageLoader.load(it, user, null) }
            }
        }
        getViewModel().stateLiveData.observe(viewLifecycleOwner) { state ->
            logger.debug { "state: $state" }
            // Any new state stops the refresh spinner, whether it carries a list or an error.
            binding?.refresh?.isRefreshing = false
            if (state is ErrorState) {
                // Maps the error's enum ordinal to a display state, e.g. ordinal 3 shows state 4;
                // reordering the enum changes which layout appears, and ordinals above 4 throw.
                showContent(when (state.error.ordinal) {
                    0 -> 5
                    1 -> 6
                    2 -> 2
                    3 -> 4
                    4 -> 3
                    else -> throw NoWhenBranchMatchedException()
                })
            } else if (state is PatientItems) {
                // The list goes to the adapter before the list view is made visible.
                adapter.submitList(state.patientItems)
                showContent(1)
            }
        }
        // Navigation reaches the host activity only when it implements PatientListHost; otherwise
        // the event is dropped.
        getViewModel().eventLiveData.observe(viewLifecycleOwner, ObserverWrapper { event ->
            if (event is OpenPatientEvent) {
                (activity as? PatientListHost)?.openPatient(event.patient.id)
            } else if (event == AppBarImageClickedEvent) {
                (activity as? PatientListHost)?.onAppBarImageClicked()
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Once the SearchView restores its text, the view model gets the same query so its results
        // match what is shown.
        getViewModel().setQuery(binding?.android_search_view?.query?.toString() ?: "")
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
