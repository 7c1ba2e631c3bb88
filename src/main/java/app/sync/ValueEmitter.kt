/*
 * When invoked, sends the stored value to the owner's ticker. The scope argument is not used.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class ValueEmitter(private val  owner: UploadStateMachine,
    private val value: RegulatoryDocumentRepository) : suspend (CoroutineScope) -> Unit {
    override suspend operator  fun invoke(scope: CoroutineScope) {
            owner.ticker.emit(value)
        }
    }
