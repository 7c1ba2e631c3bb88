/*
 * Handles results from two activity launches on MessageFragment, chosen by mode. In mode 0, a
 * successful result hands a RequestJob to the presenter's fragment through launchWhenCreated and
 * clears the compose text. Any other mode reads the returned URI. It sends the file only when the
 * URI uses the file scheme and its real path lies outside the app's data directory. Otherwise it
 * posts ScanStep.UNSUPPORTED_FILE, which MessageResultHandler turns into a dialog.
 */
package app.message.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import keyboard.KeyboardHelper
import app.events.ScanStep
import app.flow2.RequestJob
import app.di.Navigable
import app.ui3.BaseFragment2
import app.ui3.WhenCreatedBlock
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui_kit.ComposeText
import java.io.File
import java.net.URI

class AttachmentResultCallback(
    @JvmField val fragment: MessageFragment,
    @JvmField val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {

            0 -> {
                // -1 is Activity.RESULT_OK; a cancelled result does nothing in this mode.
                if (result.resultCode == -1) {
                    val presenter = fragment.presenter
                    val view = presenter.scope as Navigable
                    val job = RequestJob(presenter)
                    val baseFragment = view as BaseFragment2
                    baseFragment.launchWhenCreated { job() }
                    (fragment.binding?.composeText as ComposeText?)?.clearText()
                }
            }

            else -> {
                if (result.resultCode == -1) {
                    val model = fragment.getViewModel()
                    // A result with no URI sends nothing and posts no step.
                    val uri = result.data?.data
                    if (uri != null) {
                        if (uri.scheme == "file") {
                            // canonicalFile resolves ".." segments and symbolic links, so the
                            // data-directory check sees the file's real location.
                            val file = File(URI(uri.toString())).canonicalFile
                            if (isInAppDataDir(file)) {
                                model.postStep(ScanStep.UNSUPPORTED_FILE)
                            } else {
                                model.sendFile(file)
                            }
                        } else {
                            // The file is not in the filesystem, so it can't be used.
                            model.postStep(ScanStep.UNSUPPORTED_FILE)
                        }
                    }
                } else {
                    fragment.getViewModel()
                }
                // Runs for every result in this mode, whether OK or not.
                KeyboardHelper.hideSoftInput(fragment.requireActivity())
            }
        }
    }

    private fun isInAppDataDir(file: File): Boolean {
        val dataDir = File(fragment.requireContext().applicationInfo.dataDir).canonicalFile
        // Path.startsWith compares whole name elements: /data/app/x is inside /data/app, but
        // /data/appx is not.
        return file.toPath().startsWith(dataDir.toPath())
    }
}
