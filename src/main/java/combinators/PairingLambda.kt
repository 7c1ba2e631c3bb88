package combinators

import app.appointment.model.Appointment
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * Combine steps of two flows, built as the Java view models build a two-argument suspend lambda:
 * (arity 3, [kind], no completion). Kind 4 pairs the upcoming and past appointments of
 * AppointmentViewModel into the date its screen shows: the soonest upcoming appointment's date,
 * else the latest past one's (null when neither has a date).
 */
class PairingLambda(arity: Int, private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        4 -> {
            val upcoming = (first as List<Appointment>?).orEmpty()
            val past = (second as List<Appointment>?).orEmpty()
            upcoming.mapNotNull { it.date }.minOrNull() ?: past.mapNotNull { it.date }.maxOrNull()
        }
        else -> throw IllegalArgumentException("No pairing of kind $kind")
    }
}
