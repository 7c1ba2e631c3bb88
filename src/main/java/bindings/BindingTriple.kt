package bindings

/**
 * Three parts of a screen's view binding, kept together by fragments that look their views up by
 * hand (before/after curtain: root, curtain, button; comparison: dialog, images, badges).
 */
class BindingTriple(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
)
