package app.forceupdate

import androidx.lifecycle.viewModelScope
import app.viewmodel.AppUpdateCheckAction
import app.viewmodel.ForceUpdateViewModel
import kotlinx.coroutines.launch

/**
 * The install button of the "update required" dialog (ForceUpdateActions mode 2): the downloaded
 * update is handed to the installer (AppUpdateCheckAction posts InstallApk, or ShowUpdateFailed
 * when no APK is there), as the screen's install button does (ForceUpdateClickListener action 1).
 */
fun ForceUpdateViewModel.installUpdate() {
    viewModelScope.launch {
        AppUpdateCheckAction(this@installUpdate)(this)
    }
}
