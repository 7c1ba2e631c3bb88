/*
 * Loads the current record and posts a billing display event with the record's name, user id,
 * balances, currencies, attachment and practice phone.
 */
package app.viewmodel

import app.events.DisplayPatientBilling
import app.events.PatientBilling

suspend fun DoubleValueViewModel.loadAmount() {
    // If no record is found, nothing is posted.
    val patient = fetchRecord() ?: return
    // If billing is null, all four balance and currency fields are sent as null.
    val billing = patient.billing
    val event = PatientBilling(
        patient.firstName,
        patient.lastName,
        patient.userId,
        billing?.currentBalance,
        billing?.remainingBalance,
        billing?.currentBalanceCurrency,
        billing?.remainingBalanceCurrency,
        remoteSource.getAttachment(patient),
        patient.practice?.phone
    )
    postEvent(DisplayPatientBilling(event))
}

/** [loadAmount] as the launch block that ViewModelFactory starts for a new DoubleValueViewModel. */
class LoadAmountCoroutine(private val viewModel: DoubleValueViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadAmount()
}
