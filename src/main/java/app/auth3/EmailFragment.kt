/*
 * Collects an email address for one of three login types and hands it to the shared login view
 * model. onCreateView binds the required views; onViewCreated wires the toolbar, the keyboard Done
 * action and an EmailFieldHelper, prefills the email, picks title, hint and description by login
 * type, then focuses the field and shows the keyboard. validateAndSubmit runs on the Done key and
 * either shows an error code on the helper or launches the request that matches the login type.
 * The login type and optional email arrive through two lazies read on first use.
 */
package app.auth3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import bindings.ViewSlots
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.h43.jalrarix.ui.widget.DMToolbar
import app.domain.user.Email
import formfields.EmailFieldHelper
import kotlinx.coroutines.launch
import app.events.LoginType
import app.events.LoginViewModel
import app.viewmodel.EnvironmentLoginViewModel
import app.tooth.support.Validators
import viewutils.TextViews
import androidx.viewbinding.ViewBindings

class EmailFragment : BaseAuthFragment() {

    /**
     * Shared with the host activity; validateAndSubmit casts it to EnvironmentLoginViewModel, so
     * that class must back it.
     */
    private val viewModel: LoginViewModel by activityViewModels<EnvironmentLoginViewModel>()

    override val softInputMode: Int = 21

    /**
     * Both lazies are read in onViewCreated and validateAndSubmit; their casts to Email? and
     * LoginType throw if the provider yields another type, and a null login type fails as well.
     */
    private val emailLazy: Lazy<Any?> = lazy(EmailInputArgumentProvider(this, 1))
    private val loginTypeLazy: Lazy<Any?> = lazy(EmailInputArgumentProvider(this, 0))

    override val lightStatusBar: Boolean = true

    override val lightNavigationBar: Boolean = true

    /**
     * Assigned in onViewCreated; calling validateAndSubmit before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emailValidation: EmailFieldHelper

    private var binding: ViewSlots? = null

    /**
     * Toggles the toolbar text action, its back button and the email field together; with no
     * binding it does nothing.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        binding?.let { slots ->
            val toolbar = slots.sixth as DMToolbar
            with(toolbar) {
                setTextActionEnabled(enabled)
                setBackEnabled(enabled)
            }
            (slots.second as TextInputEditText).isEnabled = enabled
        }
    }

    fun validateAndSubmit() {
        val validation = emailValidation
        val input = validation.editText
        // matches() needs the whole text to fit the pattern, not just a part of it.
        if (Validators.EMAIL_PATTERN.matcher(input.text.toString()).matches()) {
            // On success the helper moves to state 1 and the text is read again for the request.
            validation.updateState(1)
            val email = emailValidation.editText.text.toString()
            val loginViewModel = viewModel as EnvironmentLoginViewModel
            when (loginTypeLazy.value as LoginType) {
                // DoctorPasswordLogin only checks the email and leaves the loading state alone. PatientLoginLink and
                // PatientPasswordLogin set loading first and then send a login link, differing only in the
                // boolean passed.
                LoginType.DoctorPasswordLogin -> {
                    loginViewModel.viewModelScope.launch { loginViewModel.fetchEnvironmentData(email) }
                }
                LoginType.PatientLoginLink -> {
                    loginViewModel.setLoading(true)
                    loginViewModel.viewModelScope.launch { loginViewModel.sendLoginLink(email, false) }
                }
                LoginType.PatientPasswordLogin -> {
                    loginViewModel.setLoading(true)
                    loginViewModel.viewModelScope.launch { loginViewModel.sendLoginLink(email, true) }
                }
            }
        } else if (input.text.toString().isBlank()) {
            // Reached when the pattern fails and the text is empty or only whitespace, e.g. three
            // spaces that fail the pattern give code 2; any other failing text gets code 3 below.
            validation.showError(2)
        } else {
            validation.showError(3)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624116, container, false)
        // id tracks the last lookup so the exception names the first missing view; the
        // TextInputLayout and the ImageView are checked for presence but not kept.
        var id = 2131427970
        val emailInput = ViewBindings.findChildViewById(view, 2131427970) as TextInputEditText?
        if (emailInput != null) {
            id = 2131427971
            if ((ViewBindings.findChildViewById(view, 2131427971) as TextInputLayout?) != null) {
                id = 2131427972
                val title = ViewBindings.findChildViewById(view, 2131427972) as TextView?
                if (title != null) {
                    id = 2131428053
                    val emailError = ViewBindings.findChildViewById(view, 2131428053) as TextView?
                    if (emailError != null) {
                        id = 2131428275
                        val description = ViewBindings.findChildViewById(view, 2131428275) as TextView?
                        if (description != null) {
                            id = 2131428277
                            if ((ViewBindings.findChildViewById(view, 2131428277) as ImageView?) != null) {
                                id = 2131428893
                                val toolbar = ViewBindings.findChildViewById(view, 2131428893) as DMToolbar?
                                if (toolbar != null) {
                                    val layout = view as ConstraintLayout
                                    binding = ViewSlots(layout, emailInput, title, emailError, description, toolbar, 19)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requestApplyInsets()

        binding?.also { slots ->
            val toolbar = slots.sixth as DMToolbar
            with(toolbar) {
                setActionText(2132018513)
                setTextActionDisplayed(true)
                // The text action and the back button use LoginFlowClickListener on this fragment
                // with indexes 0 and 1.
                setOnTextActionClickListener(LoginFlowClickListener(this@EmailFragment, 0))
                setBackDisplayed(true)
                setOnBackClickListener(LoginFlowClickListener(this@EmailFragment, 1))
            }
            val activity: FragmentActivity = requireActivity()
            val emailError = slots.fourth as TextView
            val loginEmail = slots.second as TextInputEditText
            // Built anew for each view, so it wraps the current view's field and error text.
            emailValidation = EmailFieldHelper(activity, loginEmail, emailError)
            // Only the Done action submits and returns true to consume the event; other actions
            // return false and keep their default handling.
            loginEmail.setOnEditorActionListener { _, actionId, _ ->
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    validateAndSubmit()
                    true
                } else {
                    false
                }
            }
            // A null email leaves the field as it is.
            val email = (emailLazy.value as Email?)?.value
            if (email != null) {
                loginEmail.setText(email)
            }
            // Every branch below assigns all three vals, so a new LoginType needs a title, a hint
            // and a description value here.
            val titleId: Int
            val hintId: Int
            // PatientLoginLink and PatientPasswordLogin pass null here, so setTextOrHide gets no text for the
            // description view.
            val descriptionId: Int?
            when (loginTypeLazy.value as LoginType) {
                LoginType.DoctorPasswordLogin -> {
                    descriptionId = 2132018471
                    hintId = 2132018497
                    titleId = 2132018472
                }
                LoginType.PatientLoginLink -> {
                    titleId = 2132018498
                    hintId = 2132018495
                    descriptionId = null
                }
                LoginType.PatientPasswordLogin -> {
                    titleId = 2132018499
                    hintId = 2132018496
                    descriptionId = null
                }
            }
            (slots.third as TextView).text = getString(titleId)
            loginEmail.hint = getString(hintId)
            TextViews.setTextOrHide(slots.fifth as TextView, descriptionId)

            val context: Context = requireActivity()
            // Focus comes first because the keyboard is shown for the focused field; the safe cast
            // skips the keyboard if no InputMethodManager is returned.
            loginEmail.requestFocus()
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(loginEmail, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
