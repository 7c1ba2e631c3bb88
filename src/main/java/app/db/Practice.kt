/*
 * Holds one practice record as an immutable data class, so equality, hashing and copy cover all
 * eleven constructor fields; @JvmField exposes each one to Java as a plain field.
 */
package app.db

import app.capture.ProtocolVersion

data class Practice(
    @JvmField val practiceId: Int?,
    @JvmField val name: String?,
    @JvmField val address: String?,
    @JvmField val zipCode: String?,
    @JvmField val city: String?,
    @JvmField val country: String?,
    @JvmField val phone: String?,
    @JvmField val dso: DBDSO?,
    @JvmField val enableAppointments: Boolean,
    @JvmField val enablePayments: Boolean,
    @JvmField val scanProcessVersion: ProtocolVersion,
) {
    /**
     * Prints under the DBPractice label rather than the class name.
     */
    override fun toString(): String {
        return "DBPractice(id=$practiceId, name=$name, address=$address, zipCode=$zipCode, city=$city, country=$country, phone=$phone, dso=$dso, enableAppointments=$enableAppointments, enablePayments=$enablePayments, scanProcessVersion=$scanProcessVersion)"
    }
}
