/*
 * Finds the gateway person whose balance belongs to a patient and returns that person's id with
 * the balance as Billing, or null if no person matches. The patient's own gatewayId is tried
 * first. Otherwise each balance key is checked with a separate gateway-person request.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Billing
import app.model.Patient
import app.util3.ImageShadowUtils
import com.h43.jalrarix.net.API
import java.util.Currency

suspend fun ConnectedApiRepository.lookupBalance(
    auth: Auth,
    patient: Patient
): Pair<String, Billing>? {
    val api = apiFactory.getApi(auth.env)
    val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
    val direct = api.getPatientBalances(headers, patient.patientId)
    val personId = patient.gatewayId
    return if (personId != null && direct.balanceByPersonId.containsKey(personId)) {
        Pair(personId, direct.balanceByPersonId[personId].toEntity())
    } else {
        // mapNotNull drops any key whose person has no monitoring or monitors a different patient.
        val balances = direct.balanceByPersonId
        // The last gateway person whose monitoring belongs to this patient wins
        val matched = balances.keys.mapNotNull { key ->
            apiFactory.getApi(auth.env)
                .getGatewayPerson(ImageShadowUtils.singletonMapOf(auth.credentials), key)
                .person?.monitoring?.let {
                    if (it.patientId == patient.patientId) key else null
                }
        }.lastOrNull()

        matched?.let { Pair(it, balances[it].toEntity()) }
    }
}

/**
 * A missing entry gives a Billing with all fields null. Currency codes go through
 * Currency.getInstance, which throws on an unknown code.
 */
private fun API.BalanceByPerson?.toEntity(): Billing =
    Billing(
        currentBalance = this?.currentDue?.amount,
        currentBalanceCurrency = this?.currentDue?.currency?.let(Currency::getInstance),
        remainingBalance = this?.totalDue?.amount,
        remainingBalanceCurrency = this?.totalDue?.currency?.let(Currency::getInstance),
    )
