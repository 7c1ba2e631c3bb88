/*
 * Lets the patient write a message of up to 2000 characters. A text watcher reports each length to
 * updateCharCount, which sets the counter text and color and enables or disables the send button.
 * The presenter comes from Kodein with a PatientPresenterParam and is started at the end of
 * onCreate, after every view and listener is set up. Confirmations are shown through the snackBar
 * handle, and the back handling is registered on the dispatcher in onCreate and removed in
 * onDestroy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.message

import app.ui3.BaseDentalActivity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.h43.jalrarix.ui_kit.AppBar
import common.Snackbars
import androidx.viewbinding.ViewBindings
import composer.LayoutMessageComposerBinding
import injection.PatientPresenterParam
import listeners.TextLengthCallback
import messaging.ComposerAction
import app.message.ui.ComposerFinishAction
import messaging.SendClickListener
import app.di.BasePresenter
import app.di.Scopeable
import app.flow2.MessageComposerPresenter
import dialogs.DialogHandle
import app.dispatch6.ThemeColors
import ui.widgets.ComposeTextWatcher
import widgets.ConfirmationViewBuilder

/**
 * Screen where the patient writes a message.
 */
class MessageComposerActivity : BaseDentalActivity(), Scopeable {
		override lateinit var presenter: MessageComposerPresenter
		/**
		 * When true, updateCharCount enables send and uses the valid color even for zero
		 * characters or more than 2000.
		 */
		var canSendOverLimit = false
		lateinit var binding: LayoutMessageComposerBinding

		// For snackbar use
		var snackBar: DialogHandle? = null
		/**
		 * Both stay -1 until onCreate resolves them from the theme; the counter update in onCreate
		 * runs before that, and onResume repeats it once they are set.
		 */
		var validColor = -1
		var invalidColor = -1
		override val screenName = "MessageComposer"

		/**
		 * Added to the back dispatcher in onCreate and removed in onDestroy.
		 */
		val backCallback = ComposerFinishAction(this, 0)

		/**
		 * Throws UninitializedPropertyAccessException if called before onCreate assigns the
		 * presenter.
		 */
		fun providePresenter(): BasePresenter = presenter

		override fun onCreate(savedInstanceState: Bundle?) {
				super.onCreate(savedInstanceState)
				val view = layoutInflater.inflate(2131623987, null, false)
				// id tracks the view being checked, so the exception names the first missing one.
				var id = 2131427462
				val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
				if (appBar != null) {
						id = 2131427563
						if (ViewBindings.findChildViewById<View>(view, 2131427563) != null) {
								id = 2131427668
								val charCount = ViewBindings.findChildViewById(view, 2131427668) as TextView?
								if (charCount != null) {
										id = 2131427669
										val input = ViewBindings.findChildViewById(view, 2131427669) as EditText?
										if (input != null) {
												id = 2131428709
												val sendButton = ViewBindings.findChildViewById(view, 2131428709) as Button?
												if (sendButton != null) {
														val layout = view as FrameLayout
														binding = LayoutMessageComposerBinding(layout, appBar, charCount, input, sendButton)
														setContentView(layout)

														// Text input watcher
														val watcher = ComposeTextWatcher(1, TextLengthCallback(3, this))
														binding.input.addTextChangedListener(watcher)

														binding.appBar.setOnBackClicked(ComposerAction(this, 0))

														// Sets the counter and button from any text already
														// in the field, before the user types.
														updateCharCount(binding.input.editableText.length)

														// Send button
														binding.sendButton.setOnClickListener(SendClickListener(0, this))
														validColor = ThemeColors.resolveColor(theme, 2130968949)
														invalidColor = ThemeColors.resolveColor(theme, 2130968946)

														onBackPressedDispatcher.addCallback(backCallback)

														val param = PatientPresenterParam(this, patientIdentity, isCancelScan)
														// The presenter is resolved from Kodein with the
														// param as its factory argument.
														presenter = kodein.With(object : TypeReference<PatientPresenterParam>() {}, param).Instance(object : TypeReference<MessageComposerPresenter>() {}, null).value as MessageComposerPresenter
														// Started for a result from another activity
														if (callingActivity != null) {
																// Set before start so the presenter sees it on
																// starting.
																presenter.shouldLoadDraft = true
														}
														presenter.start()
														return
												}
										}
								}
						}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		}

		/**
		 * Determine if the 'Cancel Scan' workflow is being requested, defaults to false
		 */
		val isCancelScan: Boolean
				get() =
						intent.getBooleanExtra("com.h43.jalrarix.ui.message.extra-cancel-scan", false)

		/**
		 * Updates the character counter and enables or disables the send button.
		 */
		fun updateCharCount(i: Int) {
				// For 12 characters the counter reads "12/2000".
				binding.charCount.text = "$i/2000"

				// Example: 1500 characters enables send with the valid color; 0 or 2001 disables
				// it and shows the invalid color, unless canSendOverLimit is true.
				if (i in 1..2000) {
						// The input size is valid, enable the send button
						binding.sendButton.isEnabled = true
						binding.charCount.setTextColor(validColor)
				} else {
						binding.sendButton.isEnabled = canSendOverLimit
						val color = if (canSendOverLimit) {
								validColor
						} else {
								invalidColor
						}
						binding.charCount.setTextColor(color)
				}
		}

		/**
		 * Shows the confirmation snackbar.
		 */
		fun showSnackBar() {
				// Nothing is shown while snackBar is null.
				snackBar?.let { snack ->
						val textId = if (isCancelScan) {
								2132017516
						} else {
								2132019786
						}
						Snackbars.show(snack, this, textId, 1500L)
				}
		}

		/**
		 * Uses the snackbar to show a confirmation prompt
		 */
		fun showConfirmation(emptyInput: Boolean) {
				val view = ConfirmationViewBuilder(this).run {
						titleRes = if (isCancelScan) {
								2132017515
						} else {
								2132017549
						}
						// The message text is shown only for non-empty input outside the cancel
						// scan workflow.
						messageRes = if (emptyInput || isCancelScan) {
								null
						} else {
								2132017550
						}
						setIcon(2131231070, null, null)
						inflateView()
				}
				snackBar?.setCustomView(view)
				// The shorter delay goes with the cases that have no message text.
				val duration = if (emptyInput || isCancelScan) {
						1000L
				} else {
						5000L
				}
				snackBar?.runAfter(ComposerAction(this, 1), duration)
		}

		override fun onDestroy() {
				super.onDestroy()
				backCallback.remove()
		}

		override fun onResume() {
				super.onResume()
				// Recomputes the counter and send button from the current text each time the
				// screen comes back.
				updateCharCount(binding.input.editableText.length)
		}
}
