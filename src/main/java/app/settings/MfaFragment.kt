/*
 * Settings screen fragment that inflates a content layout into the screen binding's container,
 * looks up its switches, banners and switch group, and keeps them in switchBindings. onCreateView
 * must run before onViewCreated, which wires cell clicks, the app bar, pull-to-refresh and seven
 * switches, then collects seven view model flows through FragmentStateCollector. Those collectors
 * and the companion render function read switchBindings, so render shows the offline banner or
 * copies settings values onto the switches. The view model is created lazily and shared by every
 * getViewModel call; onCreate starts its initial load and onResume pushes current connectivity
 * into it. Both binding fields are nulled in onDestroyView, so every use goes through a null
 * check.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.account.ActionDispatcher
import app.network.isConnected
import app.multiplex.ClickHandler
import coroutines.CoroutineLauncher
import dialogs.DialogHandle
import app.events.ScreenEvent2
import app.events.Settings3
import app.events.SettingsLoading
import app.events.SettingsUnavailable
import app.events.ViewState
import Lc.ActivityPatientListBinding
import app.listeners.SharedListener
import observers.ObserverWrapper
import app.stream.SettingsScreenBinding
import app.ui3.BaseFragment
import app.util3.EventMapper
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.InitialLoadCoroutine
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui_kit.Banner

class MfaFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    @JvmField
    var binding: SettingsScreenBinding? = null
    /**
     * Holder for the looked-up views; render reads it through a null check, so a state rendered
     * while no view exists changes nothing.
     */
    @JvmField
    var switchBindings: ActivityPatientListBinding? = null
    @JvmField
    var tracker: DialogHandle? = null
    /**
     * Created on first access; the factory calls requireActivity, so that first access must come
     * after the fragment is attached.
     */
    val viewModelLazy = viewModels<AccountProfileViewModel> { app.di.KodeinViewModelFactory(requireActivity().application, Pair(layoutId, null)) }

    /**
     * Returns the same lazy instance as getViewModel, so the base class and this fragment share
     * one view model.
     */
    override fun createViewModel() = getViewModel()

    /**
     * Callers cast the result back to AccountProfileViewModel to reach its flows and coroutine
     * scope.
     */
    override fun getViewModel() = viewModelLazy.value as ScreenEvent2

    /**
     * Uses a click listener rather than a checked-change listener, so setting isChecked from code
     * in render does not fire the switch's listener; only user taps do.
     */
    fun bindSwitch(switch: CompoundButton, listener: Function2<*, *, *>) {
        val toggle = SwitchStateListener(switch, listener, this)
        switch.setOnClickListener(ClickHandler(toggle, 5, switch))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = getViewModel() as AccountProfileViewModel
        // Launched in onCreate rather than onViewCreated, so returning from the back stack, which
        // recreates only the view, does not start the load again.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, InitialLoadCoroutine(viewModel, null), 3)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val screenBinding = SettingsScreenBinding.inflate(inflater, container)
        binding = screenBinding
        val content = screenBinding.container
        // Inflated with attachToRoot false and then added by hand, so the child is added exactly
        // once while still getting layout params from content.
        val inflate = inflater.inflate(2131624205, content, false)
        content.addView(inflate)
        // Each lookup throws a NullPointerException naming the resource when the view is absent; a
        // view of another type fails the cast instead.
        val accountProfileMessagesSwitch = ViewBindings.findChildViewById(inflate, 2131427422) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131427422)}")
        val accountProfileNotificationSwitch = ViewBindings.findChildViewById(inflate, 2131427597) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131427597)}")
        val accountProfilePushAppointmentSwitch = ViewBindings.findChildViewById(inflate, 2131428119) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428119)}")
        val offlineBanner = ViewBindings.findChildViewById(inflate, 2131428417) as Banner?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428417)}")
        val accountProfileSwitchGroup = ViewBindings.findChildViewById(inflate, 2131428421) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428421)}")
        val connectingBanner = ViewBindings.findChildViewById(inflate, 2131428422) as Banner?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428422)}")
        val accountProfileRemindToScanSwitch = ViewBindings.findChildViewById(inflate, 2131428494) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428494)}")
        val accountProfileRemindToScanTimeframeSwitch = ViewBindings.findChildViewById(inflate, 2131428655) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428655)}")
        val accountProfileSessionConfirmationsSwitch = ViewBindings.findChildViewById(inflate, 2131428826) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428826)}")
        val accountProfileSessionCancellationsSwitch = ViewBindings.findChildViewById(inflate, 2131428883) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131428883)}")

        // The holder's fields are assigned here and cast back to their concrete types wherever
        // they are used.
        switchBindings = ActivityPatientListBinding().apply {
            this.messagesSwitch = accountProfileMessagesSwitch
            this.notificationSwitch = accountProfileNotificationSwitch
            this.pushAppointmentSwitch = accountProfilePushAppointmentSwitch
            this.offlineBanner = offlineBanner
            this.switchGroup = accountProfileSwitchGroup
            this.connectingBanner = connectingBanner
            this.remindToScanSwitch = accountProfileRemindToScanSwitch
            this.remindToScanTimeframeSwitch = accountProfileRemindToScanTimeframeSwitch
            this.sessionConfirmationsSwitch = accountProfileSessionConfirmationsSwitch
            this.sessionCancellationsSwitch = accountProfileSessionCancellationsSwitch
        }

        // Returns the screen binding's root, which now contains the inflated content.
        return screenBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dropping both references keeps the destroyed view hierarchy from being held while the
        // fragment lives on without a view.
        switchBindings = null
    }

    override fun onResume() {
        super.onResume()
        val viewModel = getViewModel() as AccountProfileViewModel
        // Read on every resume, so a connectivity change made while the screen was paused shows up
        // when it returns.
        val enabled = isConnected(viewModel.connectivity.manager)
        viewModel.connectedState.value = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing below is wired if onCreateView has not set binding.
        binding?.let { b ->
            b.checkerCell.setOnClickListener { SettingsClickAction(this, 0).invoke() }
            b.fifthCell.setOnClickListener { getViewModel().onHelpClicked() }
            b.sixthCell.setOnClickListener { getViewModel().onRegulatoryClicked() }
            b.thirdCell.setOnClickListener { getViewModel().onContactClicked() }
            b.seventhCell.setOnClickListener { getViewModel().onMfaClicked() }
            b.checkerCell.setOnEditListener { SettingsClickAction(this, 1).invoke() }

            b.appBar.apply {
                setOnImageClicked { SettingsClickAction(this@MfaFragment, 2).invoke() }
                setOnBackClicked { SettingsClickAction(this@MfaFragment, 3).invoke() }
                // Hides the back control even though a back handler is set above.
                backVisible = false
            }

            val theme = requireContext().theme
            b.refreshLayout.apply {
                // Refresh colors come from the current context theme.
                EventMapper.setRefreshColors(this, theme)
                setOnRefreshListener(SharedListener(24, this@MfaFragment))
            }
        }

        // This pairing decides which setting each switch changes; render pairs the same switches
        // with settings fields, and the two must stay in step.
        switchBindings?.let { sb ->
            bindSwitch(sb.remindToScanSwitch as SwitchCompat, PatientMessageSwitchListener)
            bindSwitch(sb.sessionConfirmationsSwitch as SwitchCompat, SupportMessageSwitchListener)
            bindSwitch(sb.remindToScanTimeframeSwitch as SwitchCompat, ScanSwitchListener)
            bindSwitch(sb.pushAppointmentSwitch as SwitchCompat, GoalOverdueSwitchListener)
            bindSwitch(sb.sessionCancellationsSwitch as SwitchCompat, TimeframeReachedSwitchListener)
            bindSwitch(sb.messagesSwitch as SwitchCompat, AdditionalScanSwitchListener)
            bindSwitch(sb.notificationSwitch as SwitchCompat, CancelledAdditionalScanSwitchListener)
        }

        // Seven flows are collected, each with its own FragmentStateCollector index from 0 to 6;
        // changing an index changes which handling a flow's values get.
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).settingsFlow, this, FragmentStateCollector(this, 4))
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).settingsState, this, FragmentStateCollector(this, 5))

        binding?.footerText?.let { footer ->
            footer.text = footer.context.getString(2132019795, "7.36.1.1313")
        }

        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).eventSource, this, FragmentStateCollector(this, 6))
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).actionHandler, this, FragmentStateCollector(this, 0))
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).refreshFlow, this, FragmentStateCollector(this, 1))
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).uiState, this, FragmentStateCollector(this, 2))
        LifecycleLaunchers.collectInLifecycle((getViewModel() as AccountProfileViewModel).loadingFlow, this, FragmentStateCollector(this, 3))

        (getViewModel() as BaseViewModel).eventLiveData.observe(viewLifecycleOwner, ObserverWrapper(ActionDispatcher(1, this)))
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun render(fragment: MfaFragment, state: ViewState) {
            // Read but not used.
            fragment.logger
            state::class.simpleName
            when {
                // Loading leaves visibility and switch values as they were, so the previous
                // content stays on screen.
                state == SettingsLoading -> Unit
                state == SettingsUnavailable -> {
                    fragment.switchBindings?.let { bindings ->
                        (bindings.offlineBanner as Banner).visibility = View.VISIBLE
                        (bindings.switchGroup as LinearLayout).visibility = View.GONE
                    }
                }
                // Compared with is, not ==, because this state carries data, while the other two
                // are compared by equality.
                state is Settings3 -> {
                    fragment.logger
                    val settings = state.settings
                    settings.toString()
                    fragment.switchBindings?.let { bindings ->
                        (bindings.offlineBanner as Banner).visibility = View.GONE
                        (bindings.switchGroup as LinearLayout).visibility = View.VISIBLE
                        (bindings.remindToScanSwitch as SwitchCompat).let {
                            it.isChecked = settings.patientSentMessageToDoctor
                            // Each switch is enabled every time settings arrive; nothing in this
                            // file disables them again.
                            it.isEnabled = true
                        }
                        (bindings.sessionConfirmationsSwitch as SwitchCompat).let {
                            it.isChecked = settings.supportSentMessageAboutPatient
                            it.isEnabled = true
                        }
                        (bindings.remindToScanTimeframeSwitch as SwitchCompat).let {
                            it.isChecked = settings.planningScanPublished
                            it.isEnabled = true
                        }
                        (bindings.pushAppointmentSwitch as SwitchCompat).let {
                            it.isChecked = settings.patientGoalOverdue
                            it.isEnabled = true
                        }
                        (bindings.sessionCancellationsSwitch as SwitchCompat).let {
                            it.isChecked = settings.timeframeNotificationPublished
                            it.isEnabled = true
                        }
                        (bindings.messagesSwitch as SwitchCompat).let {
                            it.isChecked = settings.comfortScanPublished
                            it.isEnabled = true
                        }
                        (bindings.notificationSwitch as SwitchCompat).let {
                            it.isChecked = settings.comfortScanCancelledByPatient
                            it.isEnabled = true
                        }
                    }
                }
            }
        }
    }
}
