package app.links

/** Why a link could not be opened: no activity on the device handles it. */
object NoBrowserFound
