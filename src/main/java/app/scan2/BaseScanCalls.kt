package app.scan2

import android.content.Context
import android.content.Intent
import app.dental.ReviewItem
import app.scheduling.SupportHelpers
import com.h43.jalrarix.ui.scan.ScanLibActivity

/*
 * More of the scan screen's members under the names BaseScanPresenter calls them by.
 */

/**
 * The code of the step a capture result is for: its text (the step name the capture files are
 * named after, e.g. "front"), which the scan's steps carry as their code.
 */
fun ReviewItem.stepCode(): String = getText()

/**
 * Opens the help page a scan asks for (OpenHelpEvent.target, the page's address) in the app that
 * shows it; SupportHelpers.openUrl reports when no app can.
 */
class ScanHelpNavigator {
    fun open(context: Context, target: String) {
        SupportHelpers.openUrl(context, Intent.ACTION_VIEW, target)
    }
}

/** The scan screen's help navigation. */
fun ScanLibActivity.navigator(): ScanHelpNavigator = ScanHelpNavigator()
