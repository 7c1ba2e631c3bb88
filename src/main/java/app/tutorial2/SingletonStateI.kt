package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 10 reads its marker int
 * and returns it.
 */
object SingletonStateI : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateI> = StateCreatorB(10) as Parcelable.Creator<SingletonStateI>
}
