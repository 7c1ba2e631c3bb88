package geometry

/**
 * A four-component float vector: one column of a Matrix4x4.
 */
data class Vector4(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f, @JvmField var z: Float = 0f, @JvmField var w: Float = 0f)
