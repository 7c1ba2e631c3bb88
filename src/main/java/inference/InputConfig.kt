package inference

/** Pixel size of a model's image input, read from its input tensor ([1, height, width, 3]). */
data class InputConfig(val width: Int, val height: Int)
