/*
 * Runs StateCollectLambda inside repeatOnLifecycle(CREATED) on the fragment, so stateFlow
 * collection starts when the fragment reaches CREATED and is cancelled when it drops below.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StateLaunchLambda(

    private val uiContext: BeforeAfterInfo

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val repeatOnState = Lifecycle.State.CREATED
        val body = StateCollectLambda(uiContext)

        uiContext.repeatOnLifecycle(repeatOnState, body)

    }

}
