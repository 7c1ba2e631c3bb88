package app.flow2

import app.model.Patient3 as Account

/** What the journal knows of the device's accounts, as its card binding reads them. */
class JournalSyncState {
    @JvmField
    val entryRepository = JournalEntries()
}

/** The accounts stored on the device, as last read by the journal presenter's patient load. */
class JournalEntries {
    var entries: List<Account> = emptyList()
}
