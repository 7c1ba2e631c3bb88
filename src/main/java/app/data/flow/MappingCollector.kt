/*
 * Transforms each value a flow emits according to a selector fixed at construction, then forwards
 * the result to the wrapped collector. The selector picks one branch, which casts the value to the
 * type that branch expects, so the upstream flow must emit that type. Most branches convert
 * database records to domain models, some with filtering, sorting or aggregation. Branches that
 * take a list emit even when the list is empty.
 */
package app.data.flow

import app.common.Mapper
import app.dashboard.DashboardInfo
import app.db.BadgeEvent
import app.db.DBAppointment
import app.db.DBDashboardInfo
import app.db.DBEventHolder
import app.db.DBMigrationFlag
import app.db.PreviousScanV2
import app.db.RegulatoryDocument
import app.db.StateResolver
import app.events.PlaybackStatus
import app.domain.user.PreviousScan
import app.milestone.Milestone
import app.model.Patient
import app.model.Payment
import app.tooth.support.ToothOrderComparator
import app.util3.EventMapper
import app.util3.ItemMapper
import app.util3.RecordMapper
import app.util3.SelectorBindings
import app.util3.ReactiveCallUtils
import app.util3.StatusMapper
import app.appointment.model.AppointmentSlots
import app.db.AppointmentSlot
import app.tooth.support.DateUtils2
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted value according to [index] and forwards the result to [delegate]. */
internal class MappingCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val index: Int,
) : FlowCollector<Any?> {

    /**
     * The indexes that MappedFlow callers use (4-7, 9, 10, 13-15, 18, 20, 21, 26, 27; any other index
     * drops nulls); the indexes nothing uses stand in DetachedMappingCollector.
     */
    override suspend fun emit(value: Any?) {
        // The branch is chosen by the constructor index, so one collector applies the same mapping
        // to every value it receives.
        when (index) {
            // Acknowledged badges are dropped before they are resolved.
            // Slots are grouped by start of day. Days keep the order of their first slot, and
            // slots keep input order within a day. For example, A 9:00, B 10:00, A 11:00 gives [[A
            // 9:00, A 11:00], [B 10:00]].
            4 -> (value as List<AppointmentSlot>).let { slots ->
                slots.map { Date(it.startDate) }
                    .map { DateUtils2.startOfDay(it) }
                    .distinct()
                    .map { day -> slots.filter { DateUtils2.startOfDay(Date(it.startDate)) == day } }
                    .map { list -> list.map { Pair(Date(it.startDate), Date(it.endDate)) } }
                    .map { slotList ->
                        AppointmentSlots(
                            slotList
                                .map { app.appointment.model.AppointmentSlot(it.first, it.second) },
                        )
                    }
                    .let { delegate.emit(it) }
            }
            // Maps one-to-one, keeping input order.
            5 -> (value as List<DBAppointment>).map { SelectorBindings.toAppointment(it) }.let { delegate.emit(it) }
            // The output can be shorter than the input, and is empty if every badge is
            // acknowledged.
            6 -> (value as List<BadgeEvent>).filter { !it.acknowledged }.map { StateResolver.resolve(it) }.let { delegate.emit(it) }
            // A null record emits nothing. Otherwise the nine counts are copied field for field.
            7 -> (value as DBDashboardInfo?)?.let {
                delegate.emit(
                    DashboardInfo(
                        it.accountPersistenceId,
                        it.unreadMessagesCount,
                        it.unreadEventCount,
                        it.unreadComfortScanCount,
                        it.unreadEventAllCount,
                        it.unreadEventInfoCount,
                        it.unreadEventWarningCount,
                        it.unreadEventAlertCount,
                        it.unreadEventGoalCount,
                    )
                )
            }
            // As with 7, a null holder is skipped instead of forwarded.
            9 -> (value as DBEventHolder?)?.let { delegate.emit((EventMapper::toReviewEvent)(it)) }
            10 -> (value as List<DBEventHolder>).map { EventMapper.toReviewEvent(it) }.let { delegate.emit(it) }
            // Sorting runs after mapping, so the comparator orders the mapped values, not the
            // database flags.
            13 -> (value as List<DBMigrationFlag>)
                .map { ReactiveCallUtils.fromDto(it) }
                .sortedWith(ToothOrderComparator.INSTANCE)
                .let { delegate.emit(it) }
            14 -> (value as List<PreviousScanV2>).map { ItemMapper.toPreviousScanV2(it) }.let { delegate.emit(it) }
            // The order from Mapper(6) decides which scan can take the first-scan flag.
            15 -> (value as List<app.db.PreviousScan>).sortedWith(Mapper(6)).let { sorted ->
                // Once an item is marked as the first scan, the following ones may not be.
                var isFirst = false
                // The flag argument is true until some result reports isFirstScan. For example, if
                // the second of three scans comes back as first, the first two get true and the
                // third gets false.
                delegate.emit(sorted.map { StatusMapper.toDataModel(it, !isFirst).also { e -> if (e.isFirstScan) isFirst = true } })
            }
            18 -> (value as List<RegulatoryDocument>).map { RecordMapper.toRecord(it) }.let { delegate.emit(it) }
            // These items are already domain values, so they are only filtered and never mapped.
            20 -> (value as List<PreviousScan>)
                .filter { it.uploadDone }
                .let { delegate.emit(it) }
            // A Progress milestone is preferred over a Badge, taking the earliest of each in list
            // order. Null is emitted if neither appears.
            21 -> (value as List<Milestone>)
                .let { it.filterIsInstance<Milestone.Progress>().firstOrNull() ?: it.filterIsInstance<Milestone.Badge>().firstOrNull() }
                .let { delegate.emit(it) }
            // When no patient has payments enabled, null is emitted instead of an empty list.
            26 -> (value as List<Patient>)
                .filter { p -> p.practice?.enablePayments == true }
                .let { if (it.isNotEmpty()) it else null }
                ?.groupBy { it.billing?.currentBalanceCurrency }
                ?.mapNotNull { (currency, patients) ->
                    currency?.let {
                        // Balances are summed per currency. For example, A (EUR 10), B (EUR 5) and
                        // C (USD, no balance) give only Payment(15, EUR), because USD has no
                        // balances. Patients without a currency are dropped.
                        patients.mapNotNull { e -> e.billing?.currentBalance }.takeIf { balances -> balances.isNotEmpty() }
                            ?.let { balances -> Payment(balances.sum(), it) }
                    }
                }
                .let { delegate.emit(it) }
            // Emits true if any status in the map is playing; an empty map gives false.
            27 -> (value as Map<*, *>).values.any { (it as PlaybackStatus).isPlaying }.let { delegate.emit(it) }
            else -> value?.let { delegate.emit(it) }
        }
    }

}
