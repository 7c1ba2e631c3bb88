/*
 * One alarm to schedule: its trigger time as a Long, its identifiers, message and string
 * parameters, and an optional repeat interval.
 */
package app.domain.user

import java.util.HashMap

data class AlarmToSet(
    val date: Long,
    val alarmIds: AlarmIds,
    val message: String,
    val parameters: HashMap<String, String>,
    val repeatInterval: Long?
) {
    // Always false
    val repeats: Boolean
        get() = false

    /**
     * Hashes every constructor field plus repeats. Because repeats is constant it adds the same
     * amount to every hash, and a null repeatInterval contributes 0.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = result * 31 + alarmIds.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + repeats.hashCode()
        result = result * 31 + parameters.hashCode()
        result = result * 31 + (repeatInterval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AlarmToSet(date=$date, alarmIds=$alarmIds, message=$message, repeats=$repeats, parameters=$parameters, repeatInterval=$repeatInterval)"
}
