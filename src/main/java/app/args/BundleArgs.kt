package app.args

import android.content.Intent
import android.os.Bundle
import app.dispatch6.BundleExtrasWriter
import app.model.PatientIdentity

/**
 * Writes the patient a screen is opened for into its arguments (a fragment's Bundle, an
 * activity's Intent) and reads it back there; a missing id reads as Int.MIN_VALUE (unset).
 */
object BundleArgs {
    // the key the app's own writers use for the patient's user id (EnterAccountCoroutine,
    // LocalNotificationManager, ActionDispatcherRoles)
    const val KEY_USER_ID = "DMConnectedPatientActivity_UserId"
    const val KEY_ACCOUNT_USER_ID = "DMConnectedPatientActivity_AccountUserId"

    @JvmStatic
    fun put(bundle: Bundle, identity: PatientIdentity) {
        bundle.putInt(KEY_USER_ID, identity.userId)
        bundle.putInt(KEY_ACCOUNT_USER_ID, identity.accountUserId)
    }

    @JvmStatic
    fun put(intent: Intent, identity: PatientIdentity) {
        intent.putExtra(KEY_USER_ID, identity.userId)
        intent.putExtra(KEY_ACCOUNT_USER_ID, identity.accountUserId)
    }

    @JvmStatic
    fun get(bundle: Bundle): PatientIdentity =
        PatientIdentity(bundle.getInt(KEY_USER_ID, Int.MIN_VALUE), bundle.getInt(KEY_ACCOUNT_USER_ID, Int.MIN_VALUE))

    @JvmStatic
    fun get(intent: Intent): PatientIdentity {
        val userId = intent.getIntExtra(KEY_USER_ID, Int.MIN_VALUE)
        // the app's own writers (EnterAccountCoroutine, LocalNotificationManager) give the account as
        // the screen's argument id (IntentExtras.putUserId); a patient's own account may come with
        // its user id alone: it is its own account
        val account = intent.getIntExtra(BundleExtrasWriter.KEY_ARGUMENT_ID, userId)
        return PatientIdentity(userId, intent.getIntExtra(KEY_ACCOUNT_USER_ID, account))
    }
}
