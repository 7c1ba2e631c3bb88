package events

/** A scan cannot start: the device has 150 MB or less of free storage (ScanCardViewModel). */
object NotEnoughSpace
