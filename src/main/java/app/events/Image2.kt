/*
 * Parcelable list item pairing a patient id with a file. size() reports the patient id, and
 * CREATOR comes from ParcelCreator. equals stays generated, while hashCode and toString are
 * hand-written.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class Image2(val patientId:Int, val file:File) : ListItem() {

    override fun size(): Int = patientId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel gives values back in write order, so reading must take the file, then the id.
        parcel.writeSerializable(file)
        parcel.writeInt(patientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // hash starts with the file, then the patient id
    override fun hashCode(): Int {
        // A file hashing to 10 with patientId 3 gives 10*31+3 = 313.
        return file.hashCode() * 31 + patientId.hashCode()
    }

    override fun toString(): String {
        return "Image(file=$file, patientId=$patientId)"
    }

    companion object {
        // shared creator; 1 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Image2> = ParcelCreator(1) as Parcelable.Creator<Image2>
    }
}
