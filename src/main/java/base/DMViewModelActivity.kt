package base

import app.action2.Listener
import app.ui3.BaseScanActivity

/**
 * A scan-aware screen driven by its view model [VM], which also serves as its presenter [P].
 */
abstract class DMViewModelActivity<P : Any, VM : Listener> : BaseScanActivity() {
    abstract val presenter: P

    abstract override val viewModel: VM
}
