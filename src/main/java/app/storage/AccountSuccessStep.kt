/*
 * Flow step holding the account and a first-install flag, printed with a Success label.
 */
package app.storage

import app.model.Patient3

data class AccountSuccessStep(
    val account: Patient3,
    val isFirstInstall: Boolean
) : FlowStep()
{
    override fun toString(): String
    {
        return "Success(account=$account, isFirstInstall=$isFirstInstall)"
    }
}
