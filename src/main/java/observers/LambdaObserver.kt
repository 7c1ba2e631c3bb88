package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function]. [kind] names the call site that built
 * it (kind 4: the doctor dashboard's state streams); every kind delivers the value the same way.
 */
class LambdaObserver(private val function: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
