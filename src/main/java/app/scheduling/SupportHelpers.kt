/*
 * Static UI and intent helpers that each take a Context and act right away. They show a
 * confirmation dialog, a popup menu with haptic feedback, and an hour-only time picker dialog.
 * They also open a URL with a fallback when nothing can handle it, and compose a support e-mail
 * describing the account, scan setup and device. The methods keep no shared state and can be
 * called in any order. Failures are reported by thrown exceptions, apart from the URL fallback and
 * the ignored minute-column hiding.
 */
package app.scheduling

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.jalrarix.R
import app.capture.ProtocolVersion
import app.multiplex.ClickListener
import app.tooth.support.DismissClickListener
import app.dispatch.MenuItemClickListener
import app.tooth.support.ZeroMinuteListener
import app.settings2.DeviceSettings as Config
import app.domain.user.ConfigProvider
import app.picker.TimePickerBinding
import app.message.ui.ResultWrapperLambda
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.GuardianAccount2
import app.model.Patient
import app.model.Patient3
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord
import app.multiplex.MultiTaskLambda
import app.tooth.support.UnitSupplier
import androidx.viewbinding.ViewBindings
import ui.widgets.DialogBuilder
import app.equipment.Equipment
import resources.cache.UnreachableBranchException
import androidx.appcompat.app.AlertDialog.Builder as WidgetDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class SupportHelpers {

    companion object {

        /**
         * Shows the confirmation dialog; the positive button runs [function].
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            function: (() -> Unit)?
        ) {
            val icon = R.drawable.common_ic_setting_alpha_20_normal
            val builder = DialogBuilder(context)
            builder.titleRes = R.string.tcs_tcs_lc_termenation_title
            builder.messageRes = R.string.tcs_tcs_lc_termination
            builder.iconRes = icon
            builder.tintEnabled = true
            builder.positiveTextRes = R.string.tcs_tcs_lc_reject_termination
            // A null function still gives the button an action; the lambda then evaluates to Unit
            // and does nothing beyond the wrapper's own behaviour.
            builder.positiveAction = ResultWrapperLambda(26) { function?.invoke() ?: Unit }
            builder.negativeTextRes = R.string.general_str_quit
            builder.negativeAction = UnitSupplier
            // The dialog is created and shown in one step and not returned, so callers cannot
            // dismiss it themselves.
            builder.createDialog().show()
        }

        /**
         * Shows a popup menu with copy and full-screen entries on [anchorView] and vibrates.
         */
        @JvmStatic
        fun showContextMenu(
            context: Context,
            anchorView: View,
            copyAction: String?,
            functionAction: (() -> Unit)?
        ) {
            // copyHandler is null exactly when copyAction is null; otherwise it wraps the text
            // together with the context.
            val copyHandler = copyAction?.let {
                MultiTaskLambda(
                    context,
                    21,
                    it
                )
            }
            val canCopy = copyHandler != null
            val canViewFullScreen = functionAction != null
            // At least one action is required. The check runs before any menu is built, so an
            // invalid call shows nothing and does not vibrate.
            if (!canCopy && !canViewFullScreen) {
                throw IllegalArgumentException("No copyAction nor viewFullScreenAction".toString())
            }
            val anchorContext = anchorView.context
            val view = PopupMenu(anchorContext, anchorView)
            val inflater = SupportMenuInflater(anchorContext)
            // The cast lets SupportMenuInflater inflate straight into the popup's menu; it relies
            // on PopupMenu exposing a MenuBuilder.
            val menu = view.menu as MenuBuilder
            inflater.inflate(R.menu.menu_ocr_ref_original, menu)
            val materialToolbar = menu.findItem(R.id.toolbar_title_text_view)
            // Each item's visibility follows its action: copyAction "abc" with a null
            // functionAction shows only the toolbar_title_text_view item.
            materialToolbar.isVisible = canCopy
            val findItem = menu.findItem(R.id.close_button)
            findItem.isVisible = canViewFullScreen
            // The listener receives both handlers, and either of them may be null, matching the
            // hidden items.
            view.setOnMenuItemClickListener(MenuItemClickListener(copyHandler, 1, functionAction))
            view.show()
            // VibratorManager exists only from API 31; older releases use the VIBRATOR_SERVICE
            // Vibrator directly.
            val vibrator = if (Build.VERSION.SDK_INT >= 31) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            val (duration, amplitude) = context.run {
                val duration = resources.getInteger(R.integer.default_vibrate_duration)
                val amplitude = resources.getInteger(R.integer.default_vibrate_amplitude)
                Pair(duration, amplitude)
            }
            // createOneShot throws IllegalArgumentException unless duration is positive and
            // amplitude is 1–255 or DEFAULT_AMPLITUDE, so both integer resources must stay in that
            // range.
            val vibrationEffect = VibrationEffect.createOneShot(duration.toLong(), amplitude)
            // Vibration starts after the popup is shown; vibrate needs the VIBRATE permission or
            // the platform throws SecurityException.
            vibrator.vibrate(vibrationEffect)
        }

        /**
         * Shows a time picker dialog that only lets the user choose the hour.
         */
        @JvmStatic
        fun showTimePickerDialog(
            context: Context,
            inflater: LayoutInflater,
            hour: Int,
            onTimeSelected: Function1<*, *>?,
            onCancel: (() -> Unit)?
        ) {
            // Inflated without a parent; the root is later handed to the dialog through setView.
            val view = inflater.inflate(R.layout.material_timepicker_dialog, null, false)
            // missingId is set to each view's id just before that view is looked up. When a lookup
            // returns null, the nesting falls through with missingId naming that view. For
            // example, if apply_button is absent, the error names apply_button.
            var missingId = R.id.fullContentContainer
            val dismissButton = ViewBindings.findChildViewById<View>(view, R.id.fullContentContainer) as ImageButton?
            if (dismissButton != null) {
                missingId = R.id.glide_custom_view_target
                if ((ViewBindings.findChildViewById<View>(view, R.id.glide_custom_view_target) as ImageView?) != null) {
                    missingId = R.id.scroll_view
                    if ((ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as ConstraintLayout?) != null) {
                        missingId = R.id.apply_button
                        val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.apply_button) as Button?
                        if (confirmButton != null) {
                            missingId = R.id.appbar_title
                            val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.appbar_title) as Button?
                            if (cancelButton != null) {
                                missingId = R.id.category_name
                                if ((ViewBindings.findChildViewById<View>(view, R.id.category_name) as TextView?) != null) {
                                    missingId = R.id.cb_2d
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.cb_2d) as TextView?) != null) {
                                        missingId = R.id.content_container
                                        val timePicker =
                                            ViewBindings.findChildViewById<View>(view, R.id.content_container) as TimePicker?
                                        if (timePicker != null) {
                                            // The layout root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            val componentHeaderControl = TimePickerBinding(
                                                view as CardView,
                                                dismissButton,
                                                confirmButton,
                                                cancelButton,
                                                timePicker
                                            )
                                            // The dialog is created but not yet shown, so the
                                            // click listeners below can capture it and dismiss it.
                                            val create = WidgetDialogBuilder(context).create()
                                            dismissButton.setOnClickListener(DismissClickListener(create, 0))
                                            confirmButton.setOnClickListener(
                                                ClickListener(onTimeSelected, componentHeaderControl, create, 2)
                                            )
                                            timePicker.setOnTimeChangedListener(ZeroMinuteListener())
                                            cancelButton.setOnClickListener(ClickListener(onCancel, context, create, 3))
                                            // The hour is expected in TimePicker's 0–23 range
                                            // whatever the display format. The minute is always
                                            // reset to 0.
                                            timePicker.hour = hour
                                            timePicker.minute = 0
                                            // Hides the platform minute column; any failure is ignored
                                            try {
                                                timePicker.findViewById<View>(
                                                    Resources.getSystem()
                                                        .getIdentifier("minute", "id", "android")
                                                )!!.visibility = View.GONE
                                                timePicker.findViewById<View>(
                                                    Resources.getSystem()
                                                        .getIdentifier("divider", "id", "android")
                                                )!!.visibility = View.GONE
                                            } catch (th: Throwable) {
                                            }
                                            // The 12- or 24-hour display follows the device
                                            // setting; it is applied through the binding's picker,
                                            // which is the same view as timePicker.
                                            val is24HourFormat = DateFormat.is24HourFormat(context)
                                            componentHeaderControl.timePicker.setIs24HourView(is24HourFormat)
                                            val window = create.window
                                            if (window != null) {
                                                // A transparent window background leaves the
                                                // CardView's own background and shape as the visible
                                                // frame.
                                                window.setBackgroundDrawableResource(android.R.color.transparent)
                                            }
                                            // The content is installed before show so it is
                                            // present on the dialog's first layout.
                                            create.setView(componentHeaderControl.root)
                                            create.show()
                                            // The return skips the missing-view error below, which
                                            // is reached only when a required child was not found.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // The message carries the full resource name, such as package:id/apply_button, not the
            // raw integer.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Starts an activity for [action] on [url] and reports when no activity can handle it.
         */
        @JvmStatic
        fun openUrl(context: Context, action: String, url: String) {
            // Uri.parse does not validate the string, so a malformed URL surfaces only as a
            // startActivity failure.
            val parse = Uri.parse(url)
            val intent = Intent(action, parse)
            // This is Browser.EXTRA_APPLICATION_ID; browsers use it to reuse one tab per calling
            // app.
            intent.putExtra("com.android.browser.application_id", context.getPackageName())
            // failure is null on success and the exception only when no activity handles the
            // intent. Any other exception from startActivity propagates.
            val failure = try {
                context.startActivity(intent)
                null
            } catch (unused: ActivityNotFoundException) {
                unused
            }
            // Only ActivityNotFoundException reaches this fallback, which receives the parsed Uri.
            if (failure != null) MultiTaskLambda(context, 22, parse).invoke()
        }

        /**
         * Opens the mail app with a support e-mail describing the account, scan setup and device.
         */
        @JvmStatic
        fun sendSupportEmail(
            context: Context,
            email: String,
            config: ConfigProvider,
            user: Patient3?,
            patient: Patient?,
            list: List<Patient>?,
            userAccountsMatchingAuth: List<Patient3>
        ) {
            // ACTION_SENDTO with a mailto URI targets e-mail apps. The startActivity at the end is
            // unguarded, so ActivityNotFoundException propagates when no mail app exists.
            val intent = Intent(Intent.ACTION_SENDTO)
            val subject = context.getString(R.string.patient_str_support_email_subject_header)
            val sb = StringBuilder()
            if (user is PatientAccount || user is Doctor) {
                // The profile e-mail line is written only for PatientAccount and Doctor users.
                sb.append("Profile Id : ${user?.email}").append('\n')
            }
            // This line is always written; with a null user it reads "Account Id : null:null".
            sb.append("Account Id : ${user?.id}:${user?.age}")
                .append('\n')
            if (user is GuardianAccount2) {
                // With a null list, this prints "Managed patients : null"; otherwise the ids are
                // joined with ", ".
                sb.append(
                    "Managed patients : ${
                        list?.joinToString { "${it.profileId}" }
                    }"
                )
                    .append('\n')
                sb.append("Selected Patient Profile ID : ${patient?.profileId}").append('\n')
            }
            val multipleAccountInfo =
                userAccountsMatchingAuth.filterNot { it == user }
            val accountInfo = sb
                .append("Multiple Accounts : ${multipleAccountInfo.joinToString { "${it.id}" }}")
                .append('\n')
                .toString()
            // A Patient3 subtype not listed here throws instead of producing a type label.
            val accountType = when (user) {
                null -> "none"
                is PatientAccount -> "Patient"
                is GuardianAccount2 -> "Guardian"
                is PracticeEmployeeRecord -> "Practice Employee"
                is DSOEmployeeAccount2 -> "DSO Employee"
                is Doctor -> "Doctor"
                else -> throw UnreachableBranchException()
            }
            // config must be a DeviceSettings instance, or this cast throws ClassCastException.
            val configImpl = config as Config
            val env = configImpl.getCurrentEnvironment()
            // Photo mode takes precedence over the equipment. Without it, Hand also reports
            // "Photo", CheekRetractor reports "Hybrid", and a missing config or None reports
            // "N/A".
            val scanMode = if (patient == null) "N/A" else
                if (patient.shouldUsePhotoMode()) {
                    "Photo"
                } else {
                    when (patient.scanModeConfig?.equipment) {
                        null -> "N/A"
                        Equipment.Scanbox -> "Scanbox"
                        Equipment.ScanboxPro -> "ScanboxPro"
                        Equipment.CheekRetractor -> "Hybrid"
                        Equipment.Hand -> "Photo"
                        Equipment.None -> "N/A"
                    }
                }
            // The when covers null and both protocol versions; a null patient also gives "NONE".
            val scanProcessVersion = when (patient?.scanProcessVersion) {
                null -> "NONE"
                ProtocolVersion.Version1 -> "v1"
                ProtocolVersion.Version2 -> "v2"
            }
            val deviceId = configImpl.deviceId
            // The pattern gives day/month/year, 24-hour time and a numeric zone offset such as
            // +0100, formatted in the default locale.
            val currentTime = SimpleDateFormat("dd/MM/yyyy HH:mm:ssZ", Locale.getDefault()).format(Date())
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country
            val widthPixels = context.resources.displayMetrics.widthPixels
            val heightPixels = context.resources.displayMetrics.heightPixels
            // platform stays null when user, kind or env is null, and then the body reads
            // "Platform : null".
            val platform =
                user?.kind?.env?.let { if (it.isStmn) context.getString(R.string.prod_text) else context.getString(R.string.test_text) }
            val body = StringBuilder().apply {
                // Leading blank lines leave room above the separator for the user's own message.
                append("\n\n\n\n\n------------------------------------------------\n")
                // The subject string is placed inside the body; the mailto URI gets no subject
                // parameter.
                append(subject)
                append("\n\n")
                append(accountInfo)
                append("Account type : $accountType")
                append("\nApp : ${context.packageName}-${configImpl.version} | 7.36.1.1313-$env")
                append("\nScan mode : $scanMode")
                append("\nScan process version : $scanProcessVersion")
                append("\nDevice identifier : $deviceId")
                append("\nSystem time : $currentTime")
                append("\nDevice : ${configImpl.deviceModel} | ${configImpl.deviceName}")
                append("\nLocale : $language-$country")
                append("\nScreen size : ${widthPixels} x $heightPixels")
                append("\nPlatform : $platform")
                append("\n\n")
            }
            // The body is URI-encoded so newlines and spaces survive inside the mailto URI; the
            // address itself is appended unencoded.
            val subject2 = email.plus("?body=${Uri.encode(body.toString())}")
            intent.data = Uri.parse("mailto:".plus(subject2))
            context.startActivity(intent)
        }
    }
}
