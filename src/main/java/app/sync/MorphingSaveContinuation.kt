/*
 * Loads a patient, turns its before/after video URL into a file name inside the store's morphing
 * directory, and checks that the path stays inside that directory. It then runs CachedFileFetcher
 * as the withContext block on the repository dispatcher and returns the File it yields.
 */
package app.sync

import app.model.PatientIdentity
import kotlinx.coroutines.withContext
import java.io.File

internal class MorphingSaveContinuation(
    private val repository: BeforeAfterRepository,
    private val identity: PatientIdentity,
) {
    suspend operator fun invoke(): File {
        val patient = repository.loadPatientOrFail(identity)
        // A patient with no beforeAfterInfo or no videoUrl fails here with IllegalStateException,
        // before any file is touched.
        val morphing = patient.beforeAfterInfo?.videoUrl
            ?: throw IllegalStateException("No before after found for $identity")

        val output = with (repository.beforeAfterStore) {
            val directory = getMorphingFile(patient)
            val fileName = format(morphing, "morphing-%1\$s%2\$s", ".mp4")
            val file = File(directory, fileName)
            // Refuse names that would resolve outside the morphing directory
            if (!file.canonicalPath.startsWith(directory.canonicalPath, false)) {
                throw SecurityException(
                    "Trying to create a file outside of the expected directory: File(parent = " +
                        directory + ", child = " + fileName + ")"
                )
            }
            file
        }

        return withContext(
            repository.dispatcher,
            CachedFileFetcher(
                repository = repository,
                file = output,
                url = morphing,
                statusCode = patient.backingAccount,
            )
        )
    }
}
