package render

import com.google.android.filament.RenderableManager

/**
 * A renderable of the scene: its entity, the engine's renderable manager and the entity's
 * instance in that manager (DentalApertureView sets the shadow flags through it).
 */
class RenderableEntry(
    @JvmField val entity: Int,
    @JvmField val renderableManager: RenderableManager,
    @JvmField val instance: Int,
)
