package geometry

/**
 * A three-component float vector (a position, an axis or a set of angles), as Matrix4x4 uses it.
 */
data class Vector3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f)
