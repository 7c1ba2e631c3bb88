package app.viewmodel

import app.ui.common.ImageClickListener
import app.sync.ImageLoadAction
import app.tooth.support.ToothViewActions
import app.storage.CancelResult
import kotlinx.coroutines.CoroutineScope

class ApplyFilterJob(
    private val enable: Boolean,
    private val onEnable: (ToothViewActions) -> Unit,
    private val owner: AccountProfileViewModel,
    private val onDisable: (ToothViewActions) -> Unit,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The tooth actions change locally before the matching image load action is sent with the same
     * mode and flag.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        (if (enable) onEnable else onDisable)
            .invoke(owner.toothActions)

        owner.handleResult(
            owner.accountRepository.store.withAccount(owner.accountId) { ImageLoadAction(owner.accountRepository, mode, enable)(it) },
            onSuccess = ImageClickListener(owner, mode, 6)
        )
    }
}

/**
 * The outcome of the account call goes through [AccountProfileViewModel.handleAction]: a success
 * runs [onSuccess]; a failure has no action here.
 */
private fun AccountProfileViewModel.handleResult(result: CancelResult, onSuccess: () -> Unit) =
    handleAction(result, onSuccess, null)
