package com.h43.jalrarix.ui.home

import app.action2.ActionHandler
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.ui3.BaseScanActivity
import com.github.salomonbrys.kodein.Kodein as i_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import creators.ViewModelCreator
import doctor.DoctorNavigationHost
import app.home.ActivityDoctorHomeBinding
import app.message.ui.ApplicationFactorySupplier as ViewModelFactoryProducer
import home.DoctorHomeProviders
import home.HomeTabSelector
import home.NavigationItemListener
import modules.ModuleProvider
import observers.ObserverWrapper
import app.callbacks.NotificationPermissionController
import app.callbacks.NotificationPermissionHandler
import viewmodels.DoctorHomeViewModel
import androidx.viewbinding.ViewBindings
import app.scan2.start

class DoctorHomeActivity : BaseScanActivity(), HomeTabSelector, DoctorNavigationHost, NotificationPermissionController {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    lateinit var binding: ActivityDoctorHomeBinding

    override val viewModel: DoctorHomeViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(this, ViewModelCreator(23, DoctorHomeProviders(this, 1)), 5)
    )

    private val navigationListener = NavigationItemListener(0, this)

    private val permissionHandler = NotificationPermissionHandler(this)

    private val stateHolder = lazy(DoctorHomeProviders(this, 0))

    override fun getViewModel2(): ActionHandler = viewModel

    /** The view model that switches the tab pages; the bottom menu's listener selects through it. */
    val tabsViewModel: DoctorHomeViewModel get() = viewModel

    /** Supplies the notification state (DoctorHomeProviders 0). */
    val component = home.NotificationStateComponent(this)

    /** The account whose home this is: the id the screen was opened with. */
    fun accountId(): Int = maintenanceId

    /** The dashboard's profile button opens the account page. */
    override fun openProfile() {
        viewModel.navigateTo(3)
    }

    /** A patient tapped in the inbox page: that patient's home, as this account sees it. */
    override fun openPatient(patientId: Int) {
        com.h43.jalrarix.ui.home.HomeActivity.start(this, app.model.PatientIdentity(patientId, accountId()))
    }

    /** The inbox page's app bar picture opens the account page, as the dashboard's profile button. */
    override fun onAppBarImageClicked() {
        openProfile()
    }

    fun selectHomeTab() {
        logger.v { "Selecting home tab" }
        // Setting selectedItemId on the view fires the item-selected listener, so the switch runs
        // through navigationListener as a tap would.
        binding.bottomNavigationView.selectedItemId = R.id.navigation_item_2
    }

    override fun requestNotificationPermission() {
        permissionHandler.requestNotificationPermission()
    }

    override fun onPermissionDenied() {
        permissionHandler.onPermissionDenied()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131623972, null, false)
        // Binds the layout's views; the first missing one is reported by its resource name
        var missingId = 2131427565
        run {
            val bottomNavigationView =
                ViewBindings.findChildViewById<BottomNavigationView>(view, 2131427565) ?: return@run
            missingId = 2131428100
            // The FrameLayout is only checked for presence, not stored in the binding.
            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131428100) == null) return@run

            val root = view as ConstraintLayout
            binding = ActivityDoctorHomeBinding(root, bottomNavigationView)
            setContentView(root)

            // The injector receives this module before the navigation listener and event observer
            // are attached.
            val module = ModuleProvider(this, 1).invoke() as i_2
            injector.inject(module)

            binding.bottomNavigationView.setOnItemSelectedListener(navigationListener)
            (viewModel as BaseViewModel).eventLiveData.observe(this, app.faq.ActionHandler(13, this).let { handler -> ObserverWrapper<Any?> { handler(it) } })
            // Opens the default tab only when the container is empty, so a fragment restored after
            // recreation is kept.
            if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                val homeViewModel = viewModel
                homeViewModel.logger.v { "Opening default tab" }
                homeViewModel.navigateTo(1)
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The stored value is cast unchecked; a value of another type fails where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStateLiveData(): LiveData<*> = stateHolder.value as LiveData<*>
}
