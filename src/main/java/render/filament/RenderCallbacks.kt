/*
 * Frees one Filament resource per call, with the constructor's kind choosing its type: 0 is an
 * entity, 1 a texture, 2 a material instance, and any other value a material. A handle of another
 * type fails the cast.
 */
package render.filament

import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Texture

class RenderCallbacks(
    private val sceneManager: SceneManager,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(handle: Any?) {
        when (kind) {
            0 -> {
                val entity = (handle as Number).toInt()
                // The entity leaves the scene before the engine destroys it.
                sceneManager.scene.removeEntity(entity)
                sceneManager.engine.destroyEntity(entity)
            }
            1 -> sceneManager.engine.destroyTexture(handle as Texture)
            2 -> sceneManager.engine.destroyMaterialInstance(handle as MaterialInstance)
            else -> sceneManager.engine.destroyMaterial(handle as Material)
        }
    }
}
