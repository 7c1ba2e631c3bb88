/*
 * Holds one value in an atomic reference and notifies registered observers when it changes. Each
 * observer gets an entry that is stored both in a map keyed by the observer and in a copy-on-write
 * set used for iteration. setValue bumps a version under the lock and then notifies outside it,
 * and only one caller dispatches at a time. A caller that changes the value mid-dispatch only
 * bumps the version, and the running loop delivers it. getFuture exposes the current value as a
 * future.
 */
package app.dispatch4

import app.concurrent.ResultFuture
import app.futures.FailedFuture
import app.futures.FutureUtils
import app.layoutitems.LayoutItem
import app.layoutitems.LayoutItems
import app.listdiff.IndexedItems
import app.runtime.RuntimeConfig
import app.runtime.RuntimeDefaults
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class ObservableValue : ObservableSource {

    /**
     * Guards version, dispatching and both observer collections; every method except getFuture
     * takes it.
     */
    @JvmField
    var lock: Any? = null
    /**
     * Incremented once per actual change; the dispatch loop compares against it to detect newer
     * writes.
     */
    @JvmField
    var version: Int = 0
    /**
     * True while one setValue call is running the notification loop.
     */
    @JvmField
    var dispatching: Boolean = false
    @JvmField
    var observerWrappers: Any? = null
    /**
     * Copy-on-write so the dispatch loop can iterate outside the lock while observers are added or
     * removed.
     */
    @JvmField
    var observerQueue: Any? = null
    @JvmField
    var value: Any? = null

    constructor(initialValue: Any?) {
        lock = Any()
        version = 0
        dispatching = false
        observerWrappers = HashMap<ValueObserver, ObserverEntry>()
        observerQueue = CopyOnWriteArraySet<ObserverEntry>()
        value = AtomicReference(initialValue)
    }

    constructor()

    override fun removeObserver(observer: ValueObserver) {
        synchronized(lock!!) {
            removeObserverLocked(observer)
        }
    }

    fun areItemsEqual(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItems = value as IndexedItems
        val offset = version
        val oldItem = oldItems.items[oldItemPosition + offset] as LayoutItem?
        val newItem = (observerWrappers as IndexedItems).items[offset + newItemPosition] as LayoutItem?
        val runtimeConfig: RuntimeConfig = RuntimeDefaults.current
        return oldItem == newItem || LayoutItems.isSame(oldItem, newItem)
    }

    /**
     * Caller must hold the lock; an unknown observer changes nothing, otherwise the entry's active
     * flag is cleared and it leaves both collections.
     */
    fun removeObserverLocked(observer: ValueObserver) {
        val wrapper = (observerWrappers as HashMap<ValueObserver, ObserverEntry>).remove(observer)
        if (wrapper != null) {
            wrapper.active.set(false)
            (observerQueue as CopyOnWriteArraySet<ObserverEntry>).remove(wrapper)
        }
    }

    fun clearObservers() {
        synchronized(lock!!) {
            // The keys are copied because removeObserverLocked mutates the map during the loop.
            val s = HashSet((observerWrappers as HashMap<ValueObserver, ObserverEntry>).keys)
            for (observer in s) {
                removeObserverLocked(observer)
            }
        }
    }

    fun setValue(newValue: Any?) {
        var newVersion: Int
        var iterator: Iterator<ObserverEntry>
        synchronized(lock!!) {
            // The new value is stored even when equal, but an equal value (null-safe check) bumps
            // no version and notifies nobody.
            if (Objects.equals((value as AtomicReference<Any?>).getAndSet(newValue), newValue)) return
            newVersion = version + 1
            version = newVersion
            // The thread already dispatching will see the new version at its recheck and run
            // another pass.
            if (dispatching) return
            dispatching = true
            iterator = (observerQueue as CopyOnWriteArraySet<ObserverEntry>).iterator()
        }
        // Observers are notified outside the lock; the loop repeats while newer versions arrive
        while (true) {
            while (iterator.hasNext()) {
                iterator.next().update(newVersion)
            }
            synchronized(lock!!) {
                // Example: dispatching version 3 while two writes reach 5; the recheck sees 5,
                // takes a fresh iterator and notifies with 5, so 4 is never delivered.
                if (version == newVersion) {
                    dispatching = false
                    return
                }
                iterator = (observerQueue as CopyOnWriteArraySet<ObserverEntry>).iterator()
                newVersion = version
            }
        }
    }

    override fun addObserver(executor: Executor, observer: ValueObserver) {
        val wrapper: ObserverEntry
        synchronized(lock!!) {
            // Adding an observer again replaces its earlier entry.
            removeObserverLocked(observer)
            wrapper = ObserverEntry(value as AtomicReference<Any?>, executor, observer)
            (observerWrappers as HashMap<ValueObserver, ObserverEntry>)[observer] = wrapper
            (observerQueue as CopyOnWriteArraySet<ObserverEntry>).add(wrapper)
        }
        // The first delivery runs outside the lock.
        wrapper.update(0)
    }

    override fun getFuture(): ResultFuture<*> {
        val current = (value as AtomicReference<Any?>).get()
        // A stored ErrorValue becomes a failed future carrying its error.
        if (current is ErrorValue) {
            val error = current.error
            return FailedFuture(1, error)
        }
        return FutureUtils.immediateFuture(current)
    }
}
