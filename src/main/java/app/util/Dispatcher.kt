package app.util

/**
 * Binding of a two-view row (the appointments list's "no history" row: primary the root layout,
 * secondary its text); flag and kind are the shape the list builds it with.
 */
class Dispatcher(
    @JvmField val primary: Any,
    @JvmField val secondary: Any,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
)
