package app.result

/**
 * What a screen opened from the scan settings hands back (ScanSettingsClickHandler's result
 * variant): advanced mode on, Version2 off, then the settings are saved.
 */
class SettingsResult
