/*
 * Hosts the doctor home screen. It inflates the layout, checks that every required child view
 * exists, and builds a DoctorHomeBinding. It then wires taps, swipe-to-refresh and the banner
 * button to HomeFragmentAction callbacks that call into the view model. In onViewCreated it
 * observes four view-model streams through HomeFragmentObserver instances, which update the
 * binding or start other screens. The binding field is shared mutable state: it is set only when
 * all views are found and is cleared in onDestroy, so every reader uses safe calls. The view model
 * is refreshed on each onResume.
 */
package app.home

import app.action2.ActionHandler
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.DoctorHomeBinding
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.CounterCard
import com.h43.jalrarix.ui_kit.setText
import androidx.viewbinding.ViewBindings
import homeviewmodel.DoctorHomeViewModel
import observers.ObserverWrapper
import observers.LambdaObserver
import refresh.RefreshListener
import app.ui3.BaseFragment
import app.util3.EventMapper.setRefreshColors as applySwipeRefreshTheme
import viewmodelfactory.ViewModelFactoryProducer
import viewmodelparameters.ParametersProducer
import viewmodelproducers.FragmentProducer

class HomeFragment: BaseFragment() {

    /**
     * Null when the host activity does not implement DoctorHomeListener, and cleared again in
     * onDetach.
     */
    var listener: DoctorHomeListener? = null
    /**
     * Assigned in onCreateView only after every required view lookup succeeds, and set back to
     * null in onDestroy.
     */
    var binding: DoctorHomeBinding? = null
    /**
     * The view model is created on the first read of value. The parameters producer is given
     * HomeFragmentAction index 6, whose invoke returns fragment.accountId().
     */
    val viewModelLazy = androidx.lifecycle.ViewModelLazy(
        DoctorHomeViewModel::class,
        FragmentProducer(this, 8),
        ViewModelFactoryProducer(this, ParametersProducer(22, HomeFragmentAction<Int>(6, this)), 19),
        FragmentProducer(this, 9)
    )

    /**
     * Returns the same lazily created instance as getViewModel, so both paths share one view
     * model.
     */
    override fun createViewModel(): ActionHandler = getViewModel()

    /**
     * Sets the banner text and then makes it visible; 0 is View.VISIBLE. Nothing happens while
     * binding is null.
     */
    fun showBanner(messageId: Int) {
        binding?.banner?.setText(
            getString(messageId)
        )
        binding?.banner?.setVisibility(0)
    }

    override fun getViewModel(): DoctorHomeViewModel = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the activity does not implement the
        // listener.
        listener = requireActivity() as? DoctorHomeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment returns the root view itself.
        val view = inflater.inflate(2131624127, container, false)
        // missingId is updated just before each lookup, so a failed lookup leaves it naming that
        // view. For example, if home_message is absent, the exception below names home_message.
        var missingId = R.id.home_app_bar
        (ViewBindings.findChildViewById<View>(view, R.id.home_app_bar) as AppBar?)?.let { appBar ->
            missingId = R.id.home_message
            (ViewBindings.findChildViewById<View>(view, R.id.home_message) as Banner?)?.let { banner ->
                missingId = R.id.home_add_practitioner
                // home_add_practitioner and home_add_patient must be present, but neither is kept
                // in the binding.
                ViewBindings.findChildViewById<View>(view, R.id.home_add_practitioner)?.let {
                    missingId = R.id.home_add_patient
                    ViewBindings.findChildViewById<View>(view, R.id.home_add_patient)?.let {
                        missingId = R.id.home_additional_scan
                        (ViewBindings.findChildViewById<View>(view, R.id.home_additional_scan) as CounterCard?)?.let { counterCard ->
                            missingId = R.id.home_treatment_plan
                            (ViewBindings.findChildViewById<View>(view, R.id.home_treatment_plan) as CounterCard?)?.let { counterCard1 ->
                                missingId = R.id.home_online_training
                                (ViewBindings.findChildViewById<View>(view, R.id.home_online_training) as CounterCard?)?.let { counterCard2 ->
                                    missingId = R.id.home_swipe_refresh
                                    (ViewBindings.findChildViewById<View>(view, R.id.home_swipe_refresh) as SwipeRefreshLayout?)?.let { swipeRefreshLayout ->
                                        val coordinatorLayout = view as CoordinatorLayout
                                        // The root is cast to CoordinatorLayout, and that cast
                                        // throws if the layout's root is another type.
                                        binding = DoctorHomeBinding(coordinatorLayout, appBar, banner, counterCard, counterCard1, counterCard2, swipeRefreshLayout)
                                        applySwipeRefreshTheme(
                                            swipeRefreshLayout,
                                            requireContext().theme
                                        )
                                        // Tap routing: app bar image to action 0 (profile),
                                        // counterCard to 1 (additional scan center), counterCard1
                                        // to 2 (message list), counterCard2 to 3 (notification
                                        // center), banner button to 4 (refresh).
                                        appBar.setOnImageClicked(HomeFragmentAction(0, this))
                                        counterCard.setOnClickListener(HomeFragmentAction(1, this))
                                        counterCard1.setOnClickListener(HomeFragmentAction(2, this))
                                        counterCard2.setOnClickListener(HomeFragmentAction(3, this))
                                        swipeRefreshLayout.setOnRefreshListener(
                                            RefreshListener(29, this)
                                        )
                                        banner.setOnButtonClickListener(HomeFragmentAction(4, this))
                                        // All three cards start in the loading state until the
                                        // counters observer delivers values.
                                        counterCard.setLoading(true)
                                        counterCard1.setLoading(true)
                                        counterCard2.setLoading(true)
                                        return coordinatorLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    override fun onDestroy() {
        // After this, observers and showBanner find binding null and skip their UI updates.
        binding = null
        super.onDestroy()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first time the screen is shown.
        getViewModel().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is tied to viewLifecycleOwner. The observer index selects the handler: 0
        // for events, 1 for counters, 2 for app bar state and 3 for the user name.
        getViewModel().events.observe(
            viewLifecycleOwner,
            ObserverWrapper(HomeFragmentObserver(0, this))
        )
        getViewModel().counters.observe(
            viewLifecycleOwner,
            LambdaObserver(HomeFragmentObserver(1, this), 4)
        )
        getViewModel().appBarState.observe(
            viewLifecycleOwner,
            LambdaObserver(HomeFragmentObserver(2, this), 4)
        )
        getViewModel().userName.observe(
            viewLifecycleOwner,
            LambdaObserver(HomeFragmentObserver(3, this), 4)
        )
    }
}
