package delegates

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean property of [owner] that shows (true) or hides with GONE (false) [view]; the view
 * takes the initial value at once.
 */
class VisibilityDelegate(
    @Suppress("unused") private val owner: Any,
    private val view: View,
    initial: Boolean,
) : ReadWriteProperty<Any?, Boolean> {

    init {
        view.visibility = if (initial) View.VISIBLE else View.GONE
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = view.visibility == View.VISIBLE

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        view.visibility = if (value) View.VISIBLE else View.GONE
    }
}
