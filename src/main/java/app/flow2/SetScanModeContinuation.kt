/*
 * Shows the prescan activity's test settings group only for a pending scan in ScanboxPro mode and
 * hides it otherwise. It then has the presenter update retractor visibility.
 */
package app.flow2

import android.view.View
import com.h43.jalrarix.ui.prescan.PrescanActivity
import app.equipment.Equipment

internal suspend fun setScanMode(presenter: PrescanPresenterImpl){
        val retractorSettingsAvailable = presenter.isPendingScan() && presenter.currentScanMode == Equipment.ScanboxPro
        val binding = (presenter.scope as PrescanActivity).binding
        binding.testSettingsGroup.visibility =
            if (retractorSettingsAvailable) View.VISIBLE else View.GONE
        presenter.updateRetractorVisibility()
    }
