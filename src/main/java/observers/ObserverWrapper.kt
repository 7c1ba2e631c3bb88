package observers

import androidx.lifecycle.Observer
import event.PickerEvent

/**
 * A LiveData observer that hands each value to [function]; screens wrap their event handlers in it
 * to observe a view model's events. A picker's value (FilePickerViewModel.selectedFile) comes as a
 * PickerEvent: the handler gets the file it holds.
 */
class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        @Suppress("UNCHECKED_CAST")
        function((if (value is PickerEvent<*>) value.file else value) as T)
    }
}
