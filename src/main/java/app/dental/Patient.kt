/*
 * Holds a patient's setup: treatment, appliance wear, equipment type and adapter flag, plus three
 * booleans derived at construction. writeToParcel and CREATOR must handle the fields in one fixed
 * order: treatment, presence-tagged wear flag, enum name, adapter int.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class Patient(
    val treatmentDevice: Treatment?,
    val isWearingAppliance: Boolean?,
    val equipment: ApplianceType,
    val hasAdapter: Boolean,
    ) : Parcelable
{

    // These derived vals sit outside the constructor, so data-class equals and toString ignore
    // them, while copy recomputes them from the new values.
    val isBasicDevice: Boolean = treatmentDevice is Appliances

    val isOtherTreatment: Boolean = treatmentDevice == OtherTreatment

    val isScanboxProWithAdapter: Boolean =
            equipment == ApplianceType.ScanboxPro && hasAdapter


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(treatmentDevice, flags)
        // A presence marker precedes the value of the nullable flag
        if (isWearingAppliance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isWearingAppliance) 1 else 0)
        }
        dest.writeString(equipment.name)
        dest.writeInt(if (hasAdapter) 1 else 0)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<Patient> = object : Parcelable.Creator<Patient> {
            override fun createFromParcel(parcel: Parcel): Patient {
                // Arguments are evaluated left to right, so the reads follow the write order; for
                // the wear flag, 1,1 gives true, 1,0 gives false and 0 gives null; an unknown
                // equipment name makes enumValueOf throw.
                return Patient(
                    parcel.readParcelable(Treatment::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    enumValueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Patient?> = arrayOfNulls(size)
        }
    }
}
