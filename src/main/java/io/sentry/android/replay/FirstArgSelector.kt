package io.sentry.android.replay

// Keeps the first of the two values
object FirstArgSelector : Function2<String, String, String> {
    /**
     * Always returns p1 unchanged. p2 is never read, whatever its value.
     */
    override fun invoke(p1: String, @Suppress("UNUSED_PARAMETER") p2: String): String = p1
}
