package app.flow

import app.scan.OptionsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 4: the options dialog's action button is enabled while the view model's pager flow says an
 * answer may be sent (false only while no reason is selected).
 */
class PagerCollector(private val kind: Int, private val owner: OptionsFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.binding?.actionButton?.isEnabled = value as Boolean
    }
}
