/*
 * Pairs a viewport hint with the generation id it belongs to.
 */
package app.transform

data class GenerationalViewportHint(
    val generationId: Int,
    val hint: ViewportHint
)
