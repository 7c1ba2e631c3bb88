package app.layout

/**
 * Tells the size to load an image at: fixed ([FixedSize]), the screen's ([ScreenSize]) or a
 * view's once it is laid out ([ViewSize]).
 */
interface SizeProvider {
    suspend fun resolve(): Size
}
