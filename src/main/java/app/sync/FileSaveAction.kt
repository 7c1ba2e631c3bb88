/*
 * Looks up the patient's before/after video through the repository, rethrows any failure, and
 * otherwise copies the file with the store's copyFile.
 */
package app.sync

import app.model.PatientIdentity
import app.storage.FileStore
import app.storage.copyFile

class FileSaveAction(
    val owner : BeforeAfterRepository,
    val identity: PatientIdentity,
) {

    suspend operator fun invoke() =
        owner.getBeforeAfterFileFor(identity).getOrThrow().let { file ->
            (owner.beforeAfterStore as FileStore).copyFile(file)
        }
}
