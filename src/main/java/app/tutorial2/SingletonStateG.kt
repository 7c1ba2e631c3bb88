package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 8 reads its marker int
 * and returns it.
 */
object SingletonStateG : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateG> = StateCreatorB(8) as Parcelable.Creator<SingletonStateG>
}
