/*
 * Exposes a grid's items to the lazy layout. The count comes from the interval list, keys and
 * indices come from the key map with a default key as fallback, and content types come from the
 * interval content. Item composes one entry inside a restartable group and wraps it in
 * LazyItems.PinnableItem with the Viewport's pinned list. Equality and the hash use only
 * itemProvider.
 */
package ui.layout

import actions.IndexedAction
import callbacks.ItemRestartLambda
import collection.IndexTable
import lambdas.ComposableLambdas
import lazylist.KeyIndexMap
import lazylist.LazyItems
import lazylist.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class LazyItemProvider(val state: Viewport, val itemProvider: GridIntervalContent, intervalContent: IndexTable) : LazyLayoutItemProvider {
    val intervalContent: KeyIndexMap = intervalContent

    override fun getItemCount(): Int {
        return itemProvider.intervals().size
    }

    override fun getKey(i: Int): Any {
        val o: Any? = this.intervalContent.getKey(i)
        return o ?: itemProvider.defaultKey(i)
    }

    override fun getIndex(obj: Any): Int {
        return this.intervalContent.getIndex(obj)
    }

    override fun getContentType(i: Int): Any? {
        return this.itemProvider.contentTypeAt(i)
    }

    override fun Item(i: Int, obj: Any, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(89098518)
        var dirty: Int
        // Each of i, obj and this has a two-bit group in the changed mask (masks 6, 48 and 384).
        // When the caller left a group at 0, the composer is asked, and the group is set to its
        // "different" value (4, 32, 256) or its "same" value (2, 16, 128).
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(i)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(obj)) 32 else 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if (composerImpl.changed(this)) 256 else 128
        }
        // Skips only when all three groups read as unchanged (2, 16 and 128), bit 0 is clear and
        // the composer is skipping.
        if ((dirty and 147) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // The flag argument moves obj's group into the first slot and i's group into the
            // second, matching PinnableItem's argument order. For example, with dirty 0x92, (dirty
            // shr 3) and 14 gives 2, and (dirty shl 3) and 112 gives 16.
            LazyItems.PinnableItem(
                obj,
                i,
                state.pinnedItemList,
                ComposableLambdas.composableLambda(608834466, IndexedAction(this, i, 10), composerImpl),
                composerImpl,
                (dirty shr 3) and 14 or 0xc00 or ((dirty shl 3) and 112)
            )
        }
        val s0 = composerImpl.endRestartGroup()
        if (s0 != null) {
            // When the group can restart, it reruns Item through ItemRestartLambda with the same
            // index and key and the original changed value.
            s0.block = ItemRestartLambda(this, i, obj, changed, 2)
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other === this || (other is LazyItemProvider && itemProvider == other.itemProvider))
    }

    override fun hashCode(): Int {
        return itemProvider.hashCode()
    }
}
