package app.ui3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Starts [block] in the fragment's own scope (collectFlow: it ends at onDestroy). */
fun BaseFragment2.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = collectFlow(block)
