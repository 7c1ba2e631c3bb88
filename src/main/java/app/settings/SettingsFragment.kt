package app.settings

import app.dialogs.DialogHandle

import app.events.ActionHandler

import androidx.lifecycle.ViewModelLazy as LazyViewModel

import observers.ObserverWrapper

import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda

import app.presentation.ScreenViewModel

import app.stream.SettingsScreenBinding

import app.system.NotificationChecks

import app.ui3.BindingFragment

import app.util3.collectWithLifecycle

import app.viewmodel.PatientProfileViewModel
import app.viewmodel.SessionStartCoroutine

import androidx.lifecycle.viewModelScope

import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.coroutines.launch

class SettingsFragment : BindingFragment() {
    /**
     * The view model is created on the first viewModel() call. The factory gets SettingsCallback
     * arity 9, which yields Pair(patientIdentity, null).
     */
    private val viewModelLazy =
        LazyViewModel(
            PatientProfileViewModel::class,
            ActivityStoreLambda(this, 22),
            ViewModelFactoryLambda(this, SettingsCallback(this, 9), 12),
            ActivityStoreLambda(this, 23),
        )

    override fun screenViewModel(): ScreenViewModel = viewModel()

    /**
     * Callers recast this to PatientProfileViewModel, BaseViewModel or ConnectedViewModel. Each
     * cast throws if the instance does not implement that type.
     */
    override fun viewModel(): ActionHandler = viewModelLazy.value as ActionHandler

    lateinit var analyticsHelper: DialogHandle
    var binding: SettingsScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val profileViewModel = viewModel() as PatientProfileViewModel
        // Launched from onCreate, so it runs once per fragment instance and not again each time
        // the view is recreated.
        profileViewModel.viewModelScope.launch(block = SessionStartCoroutine(profileViewModel, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is set only between onCreateView and onDestroyView. Every later access uses
        // ?. so callbacks arriving after the view is gone do nothing.
        binding = SettingsScreenBinding.inflate(inflater, container)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            secondaryButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            primaryButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            // checkerCell gets both a click listener (3) and an edit listener (1), set further
            // down.
            checkerCell.setOnClickListener(SettingsCallback(this@SettingsFragment, 3))
            firstCell.setOnClickListener(SettingsCallback(this@SettingsFragment, 4))
            thirdButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
            fourthButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))
            seventhCell.setOnClickListener(viewModel()::onMfaClicked)
            fifthCell.setOnClickListener(viewModel()::onHelpClicked)
            secondCell.setOnClickListener(viewModel()::onTutorialsClicked)
            fourthCell.setOnClickListener(viewModel()::onDiscomfortClicked)
            sixthCell.setOnClickListener(viewModel()::onRegulatoryClicked)
            thirdCell.setOnClickListener(viewModel()::onContactClicked)
            // The toggle uses checked-listener index 1, while the force photo switch uses index 0.
            toggle.setOnCheckedChangeListener(SettingsCheckedListener(this@SettingsFragment, 1))
            checkerCell.setOnEditListener(SettingsCallback(this@SettingsFragment, 1))
            appBar.setOnImageClicked(SettingsCallback(this@SettingsFragment, 2))
        }
        binding?.footerText?.let {
            it.text = it.context.getString(2132019795, "7.36.1.1313")
        }
        with(viewModel() as PatientProfileViewModel) {
            // collectWithLifecycle ties each flow to this fragment's lifecycle. The collector
            // index selects which state it renders.
            this.titleState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 8))
            this.networkStatusFlow.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 0))
            this.uiState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 1))
            this.subtitleState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 2))
            this.progressState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 3))
            this.footerState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 4))
            this.combinedLoadingState.collectWithLifecycle(
                this@SettingsFragment,
                SettingsStateCollector(this@SettingsFragment, 5),
            )
            this.hintState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 6))
            this.errorState.collectWithLifecycle(this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 7))
        }
        with(viewModel() as BaseViewModel) {
            // Observing with viewLifecycleOwner removes the observer on onDestroyView, so a
            // recreated view does not get a second observer.
            eventLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(SettingsEventHandler(this@SettingsFragment, 1)),
            )
        }
    }

    override fun onResume() {
        super.onResume()

        val profileViewModel = viewModel() as PatientProfileViewModel
        // Read again on every resume, because notification permission can change in system
        // settings while the screen is in the background.
        val enabled = NotificationChecks.areEnabled(profileViewModel.notificationSettings.manager)
        profileViewModel.notificationsEnabled.value = enabled
    }

    companion object {
        /**
         * Changes the force photo switch from code without running the change logic, so reverting
         * after a declined dialog does not open another one.
         */
        fun setSwitchChecked(fragment: SettingsFragment, b: Boolean) {
            fragment.binding?.forcePhotoModeSwitch?.let {
                // The regular listener is detached while the state is restored
                it.setOnCheckedChangeListener(
                    NoOpCheckedListener(0),
                )
                // Must sit between the two listener swaps. Set after the restore, it would fire
                // SettingsCheckedListener index 0.
                it.checked = b
                it.setOnCheckedChangeListener(
                    SettingsCheckedListener(fragment, 0),
                )
            }
        }
    }
}
