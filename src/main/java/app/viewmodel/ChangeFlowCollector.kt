package app.viewmodel

import app.events.AdvancedSection
import app.events.HelpSectionVisibility
import app.events.NotificationSection
import app.events.SectionsVisibility
import app.events.TextFieldState
import app.model.ImageInfo
import app.model.Doctor
import app.model.GuardianAccount2
import app.model.Patient
import app.model.Patient3
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Maps account updates to the profile screen's states: mode 0 builds the section visibility,
 * any other mode the text field state.
 */
class ChangeFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val owner: AccountProfileViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Patient; any other value throws ClassCastException.
                value as Patient3
                val noteSection = NotificationSection(
                    false,
                    false
                )
                // Circle finishing is offered only for an active account that is not yet
                // registered.
                val circleSection = AdvancedSection(
                    false,
                    !value.isRegistered && value.isActive
                )
                // Deletion needs both a doctor session and an unregistered account.
                val helpSection = HelpSectionVisibility(
                    owner.isDoctorAccount,
                    true,
                    !value.isRegistered && owner.isDoctorAccount
                )
                // True for every account type except GuardianAccount2.
                val guardianLink = value !is GuardianAccount2
                val showDetails = owner.isEnabled
                // Both viewable flags also need showAccountDetails: mail only for Doctor accounts,
                // avatar only for registered ones.
                val sections = SectionsVisibility(
                    scanHistory = false,
                    notification = noteSection,
                    advancedSection = circleSection,
                    scanSettings = false,
                    assistance = false,
                    equipment = false,
                    discomfort = false,
                    achievements = false,
                    generalSettings = false,
                    helpSection = helpSection,
                    guillotine = guardianLink,
                    doctorPushNotifications = showDetails && value is Doctor,
                    refresh = showDetails && value.isRegistered
                )
                upstream.emit(sections)
            }

            else -> {
                // Other modes expect a Pair of account and ImageInfo; other types throw
                // ClassCastException.
                val pair = value as Pair<*, *>
                val patient = pair.first as Patient3
                val saveable = pair.second as ImageInfo?
                // Editing is only offered when more than one account is known.
                val accounts = owner.appSettingsRepository.accountsFlow.first()
                val canEdit = accounts.size > 1
                // Guardian accounts use a password, so resending is offered only to the others.
                val withPassword = patient is GuardianAccount2
                // isRegistered holds the login for registered patients and null otherwise.
                // TextFieldState is Java: the values go by position (canEdit, phone, image, login,
                // withPassword, canResend, default).
                val fieldState = TextFieldState(
                    canEdit,
                    patient.phone,
                    saveable,
                    if (patient.isRegistered) patient.name else null,
                    withPassword,
                    !withPassword,
                    patient.hasExtra
                )
                upstream.emit(fieldState)
            }
        }
    }
}
