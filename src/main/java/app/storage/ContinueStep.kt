/*
 * Flow step holding an environment id and a login flow code. Its string form renders the code
 * through modeName.
 */
package app.storage

import app.domain.user.EnvironmentId
import app.util3.modeName

data class ContinueStep(
    val environmentId: EnvironmentId,
    val loginFlow: Int
) : FlowStep()
{
    override fun toString(): String = buildString {
        append("Continue(environmentId=$environmentId")
        append(", loginFlow=${modeName(loginFlow)}")
        append(")")
    }
}
