package app.scan.screen

import android.os.Parcel
import android.os.Parcelable
import app.milestone.TransferEvent
import app.scan.ScanMode
import app.tutorial2.ParcelCreatorFactory

/**
 * Screen of the scan pause menu (PlayerViewModel.stateFlow); ContainerFragment shows the child
 * fragment of each. ParcelCreatorFactory reads them back with types 16 to 21, in this order.
 */
sealed class ScanScreen : Parcelable {
    override fun describeContents() = 0
}

/** The controls; the initial screen, handed in as EXTRA_PAUSE_PAGE. */
data class ControlsScreen(
    val session: ScanMode?,
    val started: Boolean,
    val page: TransferEvent,
    val paused: Boolean,
    val finished: Boolean,
) : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (session == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(session.name)
        }
        dest.writeInt(if (started) 1 else 0)
        dest.writeString(page.name)
        dest.writeInt(if (paused) 1 else 0)
        dest.writeInt(if (finished) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ControlsScreen> = ParcelCreatorFactory(16) as Parcelable.Creator<ControlsScreen>
    }
}

object FirstConfirmationScreen : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(17)
}

object SecondConfirmationScreen : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(18)
}

data class ConfirmationScreen(val done: Boolean) : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (done) 1 else 0)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationScreen> = ParcelCreatorFactory(19) as Parcelable.Creator<ConfirmationScreen>
    }
}

object TaggedActionScreen : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(20)
}

object OptionsScreen : ScanScreen() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(21)
}
