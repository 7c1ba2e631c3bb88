package app.flow2

import app.types.SwitchComparator

class ScanSettingsLoadContinuation(private val presenter: ScanSettingsPresenter) {
        /**
         * Restores the saved equipment and scan mode, and shows all equipments when the
         * current one is not among the first two of the sorted list.
         */
        suspend fun run() {
            val patient = presenter.fetchPatient() ?: return
            val record = patient.scanModeConfig
            // Without a saved config, the presenter keeps its current equipment and mode.
            if (record != null) {
                presenter.equipment = record.equipment
                presenter.postUpdate()
                presenter.scanMode = record.assistance
                presenter.postUpdate()
            }

            val store = presenter.settingsMap

            val timeoutList = patient.findPhotos(store).sortedWith(SwitchComparator(3, presenter))
            // indexOf gives -1 for an equipment that is absent, so it never expands the list.
            // Index 2, the third item, does.
            if (timeoutList.indexOf(presenter.equipment) >= 2) {
                presenter.showAllEquipments = true
                presenter.postUpdate()
            }
        }
    }
