/*
 * Wraps a downstream FlowCollector and converts each emitted value by kind, forwarding one result
 * per emission. Kind 0 turns a patient and journal entries into a MetricItem of scan counts and GO
 * streaks, or null until the journal has loaded. Kind 1 expands a MetricItem into HiddenItemState
 * rows for ScansLevel, Compliance and, when enabled, GoLiveLevel. Any other kind maps a list of
 * activity keys to three Markers. Nothing is kept between emissions.
 */
package app.sync

import agenda.item.MetricItem
import app.domain.user.PreviousScan
import app.messaging.AlignerAction
import app.milestone.HiddenItemState
import app.milestone.Marker
import app.milestone.Milestone
import app.model.Patient
import app.tooth.support.DateUtils2
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class TrackStateFlow(val next: FlowCollector<Any?>, val config: InsightCoordinator, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The value is cast unchecked to the shape each kind expects; a mismatched value fails at
        // the cast or destructuring and the exception reaches the emitting caller.
        when (kind) {
            0 -> {
                val (patient, entries) = value as Pair<Patient, List<*>>
                val item = if (patient.hasLoadedJournalOnce) {
                    val scans = entries.asSequence()
                        .filterIsInstance<PreviousScan>()
                        .sortedBy { it.startDate }
                        .toList()
                    // Lengths of consecutive GO runs, walking the scans backwards; type 2 scans are skipped
                    val streaks = buildList<Int> {
                        // With no GO scan the list stays empty, so both streak values take the
                        // fallback below.
                        if (scans.any { it.alignerAction == AlignerAction.GO }) {
                            var count = 0
                            for (scan in scans.reversed()) {
                                if (scan.type == 2) continue
                                when (scan.alignerAction) {
                                    // Actions other than GO, NOGO and GOBACK neither extend nor
                                    // end a run.
                                    AlignerAction.GO -> count++
                                    AlignerAction.NOGO, AlignerAction.GOBACK -> {
                                        // Example in start order GO, GO, NOGO, GO: walking
                                        // backwards gives count 1, NOGO adds 1, then two GOs and
                                        // the final add give [1, 2].
                                        add(count)
                                        count = 0
                                    }
                                    else -> {}
                                }
                            }
                            // Closes the run reaching the oldest scan, so the first entry is the
                            // run ending at the newest scan and the last is the oldest run.
                            add(count)
                        }
                    }
                    // -1 without any GO scan, raised to 0 when monitoring reports go-live; a null
                    // monitoring keeps -1.
                    var fallback = -1
                    if (patient.monitoring?.isGoLive == true) {
                        fallback = 0
                    }
                    val lastStreak = streaks.lastOrNull() ?: fallback
                    val firstStreak = streaks.firstOrNull() ?: fallback

                    var totalDays = 0
                    for (scan in scans) {
                        // A scan counts when its start day is no later than its due day plus
                        // TWO_DAYS_MILLIS. Both sides are truncated to the start of the day.
                        val due = DateUtils2.startOfDay(Date(scan.dueDate + InsightCoordinator.TWO_DAYS_MILLIS))
                        val start = DateUtils2.startOfDay(Date(scan.startDate))
                        // Example: due on day 10 gives day 12 after the shift, so a start on day
                        // 12 counts and one on day 13 does not.
                        if (due >= start) {
                            totalDays += 1
                        }
                    }
                    // scans.size includes type 2 scans, which the streak walk skips.
                    MetricItem(totalDays, lastStreak, scans.size, firstStreak)
                } else {
                    null
                }
                next.emit(item)
            }
            1 -> {
                val item = value as MetricItem?
                val list = if (item != null) {
                    buildList<HiddenItemState> {
                        // mapNotNull keeps only object subclasses; sorting by value makes each
                        // flag compare with the next lower threshold.
                        val sortedLevels = Milestone.Progress.ComplianceLevel.ScansLevel::class.sealedSubclasses
                            .asSequence()
                            .mapNotNull { it.objectInstance }
                            .sortedBy { it.value }
                            .toList()
                        // The flag is true when the count is below the previous level's value;
                        // with values 5, 10, 20 and 7 scans the flags are false, false, true.
                        val hiddenLevels = sortedLevels.mapIndexed { index, level ->
                            HiddenItemState(level, item.numberOfScan, index != 0 && item.numberOfScan < sortedLevels[index - 1].value)
                        }
                        addAll(hiddenLevels)

                        val sortedCompliance = Milestone.Progress.ComplianceLevel.Compliance::class.sealedSubclasses
                            .asSequence()
                            .mapNotNull { it.objectInstance }
                            .sortedBy { it.value }
                            .toList()
                        val complianceItems = sortedCompliance.mapIndexed { index, level ->
                            HiddenItemState(level, item.scanTakenOnTime, index != 0 && item.scanTakenOnTime < sortedCompliance[index - 1].value)
                        }
                        addAll(complianceItems)

                        val liveStatus = item.maxGoInARow
                        // A negative maxGoInARow, or forceRefresh being off, leaves out all GoLive
                        // rows.
                        if (liveStatus >= 0 && config.forceRefresh) {
                            val sortedLive = Milestone.Progress.ComplianceLevel.GoLiveLevel::class.sealedSubclasses
                                .asSequence()
                                .mapNotNull { it.objectInstance }
                                .sortedBy { it.value }
                                .toList()
                            val liveItems = sortedLive.mapIndexed { index, level ->
                                val prevLock = index != 0 && liveStatus < sortedLive[index - 1].value
                                // Levels not yet reached show currentStreakGoInARow; reached
                                // levels show maxGoInARow. With maxGoInARow 4, current 2 and
                                // values 3, 5, rows show 4 then 2.
                                val unitValue = if (liveStatus < level.value) item.currentStreakGoInARow else liveStatus
                                HiddenItemState(level, unitValue, prevLock)
                            }
                            addAll(liveItems)
                        }
                    }
                } else {
                    null
                }
                next.emit(list)
            }
            else -> {
                val keys = value as List<*>
                // AppActivated is always true; each share marker is true only when keys holds an
                // equal element.
                val items = listOf(
                    Marker(Milestone.Progress.Activity2.AppActivated, true),
                    Marker(Milestone.Progress.Activity2.ShareBeforeAfter, keys.contains(Milestone.Progress.Activity2.ShareBeforeAfter)),
                    Marker(Milestone.Progress.Activity2.ShareAchievement, keys.contains(Milestone.Progress.Activity2.ShareAchievement))
                )
                next.emit(items)
            }
        }
    }
}
