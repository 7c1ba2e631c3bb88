package app.system

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.util.NotificationSettings
import com.h43.jalrarix.R

/**
 * The settings screen's way to the system notification settings (SettingsClickListener kind 1):
 * a dialog, shown by the caller, that tells notifications are off and opens this app's system
 * notification settings on its positive button.
 */
object NotificationSettingsLauncher {
    @JvmStatic
    fun openNotificationSettings(fragment: Fragment): AlertDialog {
        val context = fragment.requireContext()
        return AlertDialog.Builder(context)
            .setTitle(R.string.permission_error_dialog_title)
            .setMessage(R.string.permission_error_dialog_message_default)
            .setPositiveButton(R.string.open_settings) { dialog, _ ->
                NotificationSettings.open(context)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
