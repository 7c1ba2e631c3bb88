package app.util3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the flow into collector while the fragment's view is at least STARTED; collection
 * stops when the view stops and restarts when it starts again, and ends with the view.
 */
fun <T> Flow<T>.collectWhenStartedFragment(fragment: Fragment, collector: FlowCollector<T>): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }
