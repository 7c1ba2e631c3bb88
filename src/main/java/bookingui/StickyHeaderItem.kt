package bookingui

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import items.BookingItem

/** A section title that the sticky layout manager keeps pinned; [kind] is its row kind. */
class StickyHeaderItem(val label: String, val kind: Int) : BookingItem(), StickyHeader
