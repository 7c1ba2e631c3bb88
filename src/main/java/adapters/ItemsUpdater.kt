package adapters

import androidx.recyclerview.widget.ListAdapter

/**
 * Puts a status row into a list adapter: the first row of the given type is replaced by [item],
 * or [item] is added at the end when the list holds no such row. The new list is submitted, and
 * [onCommitted] runs once it is shown.
 */
object ItemsUpdater {

    @JvmStatic
    fun update(adapter: ListAdapter<*, *>, type: Class<*>, item: Any, onCommitted: Runnable?) {
        @Suppress("UNCHECKED_CAST")
        val listAdapter = adapter as ListAdapter<Any?, *>
        val items = ArrayList<Any?>(listAdapter.currentList)
        val index = items.indexOfFirst { type.isInstance(it) }
        if (index >= 0) {
            items[index] = item
        } else {
            items.add(item)
        }
        listAdapter.submitList(items, onCommitted)
    }
}
