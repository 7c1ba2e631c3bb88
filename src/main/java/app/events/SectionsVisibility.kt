/*
 * Flags which settings sections are shown; most are plain Booleans, while the notification,
 * advanced and help sections use their own dedicated visibility types.
 */
package app.events

data class SectionsVisibility(

    val scanHistory: Boolean,
    val notification: NotificationSection,
    val advancedSection: AdvancedSection,

    val scanSettings: Boolean,
    val assistance: Boolean,
    val equipment: Boolean,
    val discomfort: Boolean,
    val achievements: Boolean,
    val generalSettings: Boolean,
    val helpSection: HelpSectionVisibility,
    val guillotine: Boolean,
    val doctorPushNotifications: Boolean,
    val refresh: Boolean
)
