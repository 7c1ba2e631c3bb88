package app.sync

import app.storage.RefreshingSyncState
import app.storage.TimestampSource
import java.util.Date

// Returns the given state unchanged, or builds a new one from the syncer's timestamp when there is none.
public suspend fun JournalSyncer.fetchDate(source: TimestampSource?): TimestampSource {
        var current: TimestampSource? = source
        // An existing source is returned as is. The syncer's timestamp is read only when none was
        // given.
        if (current != null) return current
        val date: Date? = getCurrentEntry()
        current = RefreshingSyncState(date)
        return current
    }
