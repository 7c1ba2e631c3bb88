package app.viewmodel

import app.model.Patient3

/**
 * The account's sign-in is protected by MFA (Patient3.isDeleted, the accounts' mfaEnabled): the
 * account profile's cell shows its MFA row locked (ChangeFlowCollector, TextFieldState's last
 * flag, read as PatientItem.locked).
 */
val Patient3.hasExtra: Boolean
    get() = isDeleted()
