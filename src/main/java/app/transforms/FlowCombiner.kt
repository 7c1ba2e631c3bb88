package app.transforms

import app.model.Patient
import kotlin.coroutines.Continuation

/**
 * The combine step of two flows that capture nothing (arity, kind, completion as R8 passes them).
 * Kind 9 (NewOnboardingViewModel's reminder hours): the hour picked on the reminder screen, else
 * the patient's saved push notification hour, else the 7 o'clock default AccountSyncManager
 * stores for a patient with none.
 */
class FlowCombiner(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        9 -> (first as Int?) ?: (second as Patient?)?.pushNotificationHour ?: DEFAULT_REMINDER_HOUR
        else -> throw IllegalArgumentException("No combine step of kind $kind")
    }

    companion object {
        const val DEFAULT_REMINDER_HOUR = 7
    }
}
