package material

import com.google.android.filament.MaterialInstance
import com.google.android.filament.TextureSampler

/**
 * A material instance of the aperture scene with the sampler its cross-fade textures are set with.
 */
class MaterialWrapper(@JvmField val materialInstance: MaterialInstance) {
    @JvmField
    val sampler = TextureSampler()
}
