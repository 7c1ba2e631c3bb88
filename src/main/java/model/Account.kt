package model

import app.model.Patient
import app.model.Patient3

/** The account a scan report is shown for (FlowStepCollector kind 25). */
typealias Account = Patient3

/** The account as the patient the report screens show. */
fun Account.profile(): Patient = toAccount()
