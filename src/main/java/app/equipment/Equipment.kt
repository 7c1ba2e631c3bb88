package app.equipment

/**
 * The device a scan is taken with. ScanModeConfig.getScanType maps by this order: Scanbox and
 * ScanboxPro give SCANBOX, CheekRetractor gives HYBRID, Hand and None give PHOTO.
 */
enum class Equipment {
    Scanbox,
    ScanboxPro,
    CheekRetractor,
    Hand,
    None,
}
