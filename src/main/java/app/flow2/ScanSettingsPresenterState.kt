package app.flow2

import app.equipment.Equipment
import app.model.Patient
import app.model.ScanType

/*
 * The names ScanSettingsLoadContinuation uses for the scan settings presenter's edited choices.
 */

/** The chosen equipment (currentMode). */
var ScanSettingsPresenter.equipment: Equipment
    get() = currentMode
    set(value) { currentMode = value }

/** The chosen assistance level (scanLevel). */
var ScanSettingsPresenter.scanMode: Int
    get() = scanLevel
    set(value) { scanLevel = value }

/** All equipments are listed, not only the first two (pendingFlag, set by the screen's "more" option too). */
var ScanSettingsPresenter.showAllEquipments: Boolean
    get() = pendingFlag
    set(value) { pendingFlag = value }

/** The equipment list of the presenter's options map for the patient's product. */
@Suppress("UNCHECKED_CAST")
fun Patient.findPhotos(map: Map<*, *>): List<Any> = findPhotos(map as Map<ScanType?, List<Any>>)
