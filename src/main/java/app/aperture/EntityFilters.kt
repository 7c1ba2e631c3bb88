/*
 * Bundles four small functions into one class, picked by an integer kind. Kinds 0 to 2 cast the
 * argument to Playable and report whether it is a TargetAppearance, ActionEffect or WiggleEffect.
 * Any other kind turns a FilamentInstance into a sequence of its entity ids.
 */
package app.aperture

import app.animation.Playable
import com.google.android.filament.gltfio.FilamentInstance

class EntityFilters(private val kind: Int) : (Any?) -> Any? {
    companion object {

        @JvmField
        val NODE_FILTER = EntityFilters(0)

        @JvmField
        val MESH_FILTER = EntityFilters(1)

        @JvmField
        val LIGHT_FILTER = EntityFilters(2)

        @JvmField
        val ENTITY_TARGETS = EntityFilters(3)

        /**
         * This is the same instance as MESH_FILTER, so it tests for ActionEffect (kind 1);
         * WIGGLE_EFFECT_FILTER below likewise shares kind 2.
         */
        @JvmField
        val ACTION_EFFECT_FILTER = MESH_FILTER

        @JvmField
        val WIGGLE_EFFECT_FILTER = LIGHT_FILTER

    }


    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as Playable) is TargetAppearance
            1 -> return (p1 as Playable) is ActionEffect
            2 -> return (p1 as Playable) is WiggleEffect
            else -> {
                val entities = (p1 as FilamentInstance).entities
                // When the instance has no entities, the result is an empty sequence.
                return if (entities.isEmpty()) emptySequence<Int>() else entities.asSequence()
            }
        }
    }
}
