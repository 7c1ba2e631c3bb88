package base

import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** A screen that runs presenter tasks in its own lifecycle scope. */
typealias CoroutineView = BaseActivity2

/** Runs [block] in the screen's lifecycle scope; it is cancelled when the screen is destroyed. */
fun CoroutineView.launch(block: suspend (CoroutineScope) -> Unit): Job =
    lifecycleScope.launchIn { block(this) }
