package repositories

import app.model.Patient
import app.network2.MessageSource

/**
 * The patient's conversation as the backend has it (MessageRepositoryImpl): its messages and the
 * photosets sent with them, fetched one after the other with the patient's account session.
 */
interface MessageRepository {
    suspend fun loadMessageBundle(patient: Patient): MessageSource
}
