package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function]; screens wrap their event handlers in it
 * to observe a view model's events.
 */
class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
