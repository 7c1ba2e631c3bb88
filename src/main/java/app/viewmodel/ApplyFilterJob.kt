package app.viewmodel

import app.ui.common.ImageClickListener
import app.sync.ImageLoadAction
import app.tooth.support.ToothViewActions
import app.storage.CancelResult
import app.ui.FallbackAction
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
 * The outcome of the account call with its one action, as [AccountProfileViewModel.handleAction$default]
 * takes them: the action runs on a Failure (the settings row is unchanged, so no render re-enables
 * the switch); a success stores the answered settings, whose render re-enables it.
 */
private fun AccountProfileViewModel.handleResult(result: CancelResult, onSuccess: () -> Unit) =
    AccountProfileViewModel.`handleAction$default`(this, result, FallbackAction(onSuccess), 0)
