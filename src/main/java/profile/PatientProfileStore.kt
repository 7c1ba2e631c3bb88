package profile

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The patients' contact details (PatientProfile) kept on the device, one entry per patient and
 * account (AccountSyncManager.saveProfile stores a profile only when none is kept yet).
 */
class PatientProfileStore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("patient_profiles", Context.MODE_PRIVATE)

    /** The profiles kept, written through [Profiles.save]. */
    val profiles = Profiles()

    /** The profile kept for patient [persistenceId] under account [accountId]; null when none. */
    fun find(persistenceId: Int, accountId: String): PatientProfile? {
        val json = preferences.getString(key(persistenceId, accountId), null) ?: return null
        val o = JSONObject(json)
        return PatientProfile(
            persistenceId = o.getInt("persistenceId"),
            accountId = o.getString("accountId"),
            email = o.optStringOrNull("email"),
            lastName = o.getString("lastName"),
            fullName = o.getString("fullName"),
            firstName = o.getString("firstName"),
            phone = o.optStringOrNull("phone"),
            avatarUrl = o.optStringOrNull("avatarUrl")
        )
    }

    inner class Profiles {
        fun save(profile: PatientProfile) {
            val o = JSONObject()
                .put("persistenceId", profile.persistenceId)
                .put("accountId", profile.accountId)
                .put("email", profile.email)
                .put("lastName", profile.lastName)
                .put("fullName", profile.fullName)
                .put("firstName", profile.firstName)
                .put("phone", profile.phone)
                .put("avatarUrl", profile.avatarUrl)
            preferences.edit().putString(key(profile.persistenceId, profile.accountId), o.toString()).apply()
        }
    }

    private fun key(persistenceId: Int, accountId: String) = "$accountId/$persistenceId"

    private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
}
