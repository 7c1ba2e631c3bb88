package common

import com.google.android.filament.TransformManager
import geometry.Matrix4x4
import geometry.Vector3
import support.toFloatArray
import support.toMatrix4

/**
 * The transform component of one entity: its [instance] in the engine's [manager]. The matrix is
 * the local transform, the position is read from the world transform.
 */
class TransformableInstance(
    @JvmField val manager: TransformManager,
    @JvmField val entity: Int,
    @JvmField val instance: Int,
) {
    fun getMatrix(): Matrix4x4 = manager.getTransform(instance, null).toMatrix4()

    fun setMatrix(matrix: Matrix4x4) {
        manager.setTransform(instance, matrix.toFloatArray())
    }

    fun getPosition(): Vector3 {
        val column3 = manager.getWorldTransform(instance, null).toMatrix4().column3
        return Vector3(column3.x, column3.y, column3.z)
    }

    fun setParent(parent: TransformableInstance) {
        manager.setParent(instance, parent.instance)
    }

    /**
     * Puts [entity] between this transform and its current children: it becomes this one's child
     * and their parent, so transforming it moves them.
     */
    fun attachChild(entity: Int): TransformableInstance {
        val children = manager.getChildren(instance, null)
        val node = createChild(entity, this)
        for (child in children) {
            manager.setParent(manager.getInstance(child), node.instance)
        }
        return node
    }

    companion object {
        /** Gives [entity] an identity transform under [parent]. */
        @JvmStatic
        fun createChild(entity: Int, parent: TransformableInstance): TransformableInstance {
            val identity = Matrix4x4().toFloatArray()
            return TransformableInstance(parent.manager, entity, parent.manager.create(entity, parent.instance, identity))
        }
    }
}
