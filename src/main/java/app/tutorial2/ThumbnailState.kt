package app.tutorial2

import android.os.Parcel
import android.os.Parcelable
import app.scanbox.Thumbnail

/**
 * Guide node that shows one scanbox thumbnail; StateCreatorB index 11 reads it back.
 */
class ThumbnailState(@JvmField val thumbnailKind: Thumbnail) : GuideNodeBase() {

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
