package app.util

/**
 * The index of the notification setting a settings toggle carries (ImageLoadAction): the toggles
 * number the settings from 1 (as SettingSwitchError does), the properties go from 0; a value
 * outside the settings reaches the caller's no-branch failure.
 */
fun Int.clampIndex(): Int = this - 1
