package app.layout

class Size(val width: Dimension, val height: Dimension) {

  override fun toString(): String {
    return "Size(width=$width, height=$height)"
  }

  override fun hashCode(): Int {
    var result = width.hashCode()
    result = 31 * result + height.hashCode()
    return result
  }

  /**
   * Value equality on both dimensions, consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Size) return false

    if (width != other.width) return false
    if (height != other.height) return false

    return true
  }

  companion object {
    /**
     * Both sides original; ViewSize yields this when both layout params are WRAP_CONTENT.
     */
    val ORIGINAL = Size(OriginalDimension, OriginalDimension)
  }
}
