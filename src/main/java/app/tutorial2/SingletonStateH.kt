package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 9 reads its marker int
 * and returns it.
 */
object SingletonStateH : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateH> = StateCreatorB(9) as Parcelable.Creator<SingletonStateH>
}
