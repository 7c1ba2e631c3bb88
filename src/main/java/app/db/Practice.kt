package app.db

import app.capture.ProtocolVersion

data class Practice(
    val practiceId: Int?,
    val name: String?,
    val address: String?,
    val zipCode: String?,
    val city: String?,
    val country: String?,
    val phone: String?,
    val dso: DBDSO?,
    val enableAppointments: Boolean,
    val enablePayments: Boolean,
    val scanProcessVersion: ProtocolVersion,
) {
    /**
     * Replaces the generated text with a "DBPractice" prefix and prints practiceId as "id".
     * Equality still covers every constructor property.
     */
    override fun toString(): String {
        return "DBPractice(id=$practiceId, name=$name, address=$address, zipCode=$zipCode, city=$city, country=$country, phone=$phone, dso=$dso, enableAppointments=$enableAppointments, enablePayments=$enablePayments, scanProcessVersion=$scanProcessVersion)"
    }
}
