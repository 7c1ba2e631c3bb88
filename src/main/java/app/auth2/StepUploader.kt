/*
 * Uploads one step's photo, an optional report and form fields as a multipart request for a
 * patient profile. Uploads are serialized through a shared lock in repository.stateHolder.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient
import app.multipart.MultipartUtils
import app.net.FilePart
import app.util3.ImageShadowUtils
import kotlinx.coroutines.sync.withLock
import java.io.File

class StepUploader(
    private val filePath: String,
    private val fileBody: (Any?) -> Any?,
    private val reportFile: File?,
    private val formFields: Map<String, String>,
    private val repository: ConnectedApiRepository,
    private val onStart: () -> Unit,
    private val account: Patient,
    private val stepName: String,
    private val onFinish: () -> Unit,
) : suspend (Auth) -> Any? {
    override suspend fun invoke(auth: Auth): Any? =
        File(filePath).run {
            // The image part uses the file's own name and fileBody; the report part uses the
            // report file's name.
            val imageFile = MultipartUtils.filePart(
                "file",
                name,
                FilePart(this, fileBody)
            )

            // No report file gives a null part.
            val reportPart = reportFile?.run {
                MultipartUtils.filePart(
                    "mobile_report",
                    name,
                    FilePart(this, StringConverter.IGNORE)
                )
            }

            val params = formFields.entries.map {
                MultipartUtils.formField(it.key, it.value)
            }
            repository.stateHolder.run {
                // Another upload currently holds the lock
                if (isLocked) {
                    onStart()
                }
                // The request runs only while holding the lock, so two uploads never overlap.
                withLock {
                    // The first argument is the current time in whole seconds; onFinish runs only
                    // after a reply, not when the call throws.
                    repository.apiFactory.getApi(auth.env).uploadPhotos(
                        "${System.currentTimeMillis() / 1000}",
                        ImageShadowUtils.singletonMapOf(auth.credentials),
                        account.profileId, stepName, params, imageFile, reportPart
                    ).also { onFinish() }
                }
            }
        }
}
