/*
 * Stores one patient appointment with its office and details. It overrides hashCode and toString
 * but keeps the generated equals. hashCode folds every field in declaration order using the
 * multiply-by-31 scheme. toString prints the booking type by name through Codecs instead of as its
 * number.
 */
package app.db

import app.domain.user.Codecs
import app.scan.ui3.IntHasher

data class DBAppointment(
    @JvmField val patientPersistenceId: Int,
    @JvmField val date: Long?,
    @JvmField val timeZone: String,
    @JvmField val status: String,
    @JvmField val appointmentToBookType: Int,
    @JvmField val cancelPath: String,
    @JvmField val office: DBOffice,
    @JvmField val info: DBAppointmentInformation,
) {
    // appointmentToBookType is a coded value where 0 stands for none.
    override fun hashCode(): Int {
        var result = patientPersistenceId.hashCode()
        // A null date adds 0 to the hash.
        result = result * 31 + (date?.hashCode() ?: 0)
        result = result * 31 + timeZone.hashCode()
        result = result * 31 + status.hashCode()
        // Code 0 adds 0 and skips IntHasher, while any other code goes through IntHasher.hash.
        // Equals compares the same raw code, so equal appointments still get equal hashes.
        result = result * 31 + (if (appointmentToBookType != 0) IntHasher.hash(appointmentToBookType) else 0)
        result = result * 31 + cancelPath.hashCode()
        result = result * 31 + office.hashCode()
        result = result * 31 + info.hashCode()
        return result
    }

    override fun toString(): String {
        // Every field except the booking type is printed with its own toString.
        return "DBAppointment(" +
            "patientPersistenceId=$patientPersistenceId, " +
            "date=$date, " +
            "timeZone=$timeZone, " +
            "status=$status, " +
            "appointmentToBookType=${Codecs.appointmentToBookTypeName(appointmentToBookType)}, " +
            "cancelPath=$cancelPath, " +
            "office=$office, " +
            "info=$info" +
            ")"
    }
}
