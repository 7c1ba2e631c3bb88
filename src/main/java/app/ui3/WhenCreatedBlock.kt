/*
 * Runs block on the fragment's lifecycle from CREATED onward, cancelling it when the fragment is
 * destroyed.
 */
package app.ui3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun BaseFragment2.WhenCreatedBlock(block: suspend CoroutineScope.() -> Unit) = lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block)
