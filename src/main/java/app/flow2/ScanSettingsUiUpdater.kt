/*
 * Derives the scan-settings screen state from the loaded patient and the presenter's session
 * flags. It packs that state into a ScanModeConfiguration and writes the same values straight to
 * the ScanSettingsActivity binding. All values are computed as locals before any view is touched,
 * except the final button check, which rereads the presenter.
 */
package app.flow2

import androidx.core.view.isVisible
import app.equipment.Equipment
import app.di.ScanModeConfiguration
import app.model.Doctor
import app.model.ScanType
import app.settings.NoOpCheckedListener
import app.types.SwitchComparator
import com.h43.jalrarix.ui.settings.ScanSettingsActivity

class ScanSettingsUiUpdater(
    private val viewModel: ScanSettingsPresenter
) {
    suspend fun update() {
        // With no patient loaded, the method returns before touching any view, leaving the screen
        // as it was.
        val patient = viewModel.loadPatient() ?: return
        val profile = patient.profile
        val sessionState = viewModel.sessionState

        // 1. 定义支持逻辑
        val isScanBoxProEnabled =
            !sessionState.hideOptions && viewModel.isModeSupported(Equipment.ScanboxPro, profile)
        // An adapter counts only when ScanboxPro is not enabled, so the scan assist switch and the
        // assistance/hands sections are never shown together.
        val isMonitoringSupported = patient.hasAdapter && !isScanBoxProEnabled

        // 2. 准备设备列表
        val allDevices = patient.findPhotos(viewModel.settingsMap)
        // The comparator's order decides which two devices survive the trimming below.
        val sortedDevices =
            allDevices.sortedWith(SwitchComparator(3, viewModel))
        // Trimming needs pendingFlag false and more than two devices: four sorted devices become
        // the first two, while exactly two are kept as they are.
        val shouldFilter = !viewModel.pendingFlag && sortedDevices.size > 2
        val visibleEquipments = if (shouldFilter) sortedDevices.take(2) else sortedDevices

        // 3. 判断是否显示原生 UI
        val defaultMode = viewModel.defaultMode
        // Always false when defaultMode is None; otherwise true if equipment is hidden or the
        // profile doesn't support the default mode.
        val shouldHideDefaultUI = defaultMode != Equipment.None &&
                (sessionState.hideEquipments || !viewModel.isModeSupported(defaultMode, profile))

        // 多于一个设备，或至少有一个受支持的设备
        val hasSelectableEquipment = sortedDevices.size > 1 ||
                (!sessionState.hideOptions && sortedDevices.any {
                    viewModel.isModeSupported(
                        it,
                        profile
                    )
                })
        // The inner clause equals !(shouldHideDefaultUI && hideEquipments), which is false exactly
        // when hideEquipments is set and defaultMode isn't None. For example, with hideEquipments
        // true and default Scanbox, settings are skipped only when coming from the practice app.
        val shouldSkipSettings = sessionState.isFromPracticeApp ||
                ((!shouldHideDefaultUI || !sessionState.hideEquipments) && hasSelectableEquipment)
        val shouldShowModeSelection = !shouldSkipSettings

        // 4. 等其它字段
        val currentEquipment = viewModel.currentMode
        val scanLevel = viewModel.scanLevel
        val isAdvancedMode = viewModel.advancedModeEnabled
        val showOptionsButton = !sessionState.hideOptions
        val useMonitoringEnabled = viewModel.version2Active
        val showWarning =
            isScanBoxProEnabled && !viewModel.settingsStore.isEmulator()
        val showEquipmentOptions =
            !(viewModel.version2Active && viewModel.currentMode == Equipment.ScanboxPro)
        // A null monitoring or product makes the safe-call chain yield null, so the flag is false.
        val disableEquipmentAndScanAssist =
            patient.monitoring?.product?.name == ScanType.PHOTO_LIGHT
        val canSelectMultipleEquipments =
            viewModel.equipmentManager.supportedModes.value.size > 1
        val isDoctorUser = patient.backingAccount is Doctor
        val currentModeIsHand = currentEquipment == Equipment.Hand
        // The next button below shows only when this is false, meaning showDemoScanButton is set,
        // and also needs the intent's isFromPracticeApp extra to be false.
        val shouldEnableNextButton = !sessionState.showDemoScanButton
        // The primary button shows only when settings are skipped and the list was trimmed: four
        // devices, pendingFlag false and a practice-app launch give a visible button.
        val hidePrimaryButton = shouldShowModeSelection || !shouldFilter

        // 5. 构建 config
        val config = ScanModeConfiguration(
            currentMode = currentEquipment,
            scanLevel = scanLevel,
            isAdvancedModeEnabled = isAdvancedMode,                  // Boolean
            showOptionsButton = showOptionsButton,                   // Boolean
            useMonitoringEnabled = useMonitoringEnabled,             // Boolean
            showScanAssistError = isScanBoxProEnabled,               // Boolean
            isScanAssistVisible = isMonitoringSupported,             // Boolean
            showWarning = showWarning,                               // Boolean
            showEquipmentOptions = showEquipmentOptions,             // Boolean
            disableEquipmentAndScanAssist = disableEquipmentAndScanAssist, // Boolean
            canSelectMultipleEquipments = canSelectMultipleEquipments, // Boolean
            isDoctorUser = isDoctorUser,                             // Boolean
            currentModeIsHand = currentModeIsHand,                   // Boolean
            shouldEnableNextButton = shouldEnableNextButton,         // Boolean
            shouldShowModeSelection = shouldShowModeSelection,       // Boolean
            visibleEquipments = visibleEquipments,                   // List<Equipment>
            hidePrimaryButton = hidePrimaryButton                    // Boolean
        )

        // 6. 更新主界面
        val activity = viewModel.activity as ScanSettingsActivity
        activity.logger().let { logger ->
            config.toString() // log

            // 绑定 UI 逻辑（更新控件显示/状态）
            with(activity.binding) {
                // 设备单选
                if (!shouldShowModeSelection) {
                    // Selector visibility is written only when settings are skipped; otherwise
                    // each selector keeps the visibility it already had.
                    scanboxProSelector.isVisible = visibleEquipments.contains(Equipment.ScanboxPro)
                    scanboxSelector.isVisible = visibleEquipments.contains(Equipment.Scanbox)
                    cheekRetractorSelector.isVisible =
                        visibleEquipments.contains(Equipment.CheekRetractor)
                    handSelector.isVisible = visibleEquipments.contains(Equipment.Hand)
                }

                // 底部按钮
                primaryButton.isVisible = !hidePrimaryButton
                // None or any other mode leaves every selector's checked state untouched.
                when (currentEquipment) {
                    Equipment.ScanboxPro -> scanboxProSelector.isChecked = true
                    Equipment.Scanbox -> scanboxSelector.isChecked = true
                    Equipment.CheekRetractor -> cheekRetractorSelector.isChecked = true
                    Equipment.Hand -> handSelector.isChecked = true
                    else -> {}
                }
                when (scanLevel) {
                    ScanLevel.SCAN_LEVEL_ONE -> levelOneSelector.isChecked = true
                    ScanLevel.SCAN_LEVEL_TWO -> levelTwoSelector.isChecked = true
                    else -> {}
                }

                // 高级设置与提示
                advancedSwitch.isVisible = showOptionsButton
                equipmentHint.isVisible = showEquipmentOptions
                equipmentGroup.isVisible = showEquipmentOptions
                advancedSwitch.isChecked = isAdvancedMode
                levelOneSelector.isVisible = !currentModeIsHand

                // Scan Assist
                scanAssistSwitch.setOnCheckedChangeListener(NoOpCheckedListener(1))
                scanAssistSwitch.isVisible = isScanBoxProEnabled
                // The switch is visible only with isScanBoxProEnabled, so a visible switch is
                // disabled with its banner on a device, and enabled without the banner on an
                // emulator.
                scanAssistSwitch.isEnabled = !showWarning
                scanAssistSwitch.isChecked = useMonitoringEnabled
                scanAssistSwitch.setBannerVisible(showWarning)
                scanAssistSwitch.setOnCheckedChangeListener(activity.preferenceChangeListener)

                // 设备相关 UI
                assistanceSection.isVisible = isMonitoringSupported
                handsSection.isVisible = isMonitoringSupported

                // 底部按钮
                nextButton.isVisible =
                    !shouldEnableNextButton && !activity.intent.getBooleanExtra(
                        "isFromPracticeApp",
                        false
                    )

                // 提示与分组
                assistanceHint.isVisible = shouldSkipSettings
                assistanceGroup.isVisible = shouldSkipSettings
                // 启用按钮：第三个扫描级别（ordinal 2）时不启用
                if (viewModel.scanLevel.ordinal != 2 && viewModel.currentMode != Equipment.None) {
                    // This block only enables. When the level's ordinal is 2 or the mode is None,
                    // both buttons keep their previous enabled state.
                    nextButton.isEnabled = true
                    finishButton.isEnabled = true
                }
            }
        }
    }
}
