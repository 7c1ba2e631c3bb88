package app.flow2

import app.model.Patient3

/**
 * Whether the account may update a scan's planning state (FinishPrescanAction): the flag every
 * account keeps as its eligibility (mfaEligible), which Patient3 answers as isActive().
 */
internal fun Patient3.isEligible(): Boolean = isActive()
