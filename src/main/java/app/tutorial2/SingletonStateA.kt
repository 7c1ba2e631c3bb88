package app.tutorial2

import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 1 reads its marker int
 * and returns it.
 */
object SingletonStateA : MarkerGuideNode() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateA> = StateCreatorB(1) as Parcelable.Creator<SingletonStateA>
}
