package app.args

import android.content.Intent
import android.os.Bundle
import app.model.PatientIdentity

/**
 * Writes the patient a screen is opened for into its arguments (a fragment's Bundle, an
 * activity's Intent) and reads it back there; a missing id reads as Int.MIN_VALUE (unset).
 */
object BundleArgs {
    const val KEY_USER_ID = "com.h43.jalrarix.PATIENT_USER_ID"
    const val KEY_ACCOUNT_USER_ID = "com.h43.jalrarix.PATIENT_ACCOUNT_USER_ID"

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
    fun get(intent: Intent): PatientIdentity =
        PatientIdentity(intent.getIntExtra(KEY_USER_ID, Int.MIN_VALUE), intent.getIntExtra(KEY_ACCOUNT_USER_ID, Int.MIN_VALUE))
}
