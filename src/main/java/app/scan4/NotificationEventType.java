/*
 * Names each kind of notification event the app distinguishes: messages, scans, aligner
 * instructions, monitoring changes, goals and consultation requests. No explicit codes are
 * attached, so ordinal values follow declaration order, and reordering the constants changes them.
 */
package app.scan4;

public enum NotificationEventType {
  ClinicalNotificationPublished,
  MessageSentToTeam,
  PatientAlignersModifiedByPatient,
  PatientGoalOverdue,
  SupportSentMessageAboutPatient,
  TimeframeNotificationPublished,
  PatientSentMessageToDoctor,
  GroupMessageSentToPatients,
  ComfortScanInitiatedByDoctor,
  MessageSentToPatient,
  ScanReportSentToPatient,
  PatientMonitoringDueDateReset,
  PatientMonitoringResumed,
  PatientMonitoringPaused,
  AlignerChangeInstructionSentToPatient,
  AlignerReachedInfoSentToPatient,
  PatientScanboxRemoved,
  ComfortScanCancelledByPatient,
  ComfortScanPublished,
  ComfortScanInitiatedByPatient,
  ComfortScanCancelledByDoctor,
  TimeframeMessageSentToPatient,
  DoctorSentRequestAboutPatient,
  DoctorSentSharedCommentAboutPatient,
  PlanningScanPublished,
  VideoConsultationRequested,
  SendMessageToSupport
}
