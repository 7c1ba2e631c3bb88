/*
 * Packs one scan step's settings (metadata file, step name, cheek-retractor flag, scene and photo
 * path) into an Android Parcel and rebuilds them from it. The constructor reads and the writer
 * writes these fields in one fixed order.
 */
package app.scan6

import android.os.Parcel
import android.os.Parcelable
import app.tutorial2.AbstractFlagged
import java.io.File

data class Config(
    val metadataFile: File,
    val stepName: String,
    val isCheekRetractorVisible: Boolean,
    val scene: AbstractFlagged,
    val photoPath: String,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either one means
     * changing the other to match. A null string or scene throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readString()!!.toString(),
        parcel.readInt() != 0,
        parcel.readParcelable<AbstractFlagged>(AbstractFlagged::class.java.classLoader)!!,
        parcel.readString()!!.toString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(metadataFile)
        parcel.writeString(stepName)
        // Written as 1 or 0 because the constructor reads any nonzero int back as true.
        parcel.writeInt(if (isCheekRetractorVisible) 1 else 0)
        parcel.writeParcelable(scene, flags)
        parcel.writeString(photoPath)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config = Config(parcel)

        override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
    }
}
