/*
 * Coroutine body launched by BeforeAfterInfo: while the fragment is at least CREATED it runs
 * ResumeCollectLambda, restarting it whenever that state is re-entered.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class FilePickerLambda(

    private val fileModel: BeforeAfterInfo

) : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {

        val state = Lifecycle.State.CREATED
        val body = ResumeCollectLambda(fileModel)

        fileModel.repeatOnLifecycle(state, body)

    }
}
