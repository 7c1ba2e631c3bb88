package chat

/**
 * The kind codes of a chat message (Message2.type, as MessageListFetch maps the server's type
 * names: 2 SendMessageToPatient, 3 NotifyPatientAboutAligner, 4 PatientSendMessageToDoctor,
 * 5 PauseMonitoring, 6 ResumeMonitoring, 9 SendBulkMessageToPatients), under the names
 * MessageProcessor.buildMessage sorts them by: the conversation kinds, listed with their file,
 * scan and aligner reply, and the practice's notices, listed only with text.
 */
object MessageType {
    const val image = 2
    const val doc = 4
    const val treatment_plan = 9
    const val scans_list = 3
    const val instructions = 5
    const val diagnosis = 6
}
