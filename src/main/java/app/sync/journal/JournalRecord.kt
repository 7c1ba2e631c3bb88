package app.sync.journal

import app.model.Patient

/**
 * The journal's card was dealt with (AccountFieldAccessor.CLEAR_SYNC_FLAG: card hidden, or its help
 * shown): the journal was loaded once.
 */
fun Patient.copy(syncFlag: Boolean) = copy(hasLoadedJournalOnce = syncFlag)
