package devices

/**
 * What the patient takes a scan with (the monitoring's capture settings), in the order
 * BaseScanPresenter maps it to an accessory: ScanboxPro, Scanbox, CheekRetractor, Hand; Unknown
 * keeps no accessory.
 */
enum class CaptureDevice {
    ScanboxPro,
    Scanbox,
    CheekRetractor,
    Hand,
    Unknown,
}
