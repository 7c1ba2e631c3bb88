package app.viewmodel

import androidx.lifecycle.MutableLiveData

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
