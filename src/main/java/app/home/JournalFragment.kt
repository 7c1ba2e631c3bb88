/*
 * Builds the journal screen from its layout, wires each control to the presenter, the
 * activity-scoped view model or the static CallActivity fields, and exposes setters the presenter
 * calls back. A Controller is resolved from Kodein in onCreate for this fragment and its patient,
 * so it exists before onCreateView's click handlers run and before presenter.start() in
 * onViewCreated. View references live in binding, sheetBinding and refreshLayout from onCreateView
 * until onDestroyView, and the sheet and refresh setters do nothing while those are null.
 * Navigation events posted to the shared view model come back through eventLiveData and are
 * handled only while the view exists.
 */
package app.home

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import app.model.PatientIdentity
import com.airbnb.lottie.LottieAnimationView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui_kit.ActionOneLineCell
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.MetricOneLineCell
import com.h43.jalrarix.ui_kit.NeutralBanner
import com.h43.jalrarix.ui_kit.OngoingBadgesCell
import com.h43.jalrarix.ui_kit.PatientCheckerCell
import app.di.Controller
import contract.JournalView
import app.stream.ScreenBinding
import di.withScope
import ui.widgets.DialogBuilder
import observers.ObserverWrapper
import dialogs.DialogHandle
import app.viewmodel.ServiceAwareViewModel
import layouts.BottomSheetBinding
import app.action2.ActionHandler as ScreenViewModel
import screen.StateViewModel
import app.util3.EventMapper
import android.content.Intent
import app.args.BundleArgs
import app.di.MainTab
import com.h43.jalrarix.ui.achievement.AchievementsActivity
import com.h43.jalrarix.ui.home.HomeActivity

class JournalFragment : BaseFragment(), JournalView {
  /**
   * Renames the JVM getter so it does not clash with the getViewModel() override below; the view
   * model is scoped to the host activity, so it outlives this fragment's view, and its factory
   * reads patientIdentity when the model is first created.
   */
  @get:JvmName("serviceAwareViewModel")
  val viewModel: ServiceAwareViewModel by activityViewModels(factoryProducer = {
    patientViewModelFactory { patientIdentity }
  })

  private val injectorLazy = lazy { kodein }

  /**
   * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
   */
  override lateinit var presenter: Controller

  /**
   * Holds the views of the current view hierarchy; null before onCreateView and after
   * onDestroyView.
   */
  @JvmField var binding: ScreenBinding? = null

  // The bottom sheet and the pull-to-refresh layout, for the presenter (setSheetVisible,
  // setRefreshing); set with the binding and cleared with it.
  private var sheetBinding: BottomSheetBinding? = null

  private var refreshLayout: SwipeRefreshLayout? = null

  private var analyticsProvider: DialogHandle? = null

  /**
   * Keeps showErrorDialog to one dialog at a time; only that dialog's OK button clears it.
   */
  private var dialogShown = false

  val title = "Journal"

  override fun createViewModel(): ScreenViewModel = viewModel

  override fun getViewModel() = viewModel

  override fun getStateViewModel(): StateViewModel = viewModel

  override fun getScreenName() = title

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val identity = patientIdentity
    // The controller is resolved with the pair of this fragment and the patient identity as its
    // argument.
    presenter = kodein.with(this to identity).instance<Controller>().value
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_home_v2, container, false)

    // Looks among the children only, the way generated view bindings do.
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val toolbarImage: TextView = requireChild(R.id.avatar)
    val circleSpinner: LottieAnimationView = requireChild(R.id.circle_spinner_view)
    val toolbar: AppBar = requireChild(R.id.toolbar)
    val offlineMessage: Group = requireChild(R.id.offline_message)
    val offlineTitle: Button = requireChild(R.id.offline_title)
    val scanbox: Button = requireChild(R.id.scanbox)
    // Only checked for presence: this container receives the SummaryFragment in onViewCreated.
    requireChild<FrameLayout>(R.id.details)
    val statusDot: View = requireChild(R.id.status_dot)
    val alignerNumber: View = requireChild(R.id.aligner_number)
    val errorView: Banner = requireChild(R.id.errorView)
    val lastScan: MetricOneLineCell = requireChild(R.id.last_scan)
    val situation: OngoingBadgesCell = requireChild(R.id.scanbox_status)
    val patientInfo: PatientCheckerCell = requireChild(R.id.patient_information)
    val appointment: ActionOneLineCell = requireChild(R.id.appointment)
    val credit: TextView = requireChild(R.id.credit)
    val progressBar: ContentLoadingProgressBar = requireChild(R.id.progress_bar)
    val sheet = BottomSheetBinding.bind(requireChild(R.id.bottom_sheet))
    val refresh: SwipeRefreshLayout = requireChild(R.id.swipe_refresh)
    val prevMonitoring: Button = requireChild(R.id.previous_monitoring)
    val offlineMessageTitle: TextView = requireChild(R.id.offline_message_title)
    val pauseMessage: NeutralBanner = requireChild(R.id.pause_message)

    // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
    val screenBinding = ScreenBinding(
      view as CoordinatorLayout,
      toolbarImage, circleSpinner,
      toolbar, offlineMessage, offlineTitle,
      scanbox, statusDot,
      alignerNumber, errorView, lastScan,
      situation, patientInfo, appointment,
      credit, progressBar,
      sheet, refresh, prevMonitoring, offlineMessageTitle, pauseMessage
    )

    EventMapper.setRefreshColors(refresh, requireContext().theme)
    // A pull starts refreshHome, which turns the spinner on through the presenter.
    refresh.setOnRefreshListener { refreshHome() }

    progressBar.show()

    appointment.setOnClickListener {
      presenter.onAppointmentClicked()
    }

    toolbar.setOnImageClicked {
      // The patient's profile and settings are the home screen's Profile tab.
      (activity as? HomeActivity)?.selectPage(MainTab.Profile)
    }

    // On tablets the scanbox button text is underlined.
    if (resources.getBoolean(R.bool.isTablet)) {
      scanbox.paintFlags = scanbox.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    // These four listeners only set CallActivity's static fields and start no screen themselves:
    // scanbox marks the Previous transaction with its name, the other three reset to Ongoing with
    // no name.
    scanbox.setOnClickListener {
      CallActivity.MONITORING_TRANSACTION = MonitoringTransaction.Previous
      CallActivity.MAINTENANCE_NAME = MonitoringTransaction.Previous.name
    }

    offlineTitle.setOnClickListener {
      CallActivity.MONITORING_TRANSACTION = MonitoringTransaction.Ongoing
      CallActivity.MAINTENANCE_NAME = null
    }

    sheet.closeButton.setOnClickListener {
      CallActivity.MONITORING_TRANSACTION = MonitoringTransaction.Ongoing
      CallActivity.MAINTENANCE_NAME = null
    }

    sheet.primaryButton.setOnClickListener {
      CallActivity.MONITORING_TRANSACTION = MonitoringTransaction.Ongoing
      CallActivity.MAINTENANCE_NAME = null
    }

    sheet.secondaryButton.setOnClickListener {
      presenter.dismissSheet()
    }

    // Tracks the request before opening the patient information screen for the same identity.
    patientInfo.setOnClickListener {
      userTracker().track(Event.PATIENT_INFO_REQUESTED)
      startActivity(patientInfoIntent(requireContext(), patientIdentity))
    }

    // Both events go through the activity's view model and come back into handleEvent via the
    // observer registered below.
    prevMonitoring.setOnClickListener {
      viewModel.postEvent(GoToMessaging)
    }

    situation.setOnClickListener {
      viewModel.postEvent(GoToSituation)
    }

    // The title of the before/after badge (BindPatientCardAction shows it with the badge) opens
    // the before/after comparison.
    offlineMessageTitle.setOnClickListener(ClickHandler(this, 1))

    // The references are stored only after every required view was found, so a failed lookup
    // leaves them null.
    binding = screenBinding
    sheetBinding = sheet
    refreshLayout = refresh

    // The view is the lifecycle owner: the view model is the activity's, and an observer kept by
    // the activity would hand the events to this page after a tab switch has detached it.
    viewModel.eventLiveData.observe(viewLifecycleOwner, ObserverWrapper<Any> { event -> handleEvent(event) })

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    sheetBinding = null
    refreshLayout = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val fm = childFragmentManager
    // After recreation the child fragment manager restores the SummaryFragment itself; adding only
    // when the container is empty avoids a second copy.
    if (fm.findFragmentById(R.id.details) == null) {
      fm.commit {
        val identity = patientIdentity
        val summary = SummaryFragment()
        // The patient scope is set on the fragment before the transaction adds it.
        summary.withScope { identity.scope() }
        add(R.id.details, summary)
      }
    }

    // Runs after the view references and the summary transaction are in place, so presenter
    // callbacks to the setters find the views.
    presenter.start()
  }

  /** The patient this journal shows. */
  fun currentScreen(): PatientIdentity = patientIdentity

  fun refreshHome() {
    // The spinner turns on at once; launchWhenStarted defers the reload until the home activity's
    // view is at least started.
    presenter.setRefreshing(true)

    val host = hostActivity as? HomeActivity
    // Outside a HomeActivity nothing is reloaded.
    if (host != null) {
      val pagePresenter = host.presenter
      pagePresenter.view.launchWhenStarted { pagePresenter.reload() }
    }
  }

  /**
   * The journal's own navigation events: the previous-monitoring button shows the messages tab of
   * the home screen, the ongoing badges cell opens the patient's achievements. Other events are
   * left to the host activity.
   */
  private fun handleEvent(event: Any) {
    when (event) {
      GoToMessaging -> (activity as? HomeActivity)?.selectPage(MainTab.Message)
      GoToSituation -> {
        val intent = Intent(requireContext(), AchievementsActivity::class.java)
        BundleArgs.put(intent, patientIdentity)
        startActivity(intent)
      }
    }
  }

  /** Shows or hides the journal's bottom sheet. */
  fun setSheetVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden sheet takes no space; without a view this does
    // nothing.
    sheetBinding?.root?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /** Shows or stops the pull-to-refresh spinner. */
  fun setRefreshing(refreshing: Boolean) {
    refreshLayout?.isRefreshing = refreshing
  }

  fun showErrorDialog(@StringRes title: Int, @StringRes message: Int) {
    // A second call while a dialog is up is dropped, so repeated errors do not stack dialogs.
    if (dialogShown) return
    dialogShown = true

    val builder = DialogBuilder(requireContext())
    builder.titleRes = title
    builder.messageRes = message
    builder.setIcon(R.drawable.ic_navigate_exit, null, null)
    builder.positiveTextRes = android.R.string.ok
    builder.positiveAction = { dialogShown = false }
    // Not cancelable, so only OK can close it and reset dialogShown.
    builder.cancelable = false
    builder.createDialog().show()
  }

}
