/*
 * Collector that casts each incoming value to the type its kind expects, derives one value from it
 * and emits that downstream. The kind is fixed when the collector is built. Kind 6 may emit
 * nothing, kind 8 emits only DetectionData values, and a value of the wrong type fails its cast.
 */
package app.viewmodel

import app.consumable.ConsumableEvent
import app.dental.DetectionData
import app.domain.user.PreviousScan
import app.domain.user.RegulatoryUrls
import app.events.InfoEvent
import app.model.GuardianAccount2
import app.model.Patient
import app.scan4.Event
import app.scan4.NotificationEventType
import kotlinx.coroutines.flow.FlowCollector

/** Transforms each value in the way selected by [kind] and forwards the result to [downstream]. */
class MappingFlowCollector2(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Emits true when the patient's backing account is not a GuardianAccount2, and false
            // when it is.
            0 -> return downstream.emit(
                !((value as Patient).backingAccount is GuardianAccount2)
            )
            // A null RegulatoryUrls passes through as null.
            1 -> return downstream.emit((value as RegulatoryUrls?)?.udiUrl)
            2 -> return downstream.emit((value as List<*>).size)
            // Keeps only scans whose upload is done, in their original order.
            3 -> return downstream.emit(
                (value as List<PreviousScan>)
                    .filter { obj: PreviousScan -> obj.uploadDone }
            )
            4 -> {
                val event = value as Event
                // Only patient-cancelled comfort scans get text, namely the first line of the
                // content: "Stopped\nToo long" gives "Stopped". Every other type sends null text.
                val text = if (event.type == NotificationEventType.ComfortScanCancelledByPatient)
                    event.content.split("\n", limit = 2).first()
                else null
                return downstream.emit(InfoEvent(event.reviewStatus, text))
            }
            5 -> return downstream.emit((value as List<*>).size)
            6 -> {
                val patient = value as Patient?
                val fullName = patient?.fullName
                // Emits nothing when the name is null or the account is not registered.
                if (fullName != null && patient!!.backingAccount.isRegistered()) return downstream.emit(
                    fullName
                )
            }
            // Ignores the value, so each upstream item becomes a new ConsumableEvent.
            7 -> return downstream.emit(ConsumableEvent(Unit))
            // Values that are not DetectionData are dropped.
            8 -> if (value is DetectionData) return downstream.emit(value)
            else -> return downstream.emit(
                (value as DetectionData).tubeDetection.area
            )
        }
    }
}
