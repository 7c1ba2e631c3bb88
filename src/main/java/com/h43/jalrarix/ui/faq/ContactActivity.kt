/*
 * Shows two contact rows, and each one starts a mail action through the view model. onCreate binds
 * the layout by hand, labels both rows and routes their clicks to onItem. onItem launches the
 * matching loader in viewModelScope. The view model answers with a SendMail event, which onEvent
 * hands to SupportHelpers.sendSupportEmail. A missing view ends onCreate with a
 * NullPointerException naming its resource.
 */
package com.h43.jalrarix.ui.faq

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.action2.ActionHandler
import androidx.lifecycle.viewModelScope
import app.beforeafter.appViewModelFactory
import app.faq.ContactBinding
import app.faq.ContactRowBinding
import app.events.SendMail
import app.model.Patient
import app.model.Patient3
import app.scheduling.SupportHelpers
import observers.ObserverWrapper
import androidx.viewbinding.ViewBindings
import app.ui3.BaseScanActivity
import app.viewmodel.ContactListViewModel
import app.viewmodel.mailFeedbackLoader
import app.viewmodel.mailSupportLoader
import kotlinx.coroutines.launch
import com.h43.jalrarix.ui_kit.AppBar

class ContactActivity :
    BaseScanActivity() {

    private lateinit var binding: ContactBinding
    private val backPressHandler = lazy { { finish() } }
    /**
     * The intent's BundleArgs are passed only when set; takeUnless turns unset arguments into
     * null.
     */
    override val viewModel by viewModels<ContactListViewModel>(
        factoryProducer = appViewModelFactory {
            ContactListViewModel(
                application,
                maintenanceId,
                app.args.BundleArgs.get(intent).takeUnless { it.isUnset }
            )
        }
    )

    /**
     * Returns the same instance as viewModel, typed as ActionHandler.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /** A contact row was tapped: 1 writes to support, 2 sends feedback (as ContactClickListener's two loaders). */
    fun onItem(kind: Int) {
        // Runs in viewModelScope, so the loader survives configuration changes and is cancelled
        // when the view model is cleared. Any kind other than 1 picks feedback, so onItem(2) and
        // onItem(0) both call mailFeedbackLoader.
        viewModel.viewModelScope.launch {
            if (kind == 1) viewModel.mailSupportLoader() else viewModel.mailFeedbackLoader()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view ends in the NullPointerException below.
        val root = layoutInflater.inflate(2131623969, null, false)
        // Names the view looked up so far for the throw at the end; if the first row is missing,
        // the throw reports 2131428059.
        var id = 2131427462
        val appBar = ViewBindings.findChildViewById(root, 2131427462) as AppBar?
        if (appBar != null) {
            id = 2131428059
            val firstView = ViewBindings.findChildViewById<View>(root, 2131428059)
            if (firstView != null) {
                // Both rows are bound with ContactRowBinding, so each exposes the same label and
                // row views.
                val firstItem = ContactRowBinding.bind(firstView)
                val secondView = ViewBindings.findChildViewById<View>(root, 2131428824)
                if (secondView != null) {
                    val secondItem = ContactRowBinding.bind(secondView)
                    val layout = root as ConstraintLayout
                    // The view found second gets label 2132017554 and onItem(1).
                    binding = ContactBinding(layout, appBar, firstItem, secondItem)
                    setContentView(layout)

                    binding.appBar.setOnBackClicked { finish() }

                    binding.secondRow.label.text = getString(2132017554)
                    binding.secondRow.row.setOnClickListener { this.onItem(1) }

                    binding.firstRow.label.text = getString(2132017558)
                    binding.firstRow.row.setOnClickListener { this.onItem(2) }

                    // Registered only after the rows are wired, so the view is ready when an event
                    // arrives.
                    viewModel.eventLiveData.observe(
                        this,
                        ObserverWrapper(this::onEvent)
                    )
                    return
                }
                // Reached only when the second row is missing, so id is set after the failed
                // lookup to name that view in the throw.
                id = 2131428824
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /** The view model's event: the support mail, opened in the user's mail app. */
    @Suppress("UNCHECKED_CAST")
    fun onEvent(event: Any?) {
        // Other events are ignored. The accounts list must be non-null here, because the cast to a
        // non-null List fails on null; the guardian list may be null.
        if (event is SendMail) {
            SupportHelpers.sendSupportEmail(
                this,
                event.mailAddress,
                event.deviceInfos,
                event.currentAccount,
                event.currentPatient,
                event.guardianPatientList as List<Patient>?,
                event.accounts as List<Patient3>,
            )
        }
    }
}
