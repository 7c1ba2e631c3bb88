/*
 * Holds the settings for a scan and moves them across Android Parcels. writeToParcel emits
 * dialogOption as a name, seven Booleans as 1 or 0 ints, bitingSuffix, the TransferEvent name and
 * a final Boolean. CREATOR reads these back in exactly that order, so both sides must change
 * together. Only dialogOption codes 1, 2 and 3 have names, and toString, writeToParcel and
 * createFromParcel share that mapping.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import animation.FieldHelper
import app.milestone.TransferEvent
import app.scan.ui3.IntHasher
import app.util3.appendBoolAndString
import app.util3.hashCombineBoolean

/**
 * dialogOption is an Int code that maps to CancelDialog for 1, RetryDialog for 2 and NoDialog for
 * 3 whenever it is printed or parcelled.
 */
class ScanConfiguration(
    val dialogOption: Int,
    val isCheekRetractorDetectorEnabled: Boolean,
    val isMirrored: Boolean,
    val showPairUpVideo: Boolean,
    val audioEnabled: Boolean,
    val isDemoScan: Boolean,
    val shouldCaptureScanboxFrame: Boolean,
    val is3DAllowed: Boolean,
    val bitingSuffix: String,
    val teethPreviewVisibility: TransferEvent,
    val askFeedbackOnScanAssistFallback: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScanConfiguration> = object : Parcelable.Creator<ScanConfiguration> {
            // Reads the fields in writeToParcel order; dialogOption comes back from its name.
            override fun createFromParcel(parcel: Parcel): ScanConfiguration = ScanConfiguration(
                when (parcel.readString()) { "CancelDialog" -> 1; "RetryDialog" -> 2; "NoDialog" -> 3; else -> throw IllegalArgumentException() },
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!,
                TransferEvent.valueOf(parcel.readString()!!), parcel.readInt() != 0,
            )

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ScanConfiguration?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Compares all eleven fields in declaration order and stops at the first one that differs.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is ScanConfiguration) return false; if (dialogOption != other.dialogOption) return false; if (isCheekRetractorDetectorEnabled != other.isCheekRetractorDetectorEnabled) return false; if (isMirrored != other.isMirrored) return false; if (showPairUpVideo != other.showPairUpVideo) return false; if (audioEnabled != other.audioEnabled) return false; if (isDemoScan != other.isDemoScan) return false; if (shouldCaptureScanboxFrame != other.shouldCaptureScanboxFrame) return false; if (is3DAllowed != other.is3DAllowed) return false; if (bitingSuffix != other.bitingSuffix) return false; if (teethPreviewVisibility != other.teethPreviewVisibility) return false; return askFeedbackOnScanAssistFallback == other.askFeedbackOnScanAssistFallback }
    override fun hashCode(): Int {
        // Starts from IntHasher's hash of dialogOption times 31, then nests one hashCombineBoolean
        // call per Boolean, with multiplier 31 each time. The calls run innermost first, from
        // isCheekRetractorDetectorEnabled to is3DAllowed.
        val c = hashCombineBoolean(
            hashCombineBoolean(
                hashCombineBoolean(
                    hashCombineBoolean(
                        hashCombineBoolean(
                            hashCombineBoolean(
                                hashCombineBoolean(
                                    IntHasher.hash(dialogOption) * 31,
                                    isCheekRetractorDetectorEnabled, 31),
                                isMirrored, 31),
                            showPairUpVideo, 31),
                        audioEnabled, 31),
                    isDemoScan, 31),
                shouldCaptureScanboxFrame, 31),
            is3DAllowed, 31)
        // After the suffix hash is added, the sum is multiplied by 31 to make room for the next
        // field, and askFeedbackOnScanAssistFallback is added last without a multiply.
        val e = (c + bitingSuffix.hashCode()) * 31
        val i = (teethPreviewVisibility.hashCode() + e) * 31
        return askFeedbackOnScanAssistFallback.hashCode() + i
    }
    override fun toString(): String {
        val stringBuilder = StringBuilder("Configuration(dialogOption=")
        // An unknown code prints as the text null instead of failing, so toString works for any
        // dialogOption.
        val str = when (dialogOption) {
            1 -> "CancelDialog"
            2 -> "RetryDialog"
            3 -> "NoDialog"
            else -> "null"
        }
        stringBuilder.append(str)
        stringBuilder.append(", isCheekRetractorDetectorEnabled=").append(isCheekRetractorDetectorEnabled)
        stringBuilder.append(", isMirrored=").append(isMirrored)
        stringBuilder.append(", showPairUpVideo=").append(showPairUpVideo)
        stringBuilder.append(", audioEnabled=").append(audioEnabled)
        stringBuilder.append(", isDemoScan=").append(isDemoScan)
        stringBuilder.append(", shouldCaptureScanboxFrame=").append(shouldCaptureScanboxFrame)
        stringBuilder.append(", is3DAllowed=").append(is3DAllowed)
        stringBuilder.append(", bitingSuffix=").append(bitingSuffix)
        stringBuilder.append(", teethPreviewVisibility=").append(teethPreviewVisibility)
        stringBuilder.append(", askFeedbackOnScanAssistFallback=")
        // Hands the builder, the last Boolean and the closing parenthesis to appendBoolAndString,
        // whose result is returned as the text.
        return appendBoolAndString(")", stringBuilder, askFeedbackOnScanAssistFallback)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Unlike toString, a code outside 1 to 3 throws NullPointerException here, so only those
        // three codes can be parcelled. For example, 2 is written as RetryDialog and read back as
        // 2.
        val str = when (dialogOption) {
            1 -> "CancelDialog"
            2 -> "RetryDialog"
            3 -> "NoDialog"
            else -> throw NullPointerException()
        }
        parcel.writeString(str)
        // Booleans go out as 1 or 0, and createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (isCheekRetractorDetectorEnabled) 1 else 0)
        parcel.writeInt(if (isMirrored) 1 else 0)
        parcel.writeInt(if (showPairUpVideo) 1 else 0)
        parcel.writeInt(if (audioEnabled) 1 else 0)
        parcel.writeInt(if (isDemoScan) 1 else 0)
        parcel.writeInt(if (shouldCaptureScanboxFrame) 1 else 0)
        parcel.writeInt(if (is3DAllowed) 1 else 0)
        parcel.writeString(bitingSuffix)
        // The TransferEvent is written by name so that createFromParcel can rebuild it with
        // TransferEvent.valueOf.
        parcel.writeString(teethPreviewVisibility.name)
        parcel.writeInt(if (askFeedbackOnScanAssistFallback) 1 else 0)
    }
}
