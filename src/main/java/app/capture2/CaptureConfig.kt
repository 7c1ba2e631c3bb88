package app.capture2

import android.os.Parcel
import android.os.Parcelable
import scanflow.CaptureNode
import java.io.File

/**
 * The argument of the video flow's capture scene (CaptureFragment), as ScanFlowPresenter builds it
 * for a CaptureNode: where the scan's files go, the step's text (given twice, as the presenter
 * passes it), the step's metadata file, the cheek retractor flag and the audio flag of the scan's configuration and the
 * node itself. Parcelled in constructor order.
 */
data class CaptureConfig(
    val outputDirectory: File?,
    val stepName: String,
    val metadataFile: File,
    val stepText: String,
    val isCheekRetractorVisible: Boolean,
    val audioEnabled: Boolean,
    val scene: CaptureNode,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File?,
        parcel.readString()!!,
        parcel.readSerializable() as File,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable<CaptureNode>(CaptureNode::class.java.classLoader)!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(outputDirectory)
        parcel.writeString(stepName)
        parcel.writeSerializable(metadataFile)
        parcel.writeString(stepText)
        parcel.writeInt(if (isCheekRetractorVisible) 1 else 0)
        parcel.writeInt(if (audioEnabled) 1 else 0)
        parcel.writeParcelable(scene, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CaptureConfig> {
        override fun createFromParcel(parcel: Parcel): CaptureConfig = CaptureConfig(parcel)

        override fun newArray(size: Int): Array<CaptureConfig?> = arrayOfNulls(size)
    }
}
