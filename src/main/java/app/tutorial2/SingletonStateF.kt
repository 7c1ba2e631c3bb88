package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 6 reads its marker int
 * and returns it.
 */
object SingletonStateF : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateF> = StateCreatorB(6) as Parcelable.Creator<SingletonStateF>
}
