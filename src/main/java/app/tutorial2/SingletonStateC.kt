package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 3 reads its marker int
 * and returns it.
 */
object SingletonStateC : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateC> = StateCreatorB(3) as Parcelable.Creator<SingletonStateC>
}
