package app.viewmodel

import app.account.EventLocalRepository
import app.persistence.dao.EventUserDao
import app.sync.EventSyncRepository
import kotlin.coroutines.CoroutineContext

// PatientInfoViewModel's names for the stores it reads the user's events from.

/** The local event store behind the event repository. */
internal val EventSyncRepository.localSource: EventLocalRepository
    get() = eventDao

/** The DAO of the event and user_info tables (its database runs the user's event query). */
internal val EventLocalRepository.eventDao: EventUserDao
    get() = eventStore

/** The context the event store's work runs on. */
internal val EventLocalRepository.dispatcher: CoroutineContext
    get() = coroutineContext
