/*
 * Fragment showing an appointment card. It inflates its layout, checks that every expected child
 * exists, and wraps the views it keeps in a ScreenBinding. Its AppointmentViewModel is built
 * lazily from the fragment arguments and also serves as the base class's ActionHandler. A shimmer
 * runs until the first upcoming value arrives, and that value then shows or hides the content.
 * Past dates fill the footer, and view-model events and scan clicks go to the host activity. The
 * binding exists only between onCreateView and onDestroyView, so every use goes through a safe
 * call.
 */
package app.home

import app.action2.ActionHandler
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import observers.ObserverWrapper
import app.stream.ScreenBinding
import app.tooth.support.DateFormatHolder
import app.ui3.BaseFragment
import androidx.viewbinding.ViewBindings
import app.viewmodel.AppointmentViewModel
import app.viewmodel.onRetryClicked
import com.facebook.shimmer.ShimmerFrameLayout
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import java.text.DateFormat

class ScanFragment : BaseFragment() {
    /**
     * Set in onAttach; it is null when the activity is not a BusinessServices, and then scan
     * clicks and events are dropped.
     */
    private var host: BusinessServices? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            shimmer.startShimmer()
            root.clipToOutline = true

            actionButton.setOnClickListener {
                host?.onScanRequested()
            }
            ongoingBadge.setOnClickListener {
                getViewModel().onRetryClicked()
            }
        }
        // Any emission, null included, ends the loading shimmer; a null card then hides the
        // content, and a non-null one shows it.
        getViewModel().upcoming.observe(viewLifecycleOwner) { card ->
            binding?.shimmer?.stopShimmer()
            setContentVisible(card != null)
        }
        // A null date clears the footer text instead of leaving an old value; otherwise the date
        // is formatted in the locale's medium style.
        getViewModel().past.observe(viewLifecycleOwner) { date ->
            (binding?.footer as TextView?)?.text = date?.let { dateFormat.format(it) }
        }
        (getViewModel() as BaseViewModel).eventLiveData.observe(viewLifecycleOwner, ObserverWrapper { event ->
            host?.onEvent(event)
        })

    }

    /**
     * Lazy so that requireArguments runs only when the view model is first needed; it throws if
     * the fragment was created without arguments.
     */
    private val screenArguments by lazy { requireArguments() }

    /**
     * Scoped to the fragment, so the same AppointmentViewModel survives configuration changes, and
     * the factory runs only when none is stored yet.
     */
    private val viewModelLazy = viewModels<AppointmentViewModel>(
        factoryProducer = { appointmentViewModelFactory(screenArguments) }
    )

    override fun getViewModel(): AppointmentViewModel = viewModelLazy.value

    /**
     * Returns the same instance as getViewModel, so the base class and this fragment act on one
     * view model.
     */
    override fun createViewModel(): ActionHandler = getViewModel()



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host of another type leaves host null instead of throwing.
        host = requireActivity() as? BusinessServices
    }

    private var binding: ScreenBinding ? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstState: Bundle?): View {
        // attachToRoot is false because the container only supplies layout params, and the
        // fragment manager adds the returned view itself.
        val view = inflater.inflate(2131624134, container, false)

        // Every child of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstText = requireChild<TextView>(2131427432)
        val secondText = requireChild<TextView>(2131427442)
        val thirdText = requireChild<TextView>(2131427443)
        val image = requireChild<ImageView>(2131427514)
        requireChild<ConstraintLayout>(2131428186)
        val firstButton = requireChild<Button>(2131428314)
        val divider = requireChild<View>(2131428319)
        requireChild<Barrier>(2131428336)
        requireChild<Guideline>(2131428337)
        requireChild<ConstraintLayout>(2131428338)
        val fourthText = requireChild<TextView>(2131428339)
        val fifthText = requireChild<TextView>(2131428340)
        val sixthText = requireChild<TextView>(2131428341)
        val secondButton = requireChild<Button>(2131428392)
        val seventhText = requireChild<TextView>(2131428483)
        val contentLayout = requireChild<ConstraintLayout>(2131428487)
        val eighthText = requireChild<TextView>(2131428489)
        val ninthText = requireChild<TextView>(2131428495)
        val tenthText = requireChild<TextView>(2131428496)
        val separator = requireChild<View>(2131428711)
        requireChild<View>(2131428727)
        requireChild<View>(2131428728)
        requireChild<ImageView>(2131428729)
        requireChild<ConstraintLayout>(2131428731)
        val shimmerLayout = requireChild<ShimmerFrameLayout>(2131428732)
        requireChild<ImageView>(2131428733)
        requireChild<Guideline>(2131428734)
        requireChild<ConstraintLayout>(2131428735)
        requireChild<View>(2131428736)
        requireChild<View>(2131428737)
        requireChild<View>(2131428738)
        requireChild<View>(2131428739)
        requireChild<View>(2131428740)
        requireChild<TextView>(2131428741)
        requireChild<View>(2131428742)

        // The layout root must be a CardView; any other type throws ClassCastException here.
        val root = view as CardView
        // Arguments follow ScreenBinding's constructor order; views looked up only to check that
        // they exist are not passed in.
        binding = ScreenBinding(
            root, firstText, secondText, thirdText,
            image, firstButton, divider, fourthText, fifthText,
            sixthText, secondButton, seventhText, contentLayout, eighthText,
            ninthText, tenthText, separator, shimmerLayout
        )
        return root
    }

    /**
     * These flags gate the optional rows in setContentVisible, and while a flag is false its row
     * stays GONE even when the content is shown.
     */
    private var showHint = false
    private var showWarning = false
    private var showBadge = false

    private var showAction = false
    private var showSecondary = false
    private var showTertiary = false

    /**
     * Optional views need both visible and their flag: with visible true and showBadge false,
     * badge is GONE while footer is VISIBLE.
     */
    fun setContentVisible(visible: Boolean) {
        binding?.run {
            metricCell.isVisible = visible
            footer.setVisibility(if(visible) VISIBLE else GONE)
            badge.setVisibility(if(visible && showBadge) VISIBLE else GONE)

            subtitle.setVisibility(if(visible && showSecondary) VISIBLE else GONE)
            caption.setVisibility(if(visible && showTertiary) VISIBLE else GONE)
            title.setVisibility(if(visible && showAction) VISIBLE else GONE)

            overlay.setVisibility(if(visible) VISIBLE else GONE)

            progress.setVisibility(if(visible) VISIBLE else GONE)
            checkerCell.setVisibility(if(visible && showWarning) VISIBLE else GONE)
            refreshLayout.setVisibility(if(visible && showHint) VISIBLE else GONE)
        }
    }



    /**
     * The card above the patient's card list expands (content shown) while the list is at its
     * top and collapses once it scrolls away (ExpandVerticalScrollBehavior).
     */
    fun setExpanded(expanded: Boolean) = setContentVisible(expanded)

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view tree; later safe-call uses
        // become no-ops.
        binding = null
        super.onDestroyView()
    }

    /**
     * Takes the default locale when the fragment is constructed and formats the past date for the
     * footer.
     */
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val dateTimeFormat: DateFormat = DateFormatHolder.ALERT_DATE_FORMAT

    companion object {
        const val DEFAULT_STATE = 0x0
    }
}
