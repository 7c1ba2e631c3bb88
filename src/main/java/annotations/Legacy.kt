package annotations

/**
 * Marks a member kept for older callers; newer code uses its replacement.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class Legacy
