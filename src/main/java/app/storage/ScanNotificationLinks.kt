package app.storage

import agenda.item.DatedState
import agenda.item.DatedTextState
import app.domain.user.PreviousScan
import java.util.Date

// What ItemMapper (ItemMapper.kt) uses: a previous scan's dated state, as NotificationFactory maps it.

/** The scan's dated state (NotificationFactory.toDatedTextState); null for a status that shows none. */
internal fun loadNotification(scan: PreviousScan, preferError: Boolean): DatedTextState? =
    NotificationFactory.toDatedTextState(scan, preferError)

/** The date a dated state carries. */
internal val DatedState.createdDate: Date? get() = date
