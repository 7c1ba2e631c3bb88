package app.storage

/**
 * The update settings that AppUpdateModule is handed by Kodein; it reads nothing of them yet.
 */
class UpdatePreferences
