package geometry

/**
 * A four-component float vector: one column of a Matrix4x4.
 */
data class Vector4(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 0f)
