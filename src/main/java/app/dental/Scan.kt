/*
 * Bundles a scan session (steps, patient, configuration, app metadata and an output directory) and
 * builds file paths inside that directory. Parcelling writes a step count and then each step, then
 * calls the nested writers directly, so CREATOR must read with the matching CREATORs in the same
 * order. Each generated path goes through CameraUtils.checkWithinDirectory before it is returned.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import app.util3.CameraUtils
import java.io.File

data class Scan(
	val steps: List<ReviewItem>,
	val patient: Patient,
	val outputDirectoryPath: String,
	val configuration: ScanConfiguration,
	val appMetadata: AppMetadata,
) : Parcelable {

	val outputDirectory = File(outputDirectoryPath)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(steps.size)
		steps.forEach { parcel.writeParcelable(it, flags) }
		patient.writeToParcel(parcel, flags)
		parcel.writeString(outputDirectoryPath)
		configuration.writeToParcel(parcel, flags)
		appMetadata.writeToParcel(parcel, flags)
	}

	/**
	 * Example: step text "front" gives front-metadata.json in the output directory.
	 */
	fun getMetadataFile(reviewItem: ReviewItem): File {
		val fileName = String.format("%s-metadata.json", reviewItem.getText())
		val file = File(outputDirectoryPath, fileName)
		CameraUtils.checkWithinDirectory(file, File(outputDirectoryPath), fileName)
		return file
	}

	fun createImageFile(
		step: ReviewItem,
		progress: Int,
		isInBiteView: Boolean,
		diagnosis: String?,
	): String {
		// Example: text "front", bite view with suffix "bite", diagnosis "x" and progress 2 give
		// front-bite-x-2.jpg; a FlagResult step drops the "-2".
		val filename = buildString {
			append(step.getText())
			if (isInBiteView) {
				append("-")
				append(configuration.bitingSuffix)
			}
			diagnosis?.let {
				append("-")
				append(diagnosis)
			}
			when (step) {
				is FlagResult -> {
					// No index suffix for this step type
				}
				else -> {
					append("-")
					append(progress)
				}
			}
			append(".jpg")
		}
		val file = File(outputDirectoryPath, filename)
		CameraUtils.checkWithinDirectory(file, File(outputDirectoryPath), filename)
		return file.absolutePath
	}

	fun hasAnyPassedStep(): Boolean {
		if (steps.isNotEmpty()) {
			// Only a flag equal to true counts; null or false does not, and an empty list returns
			// false.
			return steps.any { it.flag == true }
		}
		return false
	}

	/**
	 * File.list returns null when the directory is missing or unreadable, and that case becomes an
	 * empty list.
	 */
	fun listOutputFiles(): List<String> =
		outputDirectory
			.list(JpgOrEnvelopeFilter(0))
			?.sortedWith(PhotoFiles.filenameMatcher)
			?: emptyList()


	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<Scan> = object : Parcelable.Creator<Scan> {
			override fun createFromParcel(parcel: Parcel): Scan {
				return Scan(
					(0 until parcel.readInt()).map { parcel.readParcelable<ReviewItem>(ReviewItem::class.java.classLoader)!! },
					Patient.CREATOR.createFromParcel(parcel),
					parcel.readString()!!,
					ScanConfiguration.CREATOR.createFromParcel(parcel),
					AppMetadata.CREATOR.createFromParcel(parcel),
				)
			}

			override fun newArray(size: Int): Array<Scan?> = arrayOfNulls(size)
		}
	}
}
