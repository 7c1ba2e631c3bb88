/*
 * A Parcelable value that pairs a Guidance scene with the audio flag; restoreState reads both back
 * out. Equality and hashCode combine exactly these two fields.
 */
package scene.cue

import android.os.Parcel
import android.os.Parcelable
import app.tutorial2.Guidance
import app.tutorial2.ParcelCreatorFactory

class SceneConfig(
    val scene: Guidance,
    val audioEnabled: Boolean
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SceneConfig> = ParcelCreatorFactory(1) as Parcelable.Creator<SceneConfig>
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SceneConfig -> false
        scene != other.scene -> false
        audioEnabled != other.audioEnabled -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = scene.hashCode()
        result = 31 * result + audioEnabled.hashCode()
        return result
    }

    override fun toString() = "Config(scene=$scene, audioEnabled=$audioEnabled)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The scene is written first and the flag second as 1 or 0, so whatever CREATOR reads must
        // follow that order.
        dest.writeParcelable(scene, flags)
        dest.writeInt(if (audioEnabled) 1 else 0)
    }
}
