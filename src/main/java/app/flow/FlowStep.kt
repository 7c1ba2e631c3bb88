package app.flow

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda

/**
 * Factory of a view model bound through bindViewModel: KodeinViewModelFactory hands over the pair
 * (Application, argument), and both go to block. kind tells the entries apart.
 */
class FlowStep(val kind: Int, private val block: (Any?, Any?) -> Any?) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = p2 as Pair<*, *>
        return block.invoke(args.first as Application, args.second) as ViewModel
    }
}
