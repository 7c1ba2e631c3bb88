package app.ui3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Starts [block] in the fragment's own scope (collectFlow: it ends at onDestroy). */
fun BaseFragment2.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = collectFlow(block)

/** Starts [block] in the activity's own scope (collectFlow: lifecycleScope, ended at onDestroy). */
fun BaseActivity2.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = collectFlow(block)
