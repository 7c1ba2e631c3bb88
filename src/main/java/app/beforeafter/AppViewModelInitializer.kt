/*
 * Supplies a KodeinViewModelFactory built from the owner's application and from whatever the
 * extras producer returns, calling that producer again on every invocation.
 */
package app.beforeafter

import app.di.KodeinViewModelFactory
import app.ui3.BaseActivity

class AppViewModelInitializer(
    private val owner: BaseActivity,
    private val extrasProducer: (() -> Any?)?,
    private val caseIndex: Int
) : () -> KodeinViewModelFactory {
    override fun invoke(): KodeinViewModelFactory {
        return when (caseIndex) {
            // A null extrasProducer passes null extras to the factory.
            1 -> KodeinViewModelFactory(owner.application, extrasProducer?.invoke())
            else -> KodeinViewModelFactory(owner.application, extrasProducer?.invoke())
        }
    }
}
