package app.storage

import app.messaging.MessageV2
import app.model.Patient3
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The key a message's attachment is downloaded and cached under: its url (FileDownloadScheduler
 * names each download's work after the url). Null for a message without attachment.
 */
val MessageV2.attachmentKey: String?
    get() = attachmentUrl

/**
 * The signed-in account a view model's downloads run for, each time it is loaded or changes
 * (messageHandleFlow observes each attachment's download state anew per account); no value while
 * no account is loaded.
 */
val ConnectedViewModel.connectionFlow: Flow<Patient3>
    get() = patientFlow.filterNotNull()
