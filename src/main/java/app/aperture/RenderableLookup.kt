package app.aperture

import com.google.android.filament.RenderableManager
import render.RenderableEntry

/**
 * Kind 25 of the merged one-argument lambda of app.dispatch7, moved here unchanged (its other
 * kinds are library internals): maps an entity of the view's scene to its renderable entry.
 */
class RenderableLookup(@JvmField val kind: Int, @JvmField val capture: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            25 -> {
                val entity = (p1 as Number).toInt()
                val manager: RenderableManager = (capture as DentalApertureView).engine.renderableManager
                // Null is returned for an entity the manager does not report through hasComponent.
                if (manager.hasComponent(entity)) RenderableEntry(entity, manager, manager.getInstance(entity)) else null
            }
            else -> null
        }
    }
}
