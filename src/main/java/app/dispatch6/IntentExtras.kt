package app.dispatch6

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

/**
 * The argument id a screen is started with (the connected user, patient, maintenance or request
 * id, each screen reading its own), under the same key that BundleExtrasWriter uses for
 * fragments; and the intent and colour lookups the screens share.
 */
object IntentExtras {

    @JvmStatic
    fun argumentId(intent: Intent): Int = intent.getIntExtra(BundleExtrasWriter.KEY_ARGUMENT_ID, 0)

    @JvmStatic
    fun put(id: Int, intent: Intent) {
        intent.putExtra(BundleExtrasWriter.KEY_ARGUMENT_ID, id)
    }

    @JvmStatic
    fun putId(id: Int, intent: Intent) = put(id, intent)

    @JvmStatic
    fun putIndex(index: Int, intent: Intent) = put(index, intent)

    @JvmStatic
    fun putMaintenanceId(maintenanceId: Int, intent: Intent) = put(maintenanceId, intent)

    @JvmStatic
    fun putNavigationId(id: Int, intent: Intent) = put(id, intent)

    @JvmStatic
    fun putPatientId(patientId: Int, intent: Intent) = put(patientId, intent)

    @JvmStatic
    fun putProfileId(profileId: Int, intent: Intent) = put(profileId, intent)

    @JvmStatic
    fun putRequestCode(requestCode: Int, intent: Intent) = put(requestCode, intent)

    @JvmStatic
    fun putUserId(userId: Int, intent: Intent) = put(userId, intent)

    @JvmStatic
    fun attach(requestId: Int, intent: Intent) = put(requestId, intent)

    @JvmStatic
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(context, colorRes)

    @JvmStatic
    fun colorStateList(context: Context, colorRes: Int): ColorStateList? = getColorStateList(context, colorRes)

    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, key: String, type: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, key, type)
}
