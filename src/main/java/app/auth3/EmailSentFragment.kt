/*
 * Shows the screen confirming that an email was sent, for the LoginLink or the ResetPassword
 * purpose. It reads the purpose and the address lazily from its arguments. onCreateView binds the
 * views into a ScanPermissionsController holder. onViewCreated then picks the title and summary
 * strings by purpose, bolds the address in the summary and wires up the toolbar and the two
 * buttons. The binding exists only between onCreateView and onDestroyView, and the methods that
 * use it do nothing while it is null.
 */
package app.auth3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ui.beforeafter.ActivityViewModelLambda
import viewutils.TextViews
import androidx.viewbinding.ViewBindings
import app.domain.user.Email
import app.events.PasswordAction
import app.util3.bold
import app.viewmodel.EnvironmentLoginViewModel
import app.scan.ui3.ScanPermissionsController
import com.h43.jalrarix.ui.widget.DMToolbar

internal class EmailSentFragment : BaseAuthFragment() {

    override val softInputMode: Int
        get() = 51

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ScanPermissionsController? = null
    /**
     * Each lazy runs its EmailArgsReader on first access, so nothing is read from the arguments
     * until onViewCreated or the bar getters ask for it.
     */
    private val purposeArg = lazy(EmailArgsReader(fragment = this, kind = 1))
    private val emailArg = lazy(EmailArgsReader(fragment = this, kind = 0))
    private val smallScreenFlag = lazy(EmailArgsReader(fragment = this, kind = 2))
    private val largeScreenFlag = lazy(EmailArgsReader(fragment = this, kind = 3))
    @JvmField
    val viewModel: Lazy<EnvironmentLoginViewModel> = ViewModelLazy(
        viewModelClass = EnvironmentLoginViewModel::class,
        storeProducer = {
            ActivityViewModelLambda(this, 28).invoke() as ViewModelStore
        },
        factoryProducer = {
            ActivityViewModelLambda(this, 27).invoke() as ViewModelProvider.Factory
        },
        extrasProducer = {
            ActivityViewModelLambda(this, 29).invoke() as CreationExtras
        }
    )

    /**
     * The light status bar follows the isSmallScreen resource and the light navigation bar follows
     * isLargeScreen.
     */
    override val lightStatusBar: Boolean
        get() = smallScreenFlag.value as Boolean

    override val lightNavigationBar: Boolean
        get() = largeScreenFlag.value as Boolean

    /**
     * Enables or disables the toolbar text action, the back action and both buttons together, and
     * does nothing when no view is bound.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        this.binding?.let {
            (it.fifth as DMToolbar).apply {
                setTextActionEnabled(enabled)
                setBackEnabled(enabled)
            }
            (it.fourth as Button).isEnabled = enabled
            (it.sixth as Button).isEnabled = enabled
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up by ID, and a missing one throws NullPointerException
        // naming the resource, so a layout mismatch fails at inflation.
        val inflatedLayout: View = inflater.inflate(R.layout.fragment_email_sent, container, false)
        // _id is reassigned before each lookup so the error branch names the ID that was just
        // searched for.
        var _id: Int
        run {
            _id = R.id.tvHeader
            val viewTvHeader: TextView = ViewBindings.findChildViewById(inflatedLayout, _id) ?: run {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.tvLoginTitle
            // tvLoginTitle and ivLogo are only checked for presence and are not kept in the
            // binding; tvLoginTitle is found again in onViewCreated.
            val viewTvLoginTitle: TextView? = ViewBindings.findChildViewById(inflatedLayout, _id)
            if (viewTvLoginTitle == null) {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.tvSubText
            val viewTvSubText: TextView = ViewBindings.findChildViewById(inflatedLayout, _id) ?: run {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.ivLogo
            val viewIvLogo: ImageView? = ViewBindings.findChildViewById(inflatedLayout, _id)
            if (viewIvLogo == null) {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.btnAction1
            val viewBtnAction1: Button = ViewBindings.findChildViewById(inflatedLayout, _id) ?: run {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.toolbar
            val viewToolbar: DMToolbar = ViewBindings.findChildViewById(inflatedLayout, _id) ?: run {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            _id = R.id.btnAction2
            val viewBtnAction2: Button = ViewBindings.findChildViewById(inflatedLayout, _id) ?: run {
                val name = inflatedLayout.resources.getResourceName(_id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = inflatedLayout as ConstraintLayout
            // setControlsEnabled and onViewCreated cast the first to sixth properties to specific
            // view types, so the argument order here must stay in step with those casts.
            val binding = ScanPermissionsController(
                root,
                viewTvHeader,
                viewTvSubText,
                viewBtnAction1,
                viewToolbar,
                viewBtnAction2,
            )
            // Stored before returning so that onViewCreated, which runs next, finds the views.
            this.binding = binding
            return root
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views after its hierarchy is destroyed;
        // later setControlsEnabled calls become no-ops.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for window insets to be dispatched again to the newly created view.
        view.requestApplyInsets()
        binding?.let {
            // If the host is not a LoginScreen, the back listener receives null.
            val loginScreen = hostActivity as? LoginScreen
            (it.fifth as DMToolbar).apply {
                setBackDisplayed(true)
                setOnBackClickListener(ActivityFinishListener(activity = loginScreen))
            }
            // Reading these lazies runs the argument checks, so a missing or mistyped argument
            // throws here.
            val purpose = (purposeArg.value as PasswordAction)
            val email = (emailArg.value as Email).value
            // Only LoginLink sets this, so ResetPassword hides the password title.
            var passwordTitleRes: Int? = null
            val titleRes: Int
            val summaryRes: Int
            // titleRes and summaryRes can be read below only because every PasswordAction value
            // assigns them.
            when (purpose) {
                PasswordAction.LoginLink -> {
                    passwordTitleRes = R.string.try_again_with_password
                    titleRes = R.string.email_login_sent_title
                    summaryRes = R.string.email_login_sent_summary
                }
                PasswordAction.ResetPassword -> {
                    titleRes = R.string.registration_email_sent_title
                    summaryRes = R.string.registration_email_sent_summary
                }
            }
            (it.third as TextView).setText(titleRes)
            val context: Context = requireContext()
            var summary: CharSequence = String.format(context.getString(summaryRes), email)
            // Each listed string is bolded in turn within the summary; here the list holds only
            // the email.
            for (highlighted in arrayOf(email)) {
                summary = bold(highlighted, summary)
            }
            (it.second as TextView).text = summary
            (it.first as ConstraintLayout).findViewById<TextView>(R.id.tvLoginTitle)
                ?.let { TextViews.setTextOrHide(it, passwordTitleRes) }
            (it.fourth as Button).setOnClickListener(PasswordLoginClickListener(this, 0))
            (it.sixth as Button).setOnClickListener(PasswordLoginClickListener(this, 1))
        }
    }

    companion object {
        /**
         * These keys are written by EmailArgsWriter and read by EmailArgsReader.
         */
        const val KEY_EMAIL = "email"
        const val KEY_PASSWORD_PURPOSE = "email_sent_purpose"
        const val DEFAULT_INDEX = 0
    }
}
