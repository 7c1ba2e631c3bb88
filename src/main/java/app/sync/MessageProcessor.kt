/*
 * Holds the dependencies for syncing one patient profile's messages, each taken from Kodein when
 * the object is built, and turns chat messages into display items. syncPatientMessages writes the
 * profile, reloads the patient, fetches the message bundle from the API and saves its patient,
 * messages and previous scans. buildMessage is stateless and is called by PatientMessagesCoroutine
 * for each stored message, with no scan or newer message.
 */
package app.sync

import api.PatientApi
import chat.Message
import chat.aligner
import chat.toDoctor
import chat.MessageType.diagnosis
import chat.MessageType.doc
import chat.MessageType.image
import chat.MessageType.instructions
import chat.MessageType.scans_list
import chat.MessageType.treatment_plan
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import app.domain.user.PreviousScan
import app.appointment.model.Message as MessageItem
import app.logging.ClinicLogger as Logger
import app.logging.ClinicLoggerFactory
import model.OwnerAccount
import model.PatientProfile
import app.account.MessageLocalRepository
import app.account.PreviousScanLocalRepositoryImpl
import storage.PatientDatabase
import storage.loadPatient
import storage.saveMessages
import storage.storeRecord
import java.util.Date

class MessageProcessor(
    val patientProfile: PatientProfile,
    override val kodein: Kodein
) : KodeinAware {

    val logger: Logger = ClinicLoggerFactory.create(this)
    val messageRepository: MessageLocalRepository = kodein.instance()
    val previousScanRepository: PreviousScanLocalRepositoryImpl = kodein.instance()
    val patientApi: PatientApi = kodein.instance()
    val doctorStore: DoctorStore = kodein.instance()
    val patientDatabase: PatientDatabase = kodein.instance()

    suspend fun syncPatientMessages() {
        patientDatabase.storeRecord(patientProfile)
        // loadPatient runs after storeRecord, so it reads the profile that was just written. If
        // there is no patient or no response, the method returns quietly and nothing is saved.
        val patient = patientDatabase.loadPatient(patientProfile) ?: return
        val response = patientApi.receiveMessages(patient) ?: return
        patientDatabase.saveMessages(response.patient, response.messages, response.previousScans)
    }

    companion object {
        /**
         * Returns null when a message has neither text nor an attachment url, when its type is not
         * one of the handled ones, or when it is instructions or diagnosis with blank text. For
         * example, an instructions message with text "  " and an attachment url passes the first
         * check but gives null.
         */
        fun buildMessage(message: Message, doctor: OwnerAccount?,
                         scan: PreviousScan?,
                         newerMessage: Message?): MessageItem? {
            val hasText = !message.text.isNullOrEmpty()
            val hasAttachment = !message.attachmentUrl.isNullOrEmpty()
            if(!hasText && !hasAttachment) return null
            val type = message.type
            // Image, doc, treatment_plan and scans_list messages become items even with empty
            // text, as long as they have an attachment url.
            val attachmentMessage = type == image || type == doc || (type == treatment_plan || type ==scans_list)
            if(attachmentMessage) {
                val date = message.sentDate
                // Shifted by one millisecond when a scan or a newer message is attached to the item.
                val newDate = if(scan != null || newerMessage != null) Date(date.time + 1L) else date
                // For example, a message sent at 1000 ms that has a scan gets the date 1001 ms.
                // The aligner is taken only from newerMessage.
                return MessageItem(message.toDoctor, message, newDate, scan, doctor, newerMessage?.aligner)
            }

            if(type == instructions || type == diagnosis) {
                // These items have false as their first argument and no scan or aligner.
                return if(!message.text.isNullOrBlank()) MessageItem(false, message, message.sentDate, null, doctor, null)
                else null
            }

            return null
        }
    }
}

/** The doctor-side message store (as data.DoctorStore was answered). */
typealias DoctorStore = EventSyncRepository

/** One response of the patient's messages: the patient, its messages info and its previous scans. */
private suspend fun PatientApi.receiveMessages(patient: app.model.Patient) = loadMessageBundle(patient)

private val app.network2.MessageSource.messages get() = messageInfo
