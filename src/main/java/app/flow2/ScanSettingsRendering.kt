package app.flow2

import app.di.Retryable
import app.equipment.Equipment
import app.settings.NoOpCheckedListener
import com.h43.jalrarix.ui.settings.ScanSettingsActivity

/**
 * Shows the presenter's edited choices on the scan settings screen (ScanSettingsPresenter.render):
 * the selector of each supported mode, the current mode and level checked, the advanced-mode switch
 * (scanSwitch, ScanOptionCheckedListener kind 1) and the Version2 switch (secondSwitch, kind 0).
 */
fun Retryable.showScanSettings(
    supportedModes: List<Equipment>,
    currentMode: Equipment,
    scanLevel: Int,
    advancedModeEnabled: Boolean,
    version2Active: Boolean,
) {
    val binding = (this as ScanSettingsActivity).binding
    val selectors = mapOf(
        Equipment.ScanboxPro to binding.scanboxProSelector,
        Equipment.Scanbox to binding.scanboxSelector,
        Equipment.CheekRetractor to binding.cheekRetractorSelector,
        Equipment.Hand to binding.handSelector,
    )
    for ((mode, selector) in selectors) {
        selector.visibility(mode in supportedModes)
        selector.isChecked = mode == currentMode
    }
    binding.scanLevel1Selector.isChecked = scanLevel == 1
    binding.scanLevel2Selector.isChecked = scanLevel == 2
    binding.scanSwitch.isChecked = advancedModeEnabled
    // Set under a listener that does nothing, as the first commit's ScanSettingsUiUpdater does: showing the
    // choice is no tap (else a confirmed turn-off rendered the switch off and asked why again).
    binding.secondSwitch.setOnCheckedChangeListener(NoOpCheckedListener(1))
    binding.secondSwitch.isChecked = version2Active
    binding.secondSwitch.setOnCheckedChangeListener((this as ScanSettingsActivity).preferenceChangeListener)
}
