/*
 * Replays CardWithContent with its captured value, action and enabled flag, ignoring the incoming
 * changed value and passing the captured flags with the lowest bit set.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ReplayLambda(
    private val value: Long,
    private val action: () -> Unit,
    private val enabled: Boolean,
    private val flags: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        CardWithContent(
            value,
            action,
            enabled,
            composer as Composer,
            updateChangedFlags(flags or 1),
        )
    }
}
