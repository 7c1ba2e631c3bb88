package geometry

/**
 * A four-component float vector: one column of a Matrix4x4.
 */
data class Vector4(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f, @JvmField var z: Float = 0f, @JvmField var w: Float = 0f) {
    /**
     * The Java callers' form of the default arguments: a set bit i of [mask] takes the default (0)
     * of component i, whatever is passed there.
     */
    constructor(x: Float, y: Float, z: Float, w: Float, mask: Int) : this(
        if (mask and 1 != 0) 0f else x,
        if (mask and 2 != 0) 0f else y,
        if (mask and 4 != 0) 0f else z,
        if (mask and 8 != 0) 0f else w,
    )
}
