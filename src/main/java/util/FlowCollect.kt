package util

import androidx.fragment.app.Fragment
import app.util3.collectWhenStartedFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow while the fragment's view is at least STARTED (see collectWhenStartedFragment).
 */
fun <T> Flow<T>.collectWhenStarted(fragment: Fragment, collector: FlowCollector<T>): Job =
    collectWhenStartedFragment(fragment, collector)
