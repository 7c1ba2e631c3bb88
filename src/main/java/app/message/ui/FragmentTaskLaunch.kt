package app.message.ui

import app.ui3.BaseFragment2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * Starts a task written as a suspend lambda class (a SuspendLambda taking the scope, such as
 * AttachmentClickLambda) in the fragment's scope, as collectFlow starts a block.
 */
@Suppress("UNCHECKED_CAST")
fun BaseFragment2.launchTask(task: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
    collectFlow(task as suspend CoroutineScope.() -> Unit)
