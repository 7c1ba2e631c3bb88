package app.tutorial2

import android.os.Parcel
import android.os.Parcelable
import app.scanbox.Thumbnail

/**
 * The request for one scanbox thumbnail's page, handed to the scan's listener (ScanListener.onView)
 * like the step page's help (TimedEventB); StateCreatorB index 11 reads it back.
 */
class ThumbnailState(@JvmField val thumbnailKind: Thumbnail) : TimedEventBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(thumbnailKind, flags)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ThumbnailState> = StateCreatorB(11) as Parcelable.Creator<ThumbnailState>
    }
}
