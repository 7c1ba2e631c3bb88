package colorspace

import androidx.compose.ui.graphics.colorspace.ColorModel

/**
 * A color space identified by its name, color model and id.
 */
abstract class ColorSpace(
    /**
     * Returns the id of this color space.
     */
    val id: Int,
    /**
     * Returns the model of this color space.
     */
    val model: ColorModel,
    /**
     * Returns the name of this color space.
     *
     * @return A non-null, non-empty string.
     */
    val name: String,
) {
    /**
     * Creates a new instance of `ColorSpace`.
     *
     * @throws IllegalArgumentException If the name is empty,
     * or the id is not between MIN_ID and MAX_ID
     */
    init {
        // A name with no characters is rejected with IllegalArgumentException.
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // The allowed ids are -1 through 63 inclusive; 64 or -2 throws IllegalArgumentException.
        require(!(id < MIN_ID || id > MAX_ID)) { "The id must be between $MIN_ID and $MAX_ID" }
    }

    open val isWideGamut: Boolean get() = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toXyz(x: Float, y: Float, z: Float): Long

    abstract fun fromXyz(x: Float, y: Float, z: Float): Float

    abstract fun toLinear(
        v1: Float, v2: Float, v3: Float,
        v4: Float, colorSpace: ColorSpace
    ): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match, so different subclasses with the same id, name and model
        // are never equal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace
        return if (id != that.id) false else name == that.name && model == that.model
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal color spaces hash alike.
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * Final, so every subclass prints as "name (id=..., model=...)".
     */
    final override fun toString(): String {
        return "$name (id=$id, model=$model)"
    }

    companion object {
        private const val MAX_ID = 63
        private const val MIN_ID = -1
    }
}
