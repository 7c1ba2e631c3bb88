/*
 * Parcelable holder of a review step, its equipment type and an optional treatment device. The
 * fields go into the parcel as step, equipment name and device, and CREATOR reads them back in
 * that order.
 */
package app.scan3

import android.os.Parcel
import android.os.Parcelable
import app.dental.ApplianceType
import app.dental.ReviewItem
import app.dental.Treatment

data class StepConfig(
    val step: ReviewItem,
    val equipment: ApplianceType,
    val treatmentDevice: Treatment?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(this.step, flags)
        // The enum is stored by name, so renaming a constant breaks reading old parcels.
        parcel.writeString(this.equipment.name)
        parcel.writeParcelable(this.treatmentDevice, flags)
    }

    override fun toString() = "Config(step=$step, equipment=$equipment, treatmentDevice=$treatmentDevice)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepConfig> = object : Parcelable.Creator<StepConfig> {
            // valueOf throws on an unknown name. The step must be non-null, but the device may
            // read back as null.
            override fun createFromParcel(parcel: Parcel) = StepConfig(
                parcel.readParcelable(StepConfig::class.java.classLoader)!!,
                ApplianceType.valueOf(parcel.readString()!!),
                parcel.readParcelable(StepConfig::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<StepConfig>(size)
        }
    }
}
