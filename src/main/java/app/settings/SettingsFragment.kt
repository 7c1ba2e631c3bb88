/*
 * Hosts the settings screen. It lazily obtains a PatientProfileViewModel, starts a session
 * coroutine on creation, inflates the view binding and wires each control to a
 * SettingsClickListener, SettingsCallback, SettingsCheckedListener or view-model handler. It
 * renders nine view-model flows through SettingsStateCollector. One-off events go to
 * SettingsEventHandler index 1, which opens activities and dialogs whose buttons call back into
 * this fragment. The binding exists only between onCreateView and onDestroyView, and onResume
 * refreshes the notification-enabled flag.
 */
package app.settings

import dialogs.DialogHandle

import app.action2.ActionHandler
import app.action2.Listener

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import observers.ObserverWrapper

import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda

import app.stream.SettingsScreenBinding

import app.system.NotificationChecks

import app.ui3.BindingFragment

import app.util3.LifecycleLaunchers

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
     * ViewModelLazy creates the view model on the first read of value and reuses it afterwards.
     * The store, factory and extras come from the three producer lambdas. The factory producer is
     * given SettingsCallback index 9, whose fallback yields the patient identity paired with null.
     */
    private val viewModelLazy =
        ViewModelLazy(
            PatientProfileViewModel::class,
            { ActivityStoreLambda(this, 22)() as ViewModelStore },
            { ViewModelFactoryLambda(this, SettingsCallback(this, 9), 12)() as ViewModelProvider.Factory },
            { ActivityStoreLambda(this, 23)() as CreationExtras },
        )

    /**
     * Both overrides hand back the same lazily created instance that viewModel() returns.
     */
    override fun createViewModel(): ActionHandler = viewModel()

    override fun getViewModel(): Listener? = viewModel()

    /**
     * Callers cast the result to PatientProfileViewModel, ConnectedViewModel or BaseViewModel as
     * they need; a cast to a type the instance lacks throws ClassCastException.
     */
    fun viewModel(): ActionHandler = viewModelLazy.value as ActionHandler

    @JvmField
    var tracker: DialogHandle? = null
    /**
     * Non-null only while the view exists; code reached from callbacks uses ?. so it does nothing
     * once the view is destroyed.
     */
    @JvmField
    var binding: SettingsScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val profileViewModel = viewModel() as PatientProfileViewModel
        // Launched in onCreate rather than onViewCreated, so it runs once per fragment creation
        // and not again when only the view is recreated.
        profileViewModel.viewModelScope.launch { SessionStartCoroutine(profileViewModel).run() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be collected while the fragment itself
        // stays alive, e.g. on the back stack.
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
            // checkerCell gets two listeners: a click runs the patient check (SettingsCallback 3),
            // and the edit listener below opens the avatar picker (SettingsCallback 1).
            checkerCell.setOnClickListener { SettingsCallback(this@SettingsFragment, 3)() }
            firstCell.setOnClickListener { SettingsCallback(this@SettingsFragment, 4)() }
            thirdButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
            fourthButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))
            seventhCell.setOnClickListener(viewModel()::onMfaClicked)
            fifthCell.setOnClickListener(viewModel()::onHelpClicked)
            secondCell.setOnClickListener(viewModel()::onTutorialsClicked)
            fourthCell.setOnClickListener(viewModel()::onDiscomfortClicked)
            sixthCell.setOnClickListener(viewModel()::onRegulatoryClicked)
            thirdCell.setOnClickListener(viewModel()::onContactClicked)
            toggle.setOnCheckedChangeListener(SettingsCheckedListener(this@SettingsFragment, 1))
            checkerCell.setOnEditListener { SettingsCallback(this@SettingsFragment, 1)() }
            appBar.setOnImageClicked { SettingsCallback(this@SettingsFragment, 2)() }
        }
        binding?.footerText?.let {
            it.text = it.context.getString(2132019795, "7.36.1.1313")
        }
        with(viewModel() as PatientProfileViewModel) {
            // collectInLifecycle ties each flow to this fragment's lifecycle. The collector
            // index selects which state it renders.
            LifecycleLaunchers.collectInLifecycle(this.titleState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 8))
            LifecycleLaunchers.collectInLifecycle(this.sectionsState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 0))
            LifecycleLaunchers.collectInLifecycle(this.uiState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 1))
            LifecycleLaunchers.collectInLifecycle(this.subtitleState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 2))
            LifecycleLaunchers.collectInLifecycle(this.progressState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 3))
            LifecycleLaunchers.collectInLifecycle(this.footerState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 4))
            LifecycleLaunchers.collectInLifecycle(this.combinedLoadingState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 5))
            LifecycleLaunchers.collectInLifecycle(this.hintState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 6))
            LifecycleLaunchers.collectInLifecycle(this.errorState, this@SettingsFragment, SettingsStateCollector(this@SettingsFragment, 7))
        }
        with(viewModel() as BaseViewModel) {
            // Observing with viewLifecycleOwner removes this observer when the view is destroyed,
            // so each onViewCreated registers a fresh one instead of stacking them.
            eventLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(SettingsEventHandler(this@SettingsFragment, 1)),
            )
        }
    }

    override fun onResume() {
        super.onResume()

        val profileViewModel = viewModel() as PatientProfileViewModel
        // Read on every resume because the system notification setting can change while the screen
        // is in the background, such as during a visit to system settings.
        val enabled = NotificationChecks.areEnabled(profileViewModel.notificationSettings.manager)
        profileViewModel.notificationsEnabled.value = enabled
    }

    companion object {
        const val REQUEST_FLAG = 0

        @JvmStatic
        fun setSwitchChecked(fragment: SettingsFragment, b: Boolean) {
            // Does nothing when the view is gone. SettingsCallback 7 and ToggleCallback index 1
            // use it to restore the switch after a dialog choice. The listener reattached is index
            // 0, not the index 1 listener that onViewCreated puts on toggle.
            fragment.binding?.switchView?.let {
                // The regular listener is detached while the state is restored
                it.setOnCheckedChangeListener(
                    NoOpCheckedListener(0),
                )
                it.isChecked = b
                it.setOnCheckedChangeListener(
                    SettingsCheckedListener(fragment, 0),
                )
            }
        }
    }
}

/*
 * SettingsFragment binds its cells (and SettingsEventHandler the logout confirmation) to these
 * through viewModel(), which it types as ActionHandler; the settings view model is a
 * PatientProfileViewModel.
 */

fun ActionHandler.onMfaClicked(view: View?) = (this as PatientProfileViewModel).onMfaClicked(view)

fun ActionHandler.onHelpClicked(view: View?) = (this as PatientProfileViewModel).onHelpClicked(view)

fun ActionHandler.onTutorialsClicked(view: View?) = (this as PatientProfileViewModel).onTutorialsClicked(view)

fun ActionHandler.onDiscomfortClicked(view: View?) = (this as PatientProfileViewModel).onDiscomfortClicked(view)

fun ActionHandler.onRegulatoryClicked(view: View?) = (this as PatientProfileViewModel).onRegulatoryClicked(view)

fun ActionHandler.onContactClicked(view: View?) = (this as PatientProfileViewModel).onContactClicked(view)

fun ActionHandler.onLogoutConfirmed() = (this as PatientProfileViewModel).onLogoutConfirmed()
