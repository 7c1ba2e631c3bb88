package app.di

import java.util.Date

/** Timeline marker placed just after the last read message. */
data class UnreadIndicator(@JvmField val date: Date) : TimelineItem
