/*
 * Clears the scan-center view model's state by calling its resetState once.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel

class AdditionalScanCenterInitCoroutine(
    private val model: AdditionalScanCenterViewModel,
) {
    suspend fun run() {
        model.resetState()
    }
}
