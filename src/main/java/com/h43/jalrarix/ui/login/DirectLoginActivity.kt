package com.h43.jalrarix.ui.login

import android.app.AlertDialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import app.auth3.BaseLoginActivity
import app.auth3.DialogClickListener
import androidx.core.view.isVisible
import app.faq.ActionHandler
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import creators.ViewModelCreator
import observers.ObserverWrapper
import loginbinding.LoginBinding
import app.message.ui.ApplicationFactorySupplier as FactoryProducer
import app.viewmodel.DirectLoginViewModel
import android.content.Intent
import app.storage.FlowStep
import com.h43.jalrarix.ui.EnterActivity
import pages.Screen
import screens.DirectLoginRequest

class DirectLoginActivity : BaseLoginActivity() {
	lateinit var binding: LoginBinding
	private val viewModel: DirectLoginViewModel by viewModels(
		factoryProducer = FactoryProducer(this, ViewModelCreator(13) { loginRequest() }, 7)
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The root view must be a FrameLayout because it is cast to one and set as the whole
		// content view. Any other root type fails at that cast.
		val view = layoutInflater.inflate(2131623970, null, false)
		// If the progress bar is missing, creation fails here with its resource name in the
		// message rather than failing later on first use.
		val progressBar = ViewBindings.findChildViewById(view, 2131428535) as ProgressBar?
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(2131428535)
			)
		val layout = view as FrameLayout
		binding = LoginBinding(layout, progressBar)

		setContentView(layout)

		LifecycleLaunchers.collectInLifecycle(viewModel.loading, this) { loading: Any? -> binding.progressBar.isVisible = loading == true }

		viewModel.eventLiveData.observe(this, ActionHandler(27, this).let { handler -> ObserverWrapper<Any?> { handler(it) } })
	}

	override fun onRetry() {
		// Retry starts the view model's sign-in again; this activity keeps no state of its own.
		viewModel.start()
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch, so one of the two buttons always
	 * settles it.
	 */
	override fun showConfirmDialog() {
		AlertDialog.Builder(this)
			.setTitle(2132018482)
			.setMessage(2132018481)
			.setCancelable(false)
			.setPositiveButton(2132018480, DialogClickListener(this, 1))
			.setNegativeButton(2132017227, DialogClickListener(this, 2))
			.show()
	}

	override fun showMessageDialog() {
		AlertDialog.Builder(this)
			.setMessage(2132018473)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
			.show()
	}

	/** The server's answer to the sign-in goes through the shared step handling of BaseLoginActivity. */
	fun openSession(result: FlowStep) {
		handleLoginState(result)
	}

	/** Opens the given screen as a new task and leaves this one, so back does not return to it. */
	fun navigate(screen: Screen) {
		val target = when (screen) {
			Screen.ENTRY -> EnterActivity::class.java
		}
		// new task, clearing the back stack (as in BaseLoginActivity.handleLoginState)
		startActivity(Intent(this, target).setFlags(268468224))
		finish()
	}

	fun closeScreen() {
		finish()
	}

	/** The view model's sign-in request, as the starter put it in the intent; none leaves it null. */
	private fun loginRequest(): DirectLoginRequest? =
		intent.getSerializableExtra(EXTRA_REQUEST) as DirectLoginRequest?

	fun viewModel(): DirectLoginViewModel = viewModel

	companion object {
		const val defaultCode: Int = 0

		/** The intent extra that holds the DirectLoginRequest. */
		const val EXTRA_REQUEST = "request"
	}
}
