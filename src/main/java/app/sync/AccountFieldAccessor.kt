/*
 * Gives each integer code, fixed at construction, one action on its argument: either it reads a
 * value or it returns a changed copy of a Patient. Code 0 reads a PreviousScan flag. Codes 1 to 3
 * fetch a KClass's object instance. Codes 4 to 8 copy a Patient with one field set. The companion
 * holds one shared instance per code.
 */
package app.sync

import app.domain.user.PreviousScan
import app.model.Patient
import app.sync.records.copy
import app.sync.journal.copy
import kotlin.reflect.KClass
import java.util.Date

internal class AccountFieldAccessor(private val method: Int) : (Any?) -> Any? {
    /**
     * Any code above 7 takes the else branch and stamps lastScanStartedDate. An argument of the
     * wrong type makes the cast throw ClassCastException.
     */
    override fun invoke(state: Any?): Any? = when (method) {
        0 -> (state as PreviousScan).uploadAndComputationDone
        // objectInstance is null unless the class is a Kotlin object declaration.
        1, 2, 3 -> (state as KClass<*>).objectInstance
        4 -> (state as Patient).copy(isOnboardingFirstAppointment = true)
        5 -> (state as Patient).copy(syncFlag = true)
        6 -> (state as Patient).copy(lastAppointmentUpdateDate = Date())
        7 -> {
            val patient = state as Patient
            val date = Date()
            // Only existing message info has its unread count zeroed; null stays null.
            patient.copy(messages = patient.messages?.copy(unread = 0), lastMessageOpenedDate = date)
        }
        else -> (state as Patient).copy(lastScanStartedDate = Date())
    }

    /**
     * Each constant acts only by its number. For example, SET_CREATED passes 8, which reaches the
     * else branch, and EXTRACT_ID passes 0, which reads uploadAndComputationDone.
     */
    companion object {
        val EXTRACT_ID = AccountFieldAccessor(0)
        val EXTRACT_RESULT = AccountFieldAccessor(1)
        val EXTRACT_TOKEN = AccountFieldAccessor(2)
        val CLEAR_FLAG = AccountFieldAccessor(3)
        val CLEAR_LINKED = AccountFieldAccessor(4)
        val CLEAR_SYNC_FLAG = AccountFieldAccessor(5)
        val SET_LAST_SYNC_NOW = AccountFieldAccessor(6)
        val SET_UPDATED = AccountFieldAccessor(7)
        val SET_CREATED = AccountFieldAccessor(8)
    }
}
