/*
 * Runs a three-step onboarding flow (greeting, reminder hour, notification permission) in one
 * activity that swaps a nested fragment per step. The activity and all three fragments share one
 * activity-scoped NewOnboardingViewModel. Its flows choose the shown fragment, the action button's
 * text and visibility, and the progress indicator. Its one-time events open permission or settings
 * screens. Back presses and button clicks go to the view model, which decides the next screen,
 * while the reminder fragment writes the picked hour into it and the permission fragment routes
 * grant clicks back through the activity's permission controller.
 */
package com.jalrarix.ui.onboarding

import analytics.AnalyticsEventTracker
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui3.BaseMaintenanceActivity
import app.ui3.BindingFragment
import app.callbacks.NotificationPermissionController
import app.callbacks.NotificationPermissionHandler
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.R
import com.h43.jalrarix.databinding.ActivityNewOnboardingBinding
import com.h43.jalrarix.databinding.FragmentNewOnboardingGreetingBinding
import com.h43.jalrarix.databinding.FragmentNewOnboardingHourBinding
import com.h43.jalrarix.databinding.FragmentNewOnboardingNotificationsBinding
import contract.FragmentViewModel
import contract.ScreenViewModel
import observers.ObserverWrapper
import util.applyInsets
import util.launchAndCollectIn
import util.launchAndCollectInView
import util.setLightSystemBars
import app.viewmodel.NewOnboardingViewModel

class NewOnboardingActivity : BaseMaintenanceActivity(), NotificationPermissionController {

    /**
     * Injected through Kodein; the only use here is updateReminderSectionUi, which writes the
     * reminder day count into it.
     */
    val analytics: AnalyticsEventTracker by instance()
    /**
     * Both NotificationPermissionController methods forward to this handler, so fragments reach it
     * by casting the host activity to the controller interface.
     */
    private val permissionHandler = NotificationPermissionHandler(this)

    override fun requestNotificationPermission() = permissionHandler.requestNotificationPermission()

    /**
     * Also runs on every onResume, not only when a fragment asks.
     */
    override fun onPermissionDenied() = permissionHandler.onPermissionDenied()

    /**
     * The activity creates the shared instance first; the fragments' activityViewModels factories
     * pass the same arguments but only run if no instance exists in the activity's store yet.
     */
    override val viewModel: NewOnboardingViewModel by viewModels {
        viewModelFactory { initializer { NewOnboardingViewModel(application, patientIdentity, createSavedStateHandle()) } }
    }

    val screenViewModel: ScreenViewModel get() = viewModel

    /**
     * The view model as NewOnboardingActionHandler (kind 2) hands it out; named apart from
     * AppCompatActivity.getDelegate on the JVM.
     */
    @get:JvmName("getViewModelDelegate")
    val delegate: Lazy<NewOnboardingViewModel> get() = lazy { viewModel }

    /**
     * Assigned in onCreate before any collector starts, since setScreen, adjustUi and the
     * screenItems collector all read it.
     */
    private lateinit var binding: ActivityNewOnboardingBinding

    /**
     * Private and never given a value in this class, so observers of getStateLiveData receive
     * nothing.
     */
    private val emptyStateLiveData: LiveData<*> by lazy { MutableLiveData<Any>() }

    override fun getStateLiveData(): LiveData<*> = emptyStateLiveData

    /**
     * Registered during construction because the Activity Result API rejects registration once the
     * activity is started; results arrive in handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::handleActivityResult
    )

    /**
     * Enabled from the start, so it always replaces the default back behaviour while registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (viewModel.currentScreen.value) {
                // Only the first screen leaves the activity; later screens ask the view model to
                // step back, which in turn drives screenFlow to an earlier fragment.
                NewOnboardingScreen.GREETING -> finish()
                NewOnboardingScreen.REMINDER_TIME -> viewModel.onBackRequested()
                NewOnboardingScreen.PERMISSION -> viewModel.onBackRequested()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLightSystemBars(false)
        binding = ActivityNewOnboardingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.root.applyInsets(bottom = true)
            // The click carries no screen information; the view model decides what the primary
            // action means for the current step.
            it.actionButton.setOnClickListener { v -> viewModel.onPrimaryActionClicked() }
        }

        viewModel.screenFlow.launchAndCollectIn(this) { setScreen(it) }
        // Only OneTimeEvent values reach handleEvent; anything else posted to eventLiveData is
        // dropped here.
        viewModel.eventLiveData.observe(this, ObserverWrapper { if (it is OneTimeEvent) handleEvent(it) })
        viewModel.actionState.launchAndCollectIn(this) { adjustUi(it) }
        viewModel.reminderFlow.launchAndCollectIn(this) { updateReminderSectionUi(it) }
        // The button shows if any item belongs to another screen: a list with only REMINDER_TIME
        // items hides it, and an empty list also hides it because any returns false. adjustUi sets
        // the same visibility, so whichever emission arrives last wins.
        viewModel.screenItems.launchAndCollectIn(this) {
            binding.actionButton.isVisible = it.any {
                it.screen != NewOnboardingScreen.REMINDER_TIME
            }
        }

        // Added without a lifecycle owner, so it stays registered until the explicit remove in
        // onDestroy.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Runs the handler's denied path each time the activity returns to the foreground.
        onPermissionDenied()
    }

    /**
     * Builds a fresh fragment on every emission; replace drops the previous one, and commit
     * applies the transaction asynchronously.
     */
    private fun setScreen(screen: NewOnboardingScreen) {
        when (screen) {
            NewOnboardingScreen.GREETING -> WelcomeFragment()
            NewOnboardingScreen.REMINDER_TIME -> ReminderTimeFragment()
            NewOnboardingScreen.PERMISSION -> PermissionFragment()
        }.also {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, it).commit()
        }
    }

    /**
     * Only the three listed events act; any other OneTimeEvent falls into the empty branch.
     */
    private fun handleEvent(event: OneTimeEvent) {
        when (event) {
            is OneTimeEvent.RequestPermission -> {
                launchNotificationSettings()
            }
            is OneTimeEvent.RequestExactAlarmPermission -> {
                launchExactAlarmSettings()
            }
            is OneTimeEvent.ShowPermissionDenied -> {
                requestEnableNotifications()
            }
            else -> {
                /* Do nothing */
            }
        }
    }

    /**
     * VIEW always shows the button, while VIEW_VISIBLE lets the state decide: for example
     * shown.screen PERMISSION with buttonVisible false hides it, and REMINDER_TIME hides it
     * regardless. DIALOG swaps the button for the progress indicator.
     */
    private fun adjustUi(state: OnboardingUiState) {
        when (state) {
            OnboardingUiState.VIEW -> {
                binding.actionButton.setText(R.string.new_onboarding_action_next)
                binding.actionButton.isVisible = true
                binding.fetchingProgress.isVisible = false
            }
            is OnboardingUiState.VIEW_VISIBLE -> {
                binding.actionButton.setText(R.string.new_onboarding_action_next)
                binding.actionButton.isVisible = state.shown.screen != NewOnboardingScreen.REMINDER_TIME
                        && state.shown.buttonVisible
                binding.fetchingProgress.isVisible = false
            }
            OnboardingUiState.DIALOG -> {
                binding.actionButton.isVisible = false
                binding.fetchingProgress.isVisible = true
            }
        }
    }

    private fun handleActivityResult(result: ActivityResult) {

    }

    /**
     * Only reminderDaysBefore is copied out; the other fields of the reminder data are not read
     * here.
     */
    private fun updateReminderSectionUi(newReminderData: NewOnboardingReminderData) {
        analytics.daysBeforeReminder = newReminderData.reminderDaysBefore
    }

    /**
     * Only inflates the greeting layout and keeps no binding; its view model is exposed solely
     * through the BindingFragment overrides.
     */
    class WelcomeFragment : BindingFragment() {

        /**
         * The cast means this fragment only works when hosted by NewOnboardingActivity.
         */
        private val viewModel: NewOnboardingViewModel by activityViewModels {
            viewModelFactory { initializer { NewOnboardingViewModel(requireActivity().application, (requireActivity() as NewOnboardingActivity).patientIdentity, createSavedStateHandle()) } }
        }

        /**
         * The same instance is returned under both contract types.
         */
        override fun createViewModel(): FragmentViewModel = viewModel

        override fun getViewModel(): ScreenViewModel = viewModel

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentNewOnboardingGreetingBinding.inflate(inflater, container, false).root
    }

    class ReminderTimeFragment : BindingFragment() {

        /**
         * Set in onCreateView and cleared in onDestroyView so no views are held after the
         * fragment's view is gone; hence every use goes through ?.
         */
        private var binding: FragmentNewOnboardingHourBinding? = null

        /** The activity-scoped view model's lazy, as the Java listeners read it. */
        @JvmField
        val viewModelLazy: Lazy<NewOnboardingViewModel> = activityViewModels {
            viewModelFactory { initializer { NewOnboardingViewModel(requireActivity().application, (requireActivity() as NewOnboardingActivity).patientIdentity, createSavedStateHandle()) } }
        }

        /**
         * Delegates to viewModelLazy, so the field and the property resolve to one instance.
         */
        private val viewModel: NewOnboardingViewModel by viewModelLazy

        override fun createViewModel(): FragmentViewModel = viewModel

        override fun getViewModel(): ScreenViewModel = viewModel

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentNewOnboardingHourBinding.inflate(inflater, container, false).also { binding = it }.root

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Collected only for the view's lifetime; each emitted value sets the picker's hour,
            // and the minute stays at the 0 set below.
            viewModel.reminderTimeFlow.launchAndCollectInView(this) { binding?.timePicker?.hour = it }
            binding?.timePicker?.apply {
                // Minute is pinned to 0 and the 12 or 24 hour display follows the device setting.
                minute = 0
                setIs24HourView(DateFormat.is24HourFormat(requireContext()))
            }
            // Only the hour can be picked: hide the platform picker's minute field and its divider
            try {
                // The ids are looked up by name in the platform's resources; any throwable is
                // swallowed so a picker layout without them still finishes view creation.
                binding?.timePicker?.let { picker ->
                    picker.findViewById<View>(Resources.getSystem().getIdentifier("minute", "id", "android"))
                        ?.visibility = View.GONE
                    picker.findViewById<View>(Resources.getSystem().getIdentifier("divider", "id", "android"))
                        ?.visibility = View.GONE
                }
            } catch (e: Throwable) {
                // the platform picker layout may lack these views
            }
            // Each change sends both hour and minute; with the minute field hidden the minute
            // normally stays 0.
            binding?.timePicker?.setOnTimeChangedListener { _, hourOfDay, minute ->
                viewModel.setReminderTime(hourOfDay, minute)
            }
        }
    }

    class PermissionFragment : BindingFragment() {

        /**
         * Same nullable binding lifetime as in ReminderTimeFragment.
         */
        private var binding: FragmentNewOnboardingNotificationsBinding? = null

        /** The activity-scoped view model's lazy, as the Java listeners read it. */
        @JvmField
        val viewModelLazy: Lazy<NewOnboardingViewModel> = activityViewModels {
            viewModelFactory { initializer { NewOnboardingViewModel(requireActivity().application, (requireActivity() as NewOnboardingActivity).patientIdentity, createSavedStateHandle()) } }
        }

        private val viewModel: NewOnboardingViewModel by viewModelLazy

        override fun createViewModel(): FragmentViewModel = viewModel

        override fun getViewModel(): ScreenViewModel = viewModel

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentNewOnboardingNotificationsBinding.inflate(inflater, container, false).also { binding = it }.root

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The button hides only when the value is exactly true; false or null keeps it
            // visible.
            viewModel.permissionState.observe(viewLifecycleOwner) {
                binding?.permissionButton?.isVisible = it != true
            }
            // Goes through the host activity, which hands the request to its
            // NotificationPermissionHandler.
            binding?.grantButton?.setOnClickListener {
                (requireActivity() as NotificationPermissionController).requestNotificationPermission()
            }
            // Tapping the icon does the same as the activity's action button.
            binding?.permissionIcon?.setOnClickListener { viewModel.onPrimaryActionClicked() }
        }
    }
}
