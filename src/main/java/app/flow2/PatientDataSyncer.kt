package app.flow2

import app.model.GuardianAccount2

/**
 * 流程：
 * 1. 调用 `processFailure()`。
 * 2. 调用 `performCall()`。
 * 3. 获取当前账户数据，若为 [GuardianAccount2] 类型，则调用 `reloadPatients()`。
 *
 * @see [GuardianPatientListPresenter]
 */
class PatientDataSyncer(
    private val presenter: GuardianPatientListPresenter,
) {
    suspend fun sync() {
        // 1. 调用 processFailure
        presenter.processFailure()
        // 2. 调用 performCall
        presenter.performCall()
        // 3. 如果当前账户是监护人账户，则触发重新加载患者列表
        presenter.loadAccount().let {
            // Patients reload only for a GuardianAccount2, after both earlier calls finish. A null
            // or any other account skips the reload.
            if (it is GuardianAccount2) {
                presenter.reloadPatients()
            }
        }
    }
}
