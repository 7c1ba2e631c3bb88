package app.events

/**
 * The patient card list's placeholder row (PatientInfoAdapter's view type 1): shown in place of
 * the scans, as ErrorPlaceholder when they failed to load.
 */
abstract class PlaceholderItem : BaseEquality()
