/*
 * Runs the screen where a guardian sees a list of patients. onCreate gets the presenter from the
 * injector, keyed by this activity and maintenanceId, reads the launch extras, builds the views
 * and starts the presenter. After that, showLoadingState, showPatient and navigateToHome are how
 * the screen gets updated. Swipe-to-refresh reloads only when pendingReload has been set;
 * otherwise it just stops the spinner. session holds any open dialog, and it is dismissed before
 * patients are fetched or before moving to the home screen.
 */
package com.h43.jalrarix.ui.patientlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.BaseConnectedActivity
import app.ui3.IntentExtrasAction
import cell.CellAdapter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.home.HomeActivity
import dialogs.DialogHandle
import app.util3.EventMapper
import app.flow2.GuardianListRefresher
import app.flow2.GuardianPatientListPresenter
import app.flow2.onPatientClicked
import app.flow2.onProfileClicked
import app.flow2.setPatientById
import guardian.PatientListState
import guardian.PatientListState.*
import app.args.BundleArgs
import app.model.GuardianAccount2 as GuardianAccount
import app.model.PatientIdentity
import app.di.Resettable
import app.message.ui.EndlessScrollListener
import app.viewmodel.ConnectedSettingsViewModel
import ui.widgets.BannerType

class GuardianPatientListActivity : BaseConnectedActivity(), Resettable {

    override val screenName = "screen_patients"

    override lateinit var presenter: GuardianPatientListPresenter
    lateinit var binding: ActivityPatientListBinding
    override val viewModel: ConnectedSettingsViewModel by viewModels {
        viewModelFactory {
            initializer { ConnectedSettingsViewModel(application, maintenanceId) }
        }
    }
    private val listener: () -> Unit = {
        session?.dismiss()
        presenter.fetchPatients()
    }

    var session: DialogHandle? = null
    val adapter by lazy {
        CellAdapter(GuardianPatientCellListener(this), logger)
    }
    /**
     * A plain field, so Java code can set it directly. onRefresh clears it before it launches the
     * reload, so each time it is set it causes at most one reload.
     */
    @JvmField
    var pendingReload = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything else touches the presenter, including setPatientById just
        // below.
        presenter = with(this to maintenanceId).instance<GuardianPatientListPresenter>().value
        // When extras exist but the key is absent, getInt returns 0. So both null and 0 mean "no
        // patient to open", and the check below treats them the same way.
        val patientId = intent.extras?.getInt("com.h43.jalrarix.ui.patientlist.EXTRA_GO_TO_PATIENT_ID")
        // The bundle is kept only when the flag key is present. So searchActive is null when the
        // flag was never passed, and otherwise holds the stored boolean.
        val isFirstInstall = if (intent.hasExtra("com.h43.jalrarix.ui.patientlist.EXTRA_FIRST_INSTALL")) intent.extras else null
        val searchActive = isFirstInstall?.getBoolean("com.h43.jalrarix.ui.patientlist.EXTRA_FIRST_INSTALL") as Boolean?

        if (patientId != null && patientId != 0) {
            presenter.setPatientById(patientId)
            // Removed after use, so later reads of this intent no longer ask to open the same
            // patient.
            intent.removeExtra("com.h43.jalrarix.ui.patientlist.EXTRA_GO_TO_PATIENT_ID")
        }

        binding = ActivityPatientListBinding.inflate(layoutInflater)

        // The spinner is shown and the list hidden until the first showLoadingState call. That
        // call hides the progress bar in every state.
        binding.progressBar.isVisible = true
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isVisible = false
        binding.recyclerView.adapter = adapter
        binding.appBar.setOnImageClicked { presenter.onProfileClicked() }
        binding.recyclerView.addOnScrollListener(EndlessScrollListener(layoutManager, this, 6))
        EventMapper.setRefreshColors(binding.swipeRefresh, theme)
        binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }
        binding.patientCell.setOnClickListener { presenter.onPatientClicked() }

        setContentView(binding.root)

        // Set before start() and startPatientPicker() are called, so both see the value from the
        // launch intent.
        presenter.firstInstall = searchActive
        presenter.start()
        presenter.startPatientPicker()
    }

    private fun onRefresh() {
        // When no reload is pending, the swipe only stops the refresh indicator, so it never stays
        // spinning.
        if (pendingReload) {
            pendingReload = false
            // The spinner stops once the reload job ends (GuardianListRefresher).
            launchWhenStarted { GuardianListRefresher(presenter.fetchPatients(), presenter).refresh() }
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * NONE shows the list and hides both banners. LOADING hides the list and shows the full-screen
     * banner with a fetching message. EMPTY does the same with a no-patients message, but leaves
     * the warning banner as it was. NO_TASKS and NO_TASKS_FOUND show a warning banner. They show
     * the full-screen banner only while the list is hidden, so when rows are visible only the
     * warning appears.
     */
    fun showLoadingState(state: PatientListState) {
        binding.progressBar.isVisible = false
        when (state) {
            STATE_NONE -> {
                binding.bannerBinding.root.isVisible = false
                binding.recyclerView.isVisible = true
                binding.banner.isVisible = false
            }
            STATE_LOADING -> {
                binding.recyclerView.isVisible = false
                binding.banner.isVisible = false
                binding.bannerBinding.textView.text = getString(R.string.FETCHING_PATIENT_DATA)
                binding.bannerBinding.root.isVisible = true
                binding.bannerBinding.imageView.setImageResource(R.drawable.ic_account_circle)
            }
            STATE_EMPTY -> {
                binding.recyclerView.isVisible = false
                binding.bannerBinding.imageView.setImageResource(R.drawable.ic_user)
                binding.bannerBinding.textView.setText(R.string.NO_PATIENTS)
                binding.bannerBinding.root.isVisible = true
            }
            STATE_NO_TASKS -> {
                binding.banner.type = BannerType.Warning
                binding.banner.isVisible = true
                binding.banner.text = getString(R.string.PATIENT_LIST_UNAVAILABLE)
                binding.bannerBinding.imageView.setImageResource(R.drawable.ic_user)
                binding.bannerBinding.root.isVisible = binding.recyclerView.isVisible.not()
                binding.bannerBinding.textView.text = getString(R.string.PATIENT_LIST_UNAVAILABLE)
            }
            STATE_NO_TASKS_FOUND -> {
                binding.banner.type = BannerType.Warning
                binding.banner.isVisible = true
                binding.banner.text = getString(R.string.NO_PATIENT_TASKS)
                binding.bannerBinding.imageView.setImageResource(R.drawable.ic_user)
                binding.bannerBinding.root.isVisible = binding.recyclerView.isVisible.not()
                binding.bannerBinding.textView.text = getString(R.string.NO_PATIENT_TASKS)
            }
        }
    }

    /** The presenter's form: the states numbered 1 to 5 in PatientListState's order. */
    fun showLoadingState(state: Int) = showLoadingState(PatientListState.entries[state - 1])

    /**
     * Dismisses any dialog and builds a HomeActivity intent that carries the patient identity
     * through BundleArgs. IntentExtrasAction(false, null, 0) is applied to the intent before it
     * starts. This activity finishes only when isRootAactivity is true; otherwise the list stays
     * on the back stack behind the home screen.
     */
    fun navigateToHome(patientIdentity: PatientIdentity, isRootAactivity: Boolean) {
        session?.dismiss()
        val intentAction = IntentExtrasAction(false, null, 0)
        val intent = Intent(this, HomeActivity::class.java).apply {
            BundleArgs.put(this, patientIdentity)
        }
        intentAction.invoke(intent)
        startActivity(intent)
        if (isRootAactivity) this.finish()
    }

    /**
     * Puts the patient's full name in both the app bar and the patient cell, hides the cell's own
     * name line and shows both dividers. The list and banners are left as they are.
     */
    fun showPatient(patient: GuardianAccount) {
        binding.appBar.name = patient.fullName
        binding.patientCell.name = patient.fullName
        binding.patientCell.setNameVisible(false)
        binding.divider1.visibility = View.VISIBLE
        binding.divider2.visibility = View.VISIBLE
    }

}
