package app.args

import android.os.Bundle
import app.model.PatientIdentity

/**
 * Writes the patient a screen is opened for into its arguments.
 */
object BundleArgs {
    const val KEY_USER_ID = "com.h43.jalrarix.PATIENT_USER_ID"
    const val KEY_ACCOUNT_USER_ID = "com.h43.jalrarix.PATIENT_ACCOUNT_USER_ID"

    @JvmStatic
    fun put(bundle: Bundle, identity: PatientIdentity) {
        bundle.putInt(KEY_USER_ID, identity.userId)
        bundle.putInt(KEY_ACCOUNT_USER_ID, identity.accountUserId)
    }
}
