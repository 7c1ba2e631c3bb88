/*
 * Returns true when the argument, cast to a WeakReference, still refers to a value equal to view;
 * a cleared reference gives null and so never matches.
 */
package io.sentry.android.replay

class WeakViewMatcher(
    val view: android.view.View,
    val kind: Int
) : Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
        return (
            p1 as java.lang.ref.WeakReference<*>
            ).get() == view
    }
}
