package app.home

import android.content.Context
import android.content.Intent
import analytics.AnalyticsEventTracker
import app.dispatch6.IntentExtras
import app.model.PatientIdentity
import app.tooth.support.ToothViewActions
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.patient.PatientInfoActivity

/** The journal's analytics events, each sent as a click of the journal screen under its element name. */
enum class Event(val elementName: String) {
    PATIENT_INFO_REQUESTED("PatientInfoRequestedFromJournal"),
}

/** Sends the journal's events to the app's analytics listeners. */
class UserTracker(private val tracker: AnalyticsEventTracker) {
    fun track(event: Event) {
        AnalyticsEventTracker.notifyClick("Journal", event.elementName, "ButtonClicked", tracker.listeners)
    }
}

/** The app's analytics tracker, for the journal's own events. */
fun JournalFragment.userTracker(): UserTracker =
    UserTracker(kodein.instance<ToothViewActions>().value as AnalyticsEventTracker)

/**
 * The patient card (PatientInfoActivity) of [identity]: the patient's id in the extra the card
 * reads, the account's id as its connection.
 */
fun patientInfoIntent(context: Context, identity: PatientIdentity): Intent {
    val intent = Intent(context, PatientInfoActivity::class.java)
    intent.putExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", identity.userId)
    IntentExtras.putMaintenanceId(identity.accountUserId, intent)
    return intent
}
