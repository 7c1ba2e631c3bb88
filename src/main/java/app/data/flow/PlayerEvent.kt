package app.data.flow

import app.milestone.BusinessServices
import app.milestone.TransferEvent

/**
 * Events of the scan pause menu: PlayerViewModel emits them on `events`, ContainerFragment's
 * StateCollector (kind 0) passes them to the scan.
 */
sealed class PlayerEvent {
    object Pause : PlayerEvent()
    object Resume : PlayerEvent()
    object Reset : PlayerEvent()
    data class Photo(val photo: BusinessServices?) : PlayerEvent()
    data class Flag(val flag: Boolean) : PlayerEvent()
    data class Transfer(val transfer: TransferEvent) : PlayerEvent()
}
