package geometry

/**
 * A three-component float vector (a position, an axis or a set of angles), as Matrix4x4 uses it.
 */
data class Vector3(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f, @JvmField var z: Float = 0f)
