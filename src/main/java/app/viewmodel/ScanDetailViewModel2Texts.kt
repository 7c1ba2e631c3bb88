package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.github.salomonbrys.kodein.instance

// The author and the date of the message shown in the attachment pager, under the names
// LoadNotificationDetailLambda writes them by (read by MessageAttachmentActivity's app bar).

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.authorInfo: MutableLiveData<Any?>
    get() = primaryLiveData as MutableLiveData<Any?>

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.lastUpdated: MutableLiveData<Any?>
    get() = secondaryLiveData as MutableLiveData<Any?>

/**
 * The signed-in account whose message the pager shows (LoadNotificationDetailLambda: registered
 * accounts read it from the server); null once signed out.
 */
suspend fun ScanDetailViewModel2.currentPatient(): app.model.Patient3? = fetchRecords()

/**
 * The patient whose message attachments the pager shows (the activity's EXTRA_PATIENT_ID, the
 * view model's second id, kept as limit).
 */
val ScanDetailViewModel2.userId: Int
    get() = limit

/** The stored messages (message and message_v2 tables) the pager reads its message from. */
val ScanDetailViewModel2.messageLocal: app.account.MessageLocalRepository
    get() = kodein.instance()
