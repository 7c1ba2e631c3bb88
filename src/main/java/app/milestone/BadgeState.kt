package app.milestone

import android.os.Parcel
import android.os.Parcelable

/**
 * State of one achievement badge: the milestone it stands for, and whether the patient has it yet.
 * Passed between screens as an intent extra.
 */
sealed class BadgeState : Parcelable {
    abstract val milestone: Milestone

    /** Whether the badge is reached. */
    abstract fun isUnlocked(): Boolean

    /** Progress milestones carry a border; plain badges have none. */
    fun hasBadge(): Boolean = milestone is Milestone.Progress

    fun badge(): Milestone = milestone

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(milestone.javaClass.name)
        when (this) {
            is BadgeStateEvent -> dest.writeInt(0)
            is Marker -> {
                dest.writeInt(1)
                dest.writeInt(if (revealed) 1 else 0)
            }
            is HiddenItemState -> {
                dest.writeInt(2)
                dest.writeValue(progress)
                dest.writeInt(if (hidden) 1 else 0)
            }
        }
    }

    companion object {
        /** The milestones are objects: a parcel holds the class name and reads back its instance. */
        private fun milestoneOf(name: String?): Milestone =
            Class.forName(name!!).getField("INSTANCE").get(null) as Milestone

        @JvmField
        val CREATOR: Parcelable.Creator<BadgeState> = object : Parcelable.Creator<BadgeState> {
            override fun createFromParcel(source: Parcel): BadgeState {
                val milestone = milestoneOf(source.readString())
                return when (source.readInt()) {
                    0 -> BadgeStateEvent(milestone)
                    1 -> Marker(milestone as Milestone.Progress.Activity2, source.readInt() == 1)
                    else -> HiddenItemState(
                        milestone as Milestone.Progress.ComplianceLevel,
                        source.readValue(Int::class.java.classLoader) as Int?,
                        source.readInt() == 1
                    )
                }
            }

            override fun newArray(size: Int): Array<BadgeState?> = arrayOfNulls(size)
        }
    }
}

/** A badge just reached: the event that opens the reached-badge screen. */
data class BadgeStateEvent(override val milestone: Milestone) : BadgeState() {
    override fun isUnlocked(): Boolean = true
}

/** An activity milestone (app activated, shares): reached or not, with no count. */
data class Marker(override val milestone: Milestone.Progress.Activity2, val revealed: Boolean) : BadgeState() {
    override fun isUnlocked(): Boolean = revealed
}

/**
 * A level milestone (scans, compliance, go-live): the patient's count toward milestone.value, and
 * whether the level stays hidden because the previous one is not reached.
 */
data class HiddenItemState(
    override val milestone: Milestone.Progress.ComplianceLevel,
    val progress: Int?,
    val hidden: Boolean,
) : BadgeState() {
    override fun isUnlocked(): Boolean = !hidden && (progress ?: 0) >= milestone.value
}
