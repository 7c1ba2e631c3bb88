/*
 * Parcelable list item for a scan, with an angle, a scan id and a patient id. size() returns the
 * patient id, and CREATOR comes from ParcelCreator. equals stays generated.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable

data class Scan(val angle:String, val scanId:Int, val patientId:Int) : ListItem() {

    override fun size(): Int = patientId

    override fun describeContents(): Int {
        return 0
    }

    // hash order: scanId, patientId, angle
    override fun hashCode(): Int {
        // With scanId 2 and patientId 5: (2*31+5)*31 = 2077, plus the angle's hash.
        return (scanId.hashCode() * 31 + patientId.hashCode()) * 31 + angle.hashCode()
    }

    override fun toString(): String {
        return "Scan(scanId=$scanId, patientId=$patientId, angle=$angle)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel gives values back in write order, so reading must take scanId, patientId, then
        // angle.
        parcel.writeInt(scanId)
        parcel.writeInt(patientId)
        parcel.writeString(angle)
    }

    companion object {
        // shared creator; 2 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Scan> = ParcelCreator(2) as Parcelable.Creator<Scan>
    }
}
