/*
 * Switches on index. Kind 8 attaches a UI config to the default theme state. Kind 9 fills a
 * navigation helper from a saved Bundle. Any other index joins a home state's items into bulleted
 * text, with BindingFactory kind 12 as the item transform.
 */
package app.storage

import android.content.Context
import android.os.Bundle
import app.config.UiConfig
import app.home.HomeState
import app.nav.NavEntryState
import app.theme.ThemeState
import app.util3.MediaHelper
import app.util3.NavHelper

/**
 * Kinds 8, 9 and 13 of the merged BindingFactory lambda, moved here unchanged: nothing in the app
 * builds them, and they name classes that no file holds (kind 9 restores a navigation
 * controller's saved state).
 */
class DetachedBindingFactory(val context: Context, val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (index) {
        // Sets the config on ThemeState.default itself and returns that same object; the
        // MediaHelper call's result is discarded.
        8 -> (o as UiConfig).run {
                ThemeState.default.also {
                    it.config = this
                    MediaHelper.applicationContextFor(this@DetachedBindingFactory.context)
                }
            }
        9 -> (o as Bundle?).let { savedState ->
                NavHelper.get(context).apply {
                    if (savedState != null) {
                        // The class loader is set before any parcelable is read, so the stored
                        // navigator state and back-stack entries can be unmarshalled.
                        savedState.classLoader = this.context.classLoader
                        navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState")
                        backStack = savedState.getParcelableArray("android-support-nav:controller:backStack")
                        // Only backStackStates is emptied first; backStackIdsByDest keeps entries
                        // for destinations this bundle does not mention.
                        backStackStates.clear()
                        // Destination ids and back-stack ids pair by position: dest [3, 7] with
                        // ids [a, b] maps 3 to a and 7 to b; nothing is mapped unless both arrays
                        // are present.
                        savedState.getIntArray("android-support-nav:controller:backStackDestIds")?.let { dest ->
                            savedState.getStringArrayList("android-support-nav:controller:backStackIds")?.let { id ->
                                dest.forEachIndexed { i, destId -> backStackIdsByDest[destId] = id[i] }
                            }
                        }
                        savedState.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach { id ->
                            savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")?.let { array ->
                                backStackStates[id] = ArrayDeque<NavEntryState>(array.size).apply {
                                    array.forEach { addLast(it as NavEntryState) }
                                }
                            }
                        }
                        deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                }
            }
        else -> ((o as HomeState).items as Iterable<*>).joinToString(
                separator = "\n\t•\t",
                transform = BindingFactory(context, 12) as (Any?) -> CharSequence,
            )
    }
}
