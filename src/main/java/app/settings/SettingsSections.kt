package app.settings

import app.events.AdvancedSection
import app.events.HelpSectionVisibility
import app.events.NotificationSection
import app.events.SectionsVisibility
import app.viewmodel.PatientProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The sections of the settings screen that a loaded patient sees (SettingsStateCollector kind 0):
 * the reminder hour while notifications are allowed, else the way to the system settings; the MFA
 * row when the account may use MFA (as the account profile's AdvancedSection); the help, regulatory
 * and contact rows; pull-to-refresh only while networkStatusFlow tells the device is online.
 */
internal val PatientProfileViewModel.sectionsState: Flow<SectionsVisibility>
    get() = combine(sharedState, notificationsEnabled, networkStatusFlow) { patient, enabled, online ->
        SectionsVisibility(
            scanHistory = true,
            notification = NotificationSection(enabled, true),
            advancedSection = AdvancedSection(true, patient.backingAccount.isActive()),
            scanSettings = true,
            assistance = patient.scanModeConfig != null,
            equipment = patient.scanModeConfig != null,
            discomfort = patient.monitoring != null,
            achievements = true,
            generalSettings = true,
            helpSection = HelpSectionVisibility(true, true, true),
            guillotine = false,
            doctorPushNotifications = false,
            refresh = online == true,
        )
    }
