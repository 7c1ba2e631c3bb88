package app.tutorial2

import android.os.Parcelable

/**
 * Video step that shows the teeth without aligner (WithoutAlignerVideo), one shared instance; StateCreatorB index 10 reads its marker int and returns it.
 */
object SingletonStateI : ScanStateBase() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateI> = StateCreatorB(10) as Parcelable.Creator<SingletonStateI>
}
