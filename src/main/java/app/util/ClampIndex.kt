package app.util

/**
 * The notification kind index a settings toggle carries (ImageLoadAction): taken as it is, so a
 * value outside the kinds reaches the caller's no-branch failure.
 */
fun Int.clampIndex(): Int = this
