package app.tutorial2

import android.os.Parcelable

/**
 * Video step that shows the aligner in place (WithAlignerVideo), one shared instance; StateCreatorB index 9 reads its marker int and returns it.
 */
object SingletonStateH : ScanStateBase() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateH> = StateCreatorB(9) as Parcelable.Creator<SingletonStateH>
}
