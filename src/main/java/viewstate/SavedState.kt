/*
 * Saves an optional vertical offset after the superclass state, writing a presence flag first so
 * that a null offset survives the parcel round trip.
 */
package viewstate

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

/**
 * Saved state of a scroll-following view: its vertical offset, null when none was saved.
 */
class SavedState : AbsSavedState {
    var translationY: Float? = null

    constructor(superState: Parcelable) : super(superState)

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        // Reads in writeToParcel's order: flag 1 means a float follows, 0 means null; a saved 12.5
        // is read back as 1, then 12.5.
        translationY = if (source.readInt() != 0) source.readFloat() else null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        val value = translationY
        dest.writeInt(if (value != null) 1 else 0)
        // The float is written only when present.
        if (value != null) dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)
            // Without a loader, the superclass state is read with a null class loader.
            override fun createFromParcel(source: Parcel) = SavedState(source, null)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
