package app.util

/**
 * Binding of a scan history line (layout 2131624233, a ScanInformationLineCell that is both the
 * root and the content); flag and kind are the shape the list builds it with.
 */
class ScanInfoBinding(
    @JvmField val root: Any,
    @JvmField val content: Any,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
)
