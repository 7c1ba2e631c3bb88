/*
 * Runs block whenever the fragment reaches STARTED and cancels it at each stop, until destroyed.
 */
package app.ui3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun BaseFragment2.WhenStartedBlock(block: suspend CoroutineScope.() -> Unit) = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
