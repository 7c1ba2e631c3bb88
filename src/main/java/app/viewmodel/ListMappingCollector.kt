/*
 * Wraps a flow collector so that each upstream list is mapped by a fixed integer mode before it is
 * forwarded downstream. Modes 0 to 3 turn the list into a tab state or a Progress2 wrapper. Mode 4
 * and any other mode pass the list through the achievements filter, and every mode except 4
 * reverses the filtered result.
 */
package app.viewmodel

import app.events.Progress2
import app.events.TabState
import kotlinx.coroutines.flow.FlowCollector

class ListMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mapper: AchievementsViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    // The mode selects how the upstream list is turned into the downstream value
    override suspend fun emit(value: Any?) {
        when (mode) {
            // These modes differ from mode 3 only when the list is null: they emit THIRD there,
            // while mode 3 emits SECOND.
            0, 1, 2 -> {
                val list = value as List<*>?
                val emitted = when {
                    list == null -> TabState.THIRD
                    list.isEmpty() -> TabState.FOURTH
                    else -> Progress2(list)
                }
                downstream.emit(emitted)
            }
            3 -> {
                val list = value as List<*>?
                val emitted = when {
                    list == null -> TabState.SECOND
                    list.isEmpty() -> TabState.FOURTH
                    else -> Progress2(list)
                }
                downstream.emit(emitted)
            }
            4 -> {
                val list = value as List<*>?
                val filtered = list?.let { AchievementsViewModel.filterAchievedItems(mapper, it) }
                downstream.emit(filtered)
            }
            else -> {
                val list = value as List<*>?
                val filtered = list?.let { AchievementsViewModel.filterAchievedItems(mapper, it)?.let { items -> items.reversed() } }
                downstream.emit(filtered)
            }
        }
    }
}
