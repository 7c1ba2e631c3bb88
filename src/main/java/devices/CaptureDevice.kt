package devices

/**
 * What the patient takes a scan with (the monitoring's capture settings), in the order
 * BaseScanPresenter maps it to an accessory: ScanboxPro, Scanbox, CheekRetractor, Hand; None
 * keeps no accessory. The names are those of app.equipment.Equipment (ScanModeConfig.device maps by
 * name).
 */
enum class CaptureDevice {
    ScanboxPro,
    Scanbox,
    CheekRetractor,
    Hand,
    None,
}
