package com.jalrarix.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dispatch6.IntentExtras
import app.events.ScreenProgress
import app.scheduling.SupportHelpers
import app.ui3.BaseMaintenanceActivity
import app.ui3.BindingFragment
import app.ui3.IntentExtrasAction
import app.viewmodel.OnboardingCompleted
import app.viewmodel.OnboardingViewModel
import app.viewmodel.ReportOnboardingBreak
import app.action2.Listener
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.databinding.ActivityOnboardingBinding
import com.h43.jalrarix.databinding.FragmentOnboardingStepBinding
import com.h43.jalrarix.databinding.FragmentOnboardingTimeBinding
import com.h43.jalrarix.ui.onboarding.ReminderHourChangeHandler
import contract.FragmentViewModel
import model.TimeStep
import onboarding.listeners.OnboardingClickListener
import onboarding.listeners.OnboardingFilePickerListener
import onboarding.listeners.OnboardingSupplier
import java.util.Calendar

/**
 * The first onboarding flow (the one LoadUserRouter opens when the remote onboarding does not
 * apply): a step per [OnboardingViewModel.buildSteps] card, a progress bar, a primary button that
 * moves forward and the app bar's back button that moves back.
 */
class OnboardingActivity : BaseMaintenanceActivity() {

    /**
     * The view model's lazy; OnboardingSupplier (kind 0) hands its value out. Named apart from
     * AppCompatActivity.getDelegate on the JVM.
     */
    @get:JvmName("getViewModelDelegate")
    val delegate: Lazy<OnboardingViewModel> = viewModels {
        viewModelFactory { initializer { OnboardingViewModel(application, patientIdentity) } }
    }

    override val viewModel: OnboardingViewModel by delegate

    lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back steps one card back (OnboardingSupplier kind 1).
        binding.appBar.setOnBackClicked(OnboardingSupplier(this, 1))
        // Next (kind 0) and skip (kind 1).
        binding.primaryButton.setOnClickListener(OnboardingClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(OnboardingClickListener(this, 1))
        viewModel.stepLiveData.observe(this) { state ->
            (state?.content as? ScreenProgress)?.let { showProgress(it) }
        }
        viewModel.eventLiveData.observe(this) { event ->
            when (event) {
                // The account still has documents to sign: the regulatory screen comes first.
                ReportOnboardingBreak -> openRegulatory()
                // Over: the home screen this onboarding was opened from shows again.
                OnboardingCompleted -> finish()
            }
        }
    }

    /** The regulatory documents of the account, opened as the home opens them (HomeRegulatoryContinuation). */
    private fun openRegulatory() {
        val intent = Intent(this, RegulatoryActivity::class.java)
        IntentExtras.putNavigationId(patientIdentity.accountUserId, intent)
        IntentExtrasAction(false, null, 0).invoke(intent)
        startActivity(intent)
    }

    /** Replaces the shown card; nothing goes on the back stack (back is the view model's step). */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
    }

    private fun showProgress(screenProgress: ScreenProgress) {
        // The reminder-hour card picks the hour; the others hold the profile-picture buttons.
        val fragment: Fragment = if (screenProgress.screen is TimeStep) OnboardingTimeFragment() else OnboardingStepFragment()
        fragment.arguments = intent.extras
        // The same card emitted again keeps its fragment.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id)?.javaClass != fragment.javaClass) {
            showFragment(fragment)
        }
        val progress = screenProgress.progress
        logger.debug(screenProgress.toString())
        // The first card (index below 1) hides the progress bar and the back button.
        val first = progress.currentScreenIndex < 1
        binding.progressBar.visibility = if (first) View.GONE else View.VISIBLE
        binding.appBar.backVisible = !first
        binding.progressBar.max = progress.totalScreen
        binding.progressBar.progress = progress.currentScreenIndex
        // The last card has no secondary button.
        binding.secondaryButton.visibility = if (progress.currentScreenIndex == progress.totalScreen) View.GONE else View.VISIBLE
    }

    /** The reminder-hour card: shows the view model's reminderHour and lets the user pick another. */
    class OnboardingTimeFragment : BindingFragment() {

        private var binding: FragmentOnboardingTimeBinding? = null

        /** The activity-scoped view model's lazy, as the listeners read it. */
        @JvmField
        val viewModelLazy: Lazy<OnboardingViewModel> = activityViewModels {
            viewModelFactory { initializer { OnboardingViewModel(requireActivity().application, (requireActivity() as OnboardingActivity).patientIdentity) } }
        }

        override fun createViewModel(): FragmentViewModel = viewModelLazy.value

        /** No picker of its own: the activity's serves this view model (another one, bound anew, opened the last pick again). */
        override fun getViewModel(): Listener? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentOnboardingTimeBinding.inflate(inflater, container, false).also { binding = it }.root

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding?.timeButton?.setOnClickListener {
                // The picker opens on the current hour; ReminderHourChangeHandler takes the choice.
                SupportHelpers.showTimePickerDialog(requireContext(), layoutInflater, viewModelLazy.value.reminderHour, ReminderHourChangeHandler(this), null)
            }
            updateTimeText()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        /** Shows the reminder hour (minute 0) in the device's time format. */
        fun updateTimeText() {
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, viewModelLazy.value.reminderHour)
                set(Calendar.MINUTE, 0)
            }.time
            binding?.timeButton?.text = android.text.format.DateFormat.getTimeFormat(requireContext()).format(time)
        }
    }

    /** A card with the two profile-picture buttons (camera and gallery, OnboardingFilePickerListener). */
    class OnboardingStepFragment : BindingFragment() {

        /** The activity-scoped view model's lazy, as the listeners read it. */
        @JvmField
        val viewModelLazy: Lazy<OnboardingViewModel> = activityViewModels {
            viewModelFactory { initializer { OnboardingViewModel(requireActivity().application, (requireActivity() as OnboardingActivity).patientIdentity) } }
        }

        override fun createViewModel(): FragmentViewModel = viewModelLazy.value

        /** No picker of its own: the activity's serves this view model (a second one opened each pick twice). */
        override fun getViewModel(): Listener? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentOnboardingStepBinding.inflate(inflater, container, false).also {
                // Action 1 asks for request 1 (the camera, after its permission), 0 for request 2 (the gallery).
                it.cameraButton.setOnClickListener(OnboardingFilePickerListener(this, 1))
                it.galleryButton.setOnClickListener(OnboardingFilePickerListener(this, 0))
            }.root
    }
}
