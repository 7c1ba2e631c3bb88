/*
 * Runs a patient's home screen, where a bottom navigation bar switches six tab fragments in
 * R.id.container. onCreate first resolves a HomePresenter from Kodein with this activity and
 * patientIdentity, using the "billing" tag when the intent asks for single billing mode. It then
 * binds the layout, installs the navigation and fragment-attach listeners, starts the presenter
 * and launches its start block with the requested page. currentPage reads the tab from whichever
 * fragment is in the container, and showPage uses it to skip redundant swaps. A new intent can
 * open the upload screen and select a page through the menu.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.home

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.ui3.BaseActivity2
import app.ui3.launchInScope
import app.ui3.BaseDentalActivity
import app.ui3.BaseFragment
import app.ui3.IntentExtrasAction
import app.billing.ui.BillingFragment
import app.scan.ui.PatientBundleInitializer
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.scan.ScanUploadActivity
import compat.IntentCompatUtils
import home.HomeViewModelArguments as ViewModelCreator
import app.dispatch6.IntentExtras
import app.message.ui.ApplicationFactorySupplier as ViewModelFactoryProducer
import fragments.FragmentArguments
import app.home.BeforeAfterInfo as AppointmentFragment
import home.HomeProviders
import app.home.JournalFragment
import app.home.Marker
import home.NavigationItemListener
import app.home.ActivityHomeBinding
import listeners.FragmentListener
import app.message.ui.BundleArgumentsSetter
import app.message.ui.MessageEventListener
import ui.options.OptionsFragment
import app.callbacks.NotificationPermissionController
import app.callbacks.NotificationPermissionHandler
import app.flow2.HomePresenter
import presenters.HomeStartBlock
import app.action2.ActionHandler
import app.action2.Listener
import app.settings.SettingsFragment
import app.di.Expandable
import app.di.MainTab
import app.viewmodel.ConnectedListViewModel
import androidx.viewbinding.ViewBindings

class HomeActivity :
    BaseDentalActivity(),
    Expandable,
    Marker,
    MessageEventListener,
    NotificationPermissionController {

    /**
     * Assigned at the very start of onCreate, before the layout is bound, so all later steps can
     * use it.
     */
    override lateinit var presenter: HomePresenter

    lateinit var binding: ActivityHomeBinding

    private val permissionHandler = NotificationPermissionHandler(this)

    /**
     * Computed from HomeProviders variant 0 on the first getStateLiveData call, then reused.
     */
    private val stateHolder = lazy(HomeProviders(this, 0))

    /**
     * The same instance is exposed as viewModel and screenListener.
     */
    private val homeViewModel: ConnectedListViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(this, ViewModelCreator(24, HomeProviders(this, 1)), 6)
    )

    override val screenName: String = "Home"

    private val navigationListener = NavigationItemListener(1, this)

    private val fragmentListener = FragmentListener(1, this)

    override val viewModel: ActionHandler
        get() = homeViewModel

    val screenListener: Listener
        get() = homeViewModel

    /**
     * Re-evaluated on every read. It is null when the container is empty or holds a fragment type
     * not listed here.
     */
    val currentPage: MainTab?
        get() = when (supportFragmentManager.findFragmentById(R.id.container)) {
            is JournalFragment -> MainTab.Journal
            is AppointmentFragment -> MainTab.Appointment
            is MessageFragment -> MainTab.Message
            is SettingsFragment -> MainTab.Profile
            is OptionsFragment -> MainTab.MoreOptions
            is BillingFragment -> MainTab.Billing
            else -> null
        }

    /**
     * Example: showPage(Message, true, false) while a MessageFragment is shown returns at once, so
     * the menu is not rechecked either. Otherwise a new fragment gets patientIdentity as its
     * arguments; fromPractice affects only the Billing tab.
     */
    fun showPage(tab: MainTab, updateMenu: Boolean, fromPractice: Boolean) {
        logger.v { "Showing page $tab" }
        if (currentPage == tab) return
        val fragment: androidx.fragment.app.Fragment = when (tab) {
            MainTab.Journal -> {
                val identity = patientIdentity
                val journalFragment = JournalFragment()
                FragmentArguments.withArgs(journalFragment, BundleArgumentsSetter(identity, 7))
                journalFragment
            }
            MainTab.Appointment -> {
                val identity = patientIdentity
                val appointmentFragment = AppointmentFragment()
                FragmentArguments.withArgs(appointmentFragment, BundleArgumentsSetter(identity, 6))
                appointmentFragment
            }
            MainTab.Message -> {
                val identity = patientIdentity
                val messageFragment = MessageFragment()
                FragmentArguments.withArgs(messageFragment, BundleArgumentsSetter(identity, 0))
                messageFragment
            }
            MainTab.Profile -> {
                val identity = patientIdentity
                val settingsFragment = SettingsFragment()
                FragmentArguments.withArgs(settingsFragment, BundleArgumentsSetter(identity, 2))
                settingsFragment
            }
            MainTab.MoreOptions -> {
                val identity = patientIdentity
                val optionsFragment = OptionsFragment()
                FragmentArguments.withArgs(optionsFragment, BundleArgumentsSetter(identity, 1))
                optionsFragment
            }
            MainTab.Billing -> {
                val identity = patientIdentity
                val billingFragment = BillingFragment()
                // Billing alone uses PatientBundleInitializer, which also carries the fromPractice
                // flag.
                FragmentArguments.withArgs(billingFragment, PatientBundleInitializer(identity, fromPractice, 1))
                billingFragment
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, null)
        // commit schedules the transaction, so currentPage may still report the old tab until the
        // fragment manager runs it.
        transaction.commit()

        // checkMenuItem only marks the item; it does not fire the item-selected listener.
        if (updateMenu) {
            checkMenuItem(tab)
        }
    }

    fun selectPage(tab: MainTab) {
        logger.v { "Selecting page $tab" }
        // Setting selectedItemId makes BottomNavigationView call the listener installed in
        // onCreate, so the page change goes through the same path as a tap.
        binding.navigationView.selectedItemId = tab.toMenuId()
    }

    fun checkMenuItem(tab: MainTab) {
        logger.v { "Checking menu item $tab" }
        // If the menu has no item with that id, findItem returns null and nothing changes.
        binding.navigationView.menu.findItem(tab.toMenuId())?.isChecked = true
    }

    override fun requestNotificationPermission() {
        permissionHandler.requestNotificationPermission()
    }

    override fun onPermissionDenied() {
        permissionHandler.onPermissionDenied()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra defaults to false, which picks the untagged presenter binding.
        val launchBillingInSingleMode = intent.getBooleanExtra("HomeActivity_LaunchBillingInSingleMode", false)
        val kodeinSource = kodein
        presenter = if (launchBillingInSingleMode) {
            val params = Pair(this, patientIdentity)
            // Looks up a Kodein factory binding that takes a Pair and yields a HomePresenter under
            // the "billing" tag.
            kodeinSource.With(object : TypeReference<Pair<*, *>>() {}, params).Instance(object : TypeReference<HomePresenter>() {}, "billing").value as HomePresenter
        } else {
            val params = Pair(this, patientIdentity)
            // Same lookup with a null tag, which selects the untagged HomePresenter binding.
            kodeinSource.With(object : TypeReference<Pair<*, *>>() {}, params).Instance(object : TypeReference<HomePresenter>() {}, null).value as HomePresenter
        }

        val view = layoutInflater.inflate(2131623981, null, false)
        // Binds the layout's views; the first missing one is reported by its resource name
        var missingId = 2131427565
        run {
            val navigationView =
                ViewBindings.findChildViewById<BottomNavigationView>(view, 2131427565) ?: return@run
            missingId = 2131428100
            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131428100) == null) return@run

            val root = view as ConstraintLayout
            binding = ActivityHomeBinding(root, navigationView)
            setContentView(root)

            binding.navigationView.setOnItemSelectedListener(navigationListener)
            // Removed again in onDestroy so the fragment manager does not keep calling back into
            // this activity.
            supportFragmentManager.addFragmentOnAttachListener(fragmentListener)

            val homePresenter = presenter
            // Null when the intent has no page extra; the start block receives it either way,
            // together with the first-launch flag.
            val page = IntentCompatUtils.getSerializableExtra(intent, "HomeActivity_PageToDisplay", MainTab::class.java) as MainTab?
            val firstLaunch = savedInstanceState == null
            homePresenter.logger.v { "Initializing with page $page" }
            // The presenter is started before its start block is launched in the view's scope.
            homePresenter.start()
            (homePresenter.view as BaseActivity2).launchInScope(HomeStartBlock(homePresenter, page, firstLaunch, null))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so no attach callback arrives during teardown.
        supportFragmentManager.removeFragmentOnAttachListener(fragmentListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The upload intent carries the patient's userId plus the extras applied by the
        // initializer with fromPractice set to false.
        if (intent.getBooleanExtra("HomeActivity_GoToUploadScreen", false)) {
            val identity = patientIdentity
            val initializer = PatientBundleInitializer(identity, false, 0)
            val configureIntent = IntentExtrasAction(false, initializer, 0)
            val uploadIntent = Intent(this, ScanUploadActivity::class.java)
            IntentExtras.putPatientId(identity.userId, uploadIntent)
            configureIntent.invoke(uploadIntent)
            startActivity(uploadIntent)
        }

        // A new intent without a page extra leaves the current tab unchanged.
        val page = IntentCompatUtils.getSerializableExtra(intent, "HomeActivity_PageToDisplay", MainTab::class.java) as MainTab?
        if (page != null) {
            selectPage(page)
        }
    }

    /**
     * The first call evaluates stateHolder; later calls return the same LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStateLiveData(): LiveData<*> = stateHolder.value as LiveData<*>

    /**
     * toMenuId gives each tab a distinct value from 0 to 5; selectPage and checkMenuItem both rely
     * on it.
     */
    companion object {

        const val DEFAULT_CODE: Int = 0

        // Id of the bottom navigation menu item showing each tab
        @JvmStatic
        fun MainTab.toMenuId(): Int = when (this) {
            MainTab.Journal -> 0
            MainTab.Appointment -> 2
            MainTab.Message -> 1
            MainTab.Profile -> 4
            MainTab.MoreOptions -> 5
            MainTab.Billing -> 3
        }

    }

}
