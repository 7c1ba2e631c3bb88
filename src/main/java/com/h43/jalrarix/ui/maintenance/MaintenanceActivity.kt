/*
 * Shows the maintenance screen with a progress bar and a retry button, backed by a
 * MaintenanceViewModel built from the application and maintenanceId. Clicks on retry go to
 * ActionClickListener, and the view model's events go to ActionHandler. openMaintenance is empty
 * here, so the base class's request to open maintenance leaves this screen as it is.
 */
package com.h43.jalrarix.ui.maintenance

import app.ui3.BaseScanActivity
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import clicks.ActionClickListener
import com.h43.jalrarix.pres.viewmodel.impl.MaintenanceViewModel
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.action2.Listener
import app.faq.ActionHandler
import observers.ObserverWrapper

/**
 * Activity displayed during maintenance.
 */
class MaintenanceActivity : BaseScanActivity() {
	lateinit var binding: MaintenanceBinding
	/**
	 * The factory runs on first access of the view model, not at construction, so maintenanceId is
	 * read then.
	 */
	private val maintenanceViewModel: MaintenanceViewModel by viewModels(
		factoryProducer = { viewModelFactory { initializer { MaintenanceViewModel(application, maintenanceId) } } }
	)
	/**
	 * The base class reaches the same view model instance through the Listener type.
	 */
	override val viewModel: Listener get() = maintenanceViewModel
	fun getStateViewModel(): MaintenanceViewModel = maintenanceViewModel
	override fun openMaintenance() {
		// Do nothing
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(2131623985, null, false)
		// id tracks the view being checked, so the exception names the first missing one.
		var id = 2131428166
		if (ViewBindings.findChildViewById<android.view.View>(view, 2131428166) != null) {
			val layout = view as ConstraintLayout
			id = 2131428535
			val progressBar = ViewBindings.findChildViewById(view, 2131428535) as ProgressBar?
			if (progressBar != null) {
				id = 2131428560
				val retryButton = ViewBindings.findChildViewById(view, 2131428560) as Button?
				if (retryButton != null) {
					id = 2131428818
					if (ViewBindings.findChildViewById<android.view.View>(view, 2131428818) != null) {
						id = 2131428884
						if (ViewBindings.findChildViewById<android.view.View>(view, 2131428884) != null) {
							// Only the layout, progress bar and retry button are kept; the other
							// two views are only checked for presence.
							binding = MaintenanceBinding(layout, progressBar, retryButton)

							retryButton.setOnClickListener(ActionClickListener(25, this))

							// Handle the ViewModel events
							maintenanceViewModel.eventLiveData.observe(this, ActionHandler(28, this).let { handler -> ObserverWrapper<Any?> { handler(it) } })

							setContentView(binding.root)
							return
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
	}
}
