package app.viewmodel

import app.model.PatientIdentity
import app.sync.MessageProcessor
import app.sync.MessageV2Repository
import app.sync.observeMessages
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import storage.loadPatient

// The lazy values of the attachment pager's view model (ScanDetailViewModel2), built in its
// constructor in this order: headerLazy (AccountLazyInitializer 0), footerLazy (LazyInitializer 0),
// titleLazy (AccountLazyInitializer 1), subtitleLazy (LazyInitializer 1). The pages are the ids of
// the patient's messages that carry an attachment, as Long (the pager's stable ids).

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.messageProcessor: Lazy<MessageProcessor>
    get() = headerLazy as Lazy<MessageProcessor>

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.messageRepository: Lazy<MessageV2Repository>
    get() = footerLazy as Lazy<MessageV2Repository>

/** The attachment pages of a connected (registered) account: its message_v2 rows. */
@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.connectedScans: Lazy<Flow<List<Long>>>
    get() = titleLazy as Lazy<Flow<List<Long>>>

/** The attachment pages of an offline patient account: the patient's stored messages. */
@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.offlineScans: Lazy<Flow<List<Long>>>
    get() = subtitleLazy as Lazy<Flow<List<Long>>>
