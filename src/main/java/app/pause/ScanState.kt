package app.pause

import android.os.Parcel
import android.os.Parcelable
import app.milestone.TransferEvent
import app.scan.ScanMode
import app.tutorial2.ParcelCreatorFactory

/**
 * Screen of the scan pause menu (PlayerViewModel.stateFlow); ContainerFragment shows the child
 * fragment of each. ParcelCreatorFactory reads them back with types 16 to 21, in this order.
 * The pause menu's Java parts name them ScanState and ScanStateA to F, its Kotlin parts by the
 * screen (app.scan.screen).
 */
sealed class ScanState : Parcelable {
    override fun describeContents() = 0
}

/**
 * A: the controls; the initial screen, handed in as EXTRA_PAUSE_PAGE. [mode] is the aligner
 * wanted in this scan (null without a session).
 */
data class ScanStateA(
    @JvmField val mode: ScanMode?,
    @JvmField val started: Boolean,
    @JvmField val page: TransferEvent,
    @JvmField val paused: Boolean,
    @JvmField val finished: Boolean,
) : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (mode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(mode.name)
        }
        dest.writeInt(if (started) 1 else 0)
        dest.writeString(page.name)
        dest.writeInt(if (paused) 1 else 0)
        dest.writeInt(if (finished) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ScanStateA> = ParcelCreatorFactory(16) as Parcelable.Creator<ScanStateA>
    }
}

/** The scan session of the controls (the aligner wanted), as the Kotlin side names it. */
val ScanStateA.session: ScanMode?
    get() = mode

/** B: first confirmation; its button pauses the scan. */
object ScanStateB : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(17)
}

/** C: second confirmation; its button resumes the scan. */
object ScanStateC : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(18)
}

/** D: the stop confirmation; [done] when the scan had finished. */
data class ScanStateD(@JvmField val done: Boolean) : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (done) 1 else 0)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ScanStateD> = ParcelCreatorFactory(19) as Parcelable.Creator<ScanStateD>
    }
}

/** E: the reason picker after a finished stop (OptionsFragment); its button needs a reason. */
object ScanStateE : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(20)
}

/** F: the teeth preview mode picker the controls' tagged button opens (TaggedActionFragment). */
object ScanStateF : ScanState() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(21)
}
