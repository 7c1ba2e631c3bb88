/*
 * Event holding patient items; toString prints only the list size, after the parent's text.
 */
package app.events

data class PatientItems(val patientItems: List<*>):BaseEvent() {

    override fun toString(): String {
        return "${super.toString()}(patientItems = [${patientItems.size}])"
    }

}
