package app.prescan

import com.h43.jalrarix.ui.prescan.PrescanActivity
import scan.PrescanViewModel

/*
 * The members of the prescan screen its listeners call under these names.
 */

/** The screen's view model as its lazy delegate (the view model is created on first use). */
val PrescanActivity.viewModelDelegate: Lazy<PrescanViewModel>
    get() = lazyOf(viewModel)

/**
 * Whether the scan can be submitted from the screen: the scan button is enabled with it. A change
 * of the selectors (PrescanClickListener kinds 0 and 1) takes it back until the presenter checks the
 * scan state again (finishScanIfReady).
 */
fun PrescanActivity.setSubmit(submit: Boolean) {
    binding.scanButton.isEnabled = submit
}
