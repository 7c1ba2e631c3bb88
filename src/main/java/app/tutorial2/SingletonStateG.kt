package app.tutorial2

import android.os.Parcelable

/**
 * Video step at the end of the scan (EndVideoStep), one shared instance; StateCreatorB index 8 reads its marker int and returns it.
 */
object SingletonStateG : ScanStateBase() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateG> = StateCreatorB(8) as Parcelable.Creator<SingletonStateG>
}
