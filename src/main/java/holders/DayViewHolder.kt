package holders

import app.ui.holder.SlotListHolder

/** The row of one booking day: its title and the grid of its slots. */
typealias DayViewHolder = SlotListHolder

/** The adapter of the day's slot grid. */
val SlotListHolder.slotAdapter get() = adapter
