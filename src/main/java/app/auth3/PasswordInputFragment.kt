/*
 * Shows the password screen for an email read from the fragment's arguments and starts
 * authentication in the shared activity view model. The toolbar action, the submit button and the
 * keyboard's Go key all route through submitPassword, which does nothing while the validator
 * reports the input invalid. The login purpose from the arguments picks the toolbar title.
 */
package app.auth3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.R
import com.h43.jalrarix.databinding.FragmentEnterPasswordBinding
import app.events.LoginType2
import kotlinx.coroutines.launch
import app.domain.user.Email
import validation.PasswordValidator
import app.viewmodel.AuthenticateCoroutine
import app.viewmodel.EnvironmentLoginViewModel

class PasswordInputFragment : BaseAuthFragment() {

    override val softInputMode: Int = 21

    override val lightStatusBar: Boolean = true

    override val lightNavigationBar: Boolean = true

    /**
     * Set in onCreateView and read with safe calls, so calls made while no view exists do nothing.
     */
    var binding: FragmentEnterPasswordBinding? = null
    /**
     * Created in onViewCreated, so submitPassword must not run before that, or the lateinit access
     * throws.
     */
    lateinit var passwordValidation: PasswordValidator

    /**
     * Scoped to the activity, so it is shared with any fragment of the same activity that asks for
     * it.
     */
    internal val viewModel: EnvironmentLoginViewModel by activityViewModels()

    /**
     * Read from the arguments by PasswordArgsReader on first access, then kept for the fragment's
     * life.
     */
    @Suppress("UNCHECKED_CAST")
    val emailInput: Email by lazy(PasswordArgsReader(this, 0) as () -> Email)

    @Suppress("UNCHECKED_CAST")
    val purpose: LoginType2 by lazy(PasswordArgsReader(this, 1) as () -> LoginType2)

    /**
     * Toggles the toolbar's action and back controls, the field and the button together. Without a
     * binding it does nothing.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        binding?.apply {
            toolbar.setTextActionEnabled(enabled)
            toolbar.setBackEnabled(enabled)
            passwordField.isEnabled = enabled
            submitButton.isEnabled = enabled
        }
    }

    fun submitPassword() {
        if (passwordValidation.isValid()) {
            binding?.passwordField?.text?.run {
                val model = viewModel
                val email = emailInput.value
                val password = this.toString()
                // Email and password are captured as values before launching. The coroutine runs
                // in the view model's scope, so it is not tied to this view.
                model.viewModelScope.launch {
                    AuthenticateCoroutine(model, email, password).run()
                }
            }
        }
    }

    /** Asks the screen for the reset-password dialog, for the email this page was opened with. */
    fun requestPasswordReset() {
        viewModel.postEvent(app.events.ShowResetPasswordDialog(emailInput.value))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEnterPasswordBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsets()
        val registrationScreen = hostActivity as? RegistrationScreen
        binding?.apply {
            toolbar.setActionText(R.string.next)
            toolbar.setTextActionDisplayed(true)
            toolbar.setOnTextActionClickListener { submitPassword() }
            toolbar.setBackDisplayed(true)
            // Back goes through the activity's dispatcher, so registered back callbacks run. If
            // the host is not a RegistrationScreen that is also a ComponentActivity, the click
            // does nothing.
            toolbar.setOnBackClickListener { (registrationScreen as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
            passwordValidation = PasswordValidator(requireActivity(), passwordField, passwordError)

            val context: Context = requireActivity()

            // Focus the password field and bring up the soft keyboard
            passwordField.requestFocus()
            // SHOW_IMPLICIT is a request the system may ignore, and a missing service skips it.
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT)
            // Only the Go action submits and is consumed. Other editor actions return false and
            // keep their default handling.
            passwordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitPassword()
                    return@setOnEditorActionListener true
                }
                false
            }

            submitButton.setOnClickListener { submitPassword() }
            forgotPasswordButton.setOnClickListener(FragmentClickListener(this@PasswordInputFragment, 1))

            toolbarTitle.setText(
                getString(
                    when (purpose) {
                        LoginType2.PatientLogin -> R.string.create_account_enter_password_login_title
                        LoginType2.DoctorLogin -> R.string.create_account_enter_password_register_title
                    }
                )
            )
            emailLabel.text = emailInput.value
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
