package domain

import java.util.Date

/**
 * The patient's next scan as the scan reminder of the patient screen reads it (FlowStepCollector
 * kind 23 emits it from ScanStore.latestScan; PatientInfoViewModel.publishTitle shows the reminder
 * for a scheduled scan whose monitoring is neither paused nor finished nor archived, and that is
 * either not overdue yet or whose reminder is due).
 *
 * @param schedule the date the scan is due, or null when none is planned
 */
data class ScanInfo(
    val schedule: Date?,
    val isPaused: Boolean,
    val isFinished: Boolean,
    val isArchived: Boolean,
    val isOverdue: Boolean,
    val isReminderDue: Boolean,
)
