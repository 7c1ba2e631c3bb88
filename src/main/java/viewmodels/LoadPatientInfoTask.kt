package viewmodels

import app.viewmodel.PatientInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The patient card's list asked for more (CallbackAdapter.load, kind 13): the next page of the
 * patient's scans is loaded.
 */
class LoadPatientInfoTask(private val viewModel: PatientInfoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadNextScansPage()
}
