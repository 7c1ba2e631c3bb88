/*
 * Observer callback for the file picker fragment, with kind choosing which event family it
 * accepts: FilePickerEvent for 0, PermissionEvent otherwise. Open and permission requests share
 * one rule: code 2 starts the launcher directly, while other codes go through permissionRequester,
 * wrapped in a PermissionResultAction around a PickerAction carrying the code. Pick requests
 * launch a content chooser, and error or denial events show a long toast.
 */
package app.pelnelix

import android.content.Intent
import android.widget.Toast

import callbacks.PickerAction

import permissions.PermissionResultAction as I1_2

import pickerui.FilePickerFragment

import presentation.FilePickerEvent
import presentation.OpenPickerEvent
import presentation.PermissionDeniedEvent
import presentation.PermissionEvent
import presentation.PermissionRequestEvent
import presentation.PickFileEvent
import presentation.PickerErrorEvent

class FilePickerEventHandler(private val host: FilePickerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // An argument of any other type throws ClassCastException.
                when (val event = p1 as FilePickerEvent) {
                    is OpenPickerEvent -> {
                        val launcher = host.pickerLauncher.value
                        val requestCode = event.requestCode
                        // Code 2 opens at once; any other code asks for permission first, and the
                        // PickerAction keeps the code for the follow-up.
                        if (requestCode == 2) {
                            launcher.start(requestCode)
                        } else {
                            launcher.permissionRequester.request(I1_2(launcher, PickerAction(launcher, requestCode, 5), false, 15))
                        }
                    }
                    is PickFileEvent -> {
                        val launcher = host.pickerLauncher.value
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, event.mimeTypes.map { it.mimeType }.toTypedArray())
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        launcher.contentLauncher.launch(intent)
                    }
                    PickerErrorEvent -> {
                        // Shows a fixed string resource for the duration of Toast.LENGTH_LONG.
                        Toast.makeText(host.requireHostContext(), host.requireHostContext().getString(2132018672), Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            else -> {
                when (val event = p1 as PermissionEvent) {
                    PermissionDeniedEvent -> {
                        Toast.makeText(host.requireHostContext(), host.requireHostContext().getString(2132018778), Toast.LENGTH_LONG).show()
                    }
                    is PermissionRequestEvent -> {
                        // Same rule as the open request above, but on permissionLauncher instead
                        // of pickerLauncher.
                        val launcher = host.permissionLauncher.value
                        val requestCode = event.requestCode
                        if (requestCode == 2) {
                            launcher.start(requestCode)
                        } else {
                            launcher.permissionRequester.request(I1_2(launcher, PickerAction(launcher, requestCode, 5), false, 15))
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
