/*
 * Fetches a guardian's balances keyed by gateway id and pairs each with one of the given patients,
 * giving (patient, gateway id, billing) triples. A gateway id is first matched against the given
 * patients' gatewayId. An unmatched id is resolved with a separate gateway person request to a
 * monitoring patient id, and a not-found error skips that id. Only ids whose resolved person id
 * matches a given patient produce a triple.
 */
package app.auth2

import app.domain.user.NotFoundError as NotFoundException
import app.model.Auth
import app.model.Billing
import app.model.GuardianAccount2
import app.model.Patient
import app.util3.ApiErrorMapper.Companion.mapError
import app.util3.ImageShadowUtils.singletonMapOf
import java.util.Currency

suspend fun AuthRepository.loadPersonBalances(requestParams: GuardianAccount2, gatewayPersons: List<Patient>, auth: Auth) : List<Triple<Patient, String, Billing>> {
    val api = apiFactory.getApi(auth.env)

    val balances = api.getGuardianBalances(singletonMapOf(auth.credentials), requestParams.roleId)
        .balanceByPersonId
    val results = balances.keys.mapNotNull { gatewayId ->
        val patient = gatewayPersons.firstOrNull { it.gatewayId == gatewayId }
        if (patient != null) {
            gatewayId to patient.personId
        } else {
            try {
                apiFactory.getApi(auth.env).getGatewayPerson(singletonMapOf(auth.credentials), gatewayId).person?.let {
                    it.monitoring?.patientId?.let { patientId ->
                        gatewayId to patientId
                    }
                }
            } catch (e: Throwable) {
                // Any error other than not-found is rethrown and aborts the whole load.
                if (mapError(e) is NotFoundException) {
                    null
                } else {
                    throw e
                }
            }
        }
    }

    return results.mapNotNull { (gatewayId, patientId) ->
        val found = gatewayPersons.firstOrNull { it.personId == patientId }
        if (found != null) {
            val balance = balances[gatewayId]
            // Amounts and currencies stay null when missing; Currency.getInstance throws
            // IllegalArgumentException for an unknown code.
            val outstandingBalance = Billing(currentBalance = balance?.currentDue?.amount, remainingBalance = balance?.totalDue?.amount, remainingBalanceCurrency = balance?.totalDue?.currency?.let{Currency.getInstance(it)}, currentBalanceCurrency = balance?.currentDue?.currency?.let{Currency.getInstance(it)})
            Triple(found, gatewayId, outstandingBalance)
        } else {
            null
        }
    }
}
