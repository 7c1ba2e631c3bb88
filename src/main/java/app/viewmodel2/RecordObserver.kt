package app.viewmodel2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

private suspend fun ConnectedViewModel.recordObserver() {
    // Nothing is published when fetchRecords returns null.
    val account = fetchRecords()
    account?.let { localSource.publish(it) }
}
