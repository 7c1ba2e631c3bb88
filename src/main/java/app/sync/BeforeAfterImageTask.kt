/*
 * Loads a patient's before and after pictures as a BeforeAfterImages pair. run loads the patient
 * through the repository and requires its before-after info. It then awaits each picture in turn
 * through awaitPicture. awaitPicture resolves a hashed file name inside the patient's directory
 * from the store, rejects any name that escapes it, and asks the repository for the bitmap.
 */
package app.sync

import android.graphics.Bitmap
import app.model.Patient
import app.model.PatientIdentity
import app.storage.BeforeAfterImages
import java.io.File

class BeforeAfterImageTask(
    private val repository: BeforeAfterRepository,
    private val patient: PatientIdentity
) {

    suspend fun run(): BeforeAfterImages {
        val loadedPatient = repository.loadPatientOrFail(patient)
        // A patient without before-after info makes run throw IllegalStateException before any
        // picture is loaded.
        val info = loadedPatient.beforeAfterInfo
                ?: error("No before after found for $patient")
        // The before picture is loaded first, then the after picture.
        val before = awaitPicture(
            loadedPatient = loadedPatient,
            url = info.beforeUrl,
            format = "%1\$s-before%2\$s"
        )
        val after = awaitPicture(
            loadedPatient = loadedPatient,
            url = info.afterUrl,
            format = "%1\$s-after%2\$s"
        )
        return BeforeAfterImages(before, after)
    }

    private suspend fun awaitPicture(loadedPatient: Patient, url: String, format: String): Bitmap {
        val storage = repository.beforeAfterStore
        val directory = storage.getBeforeAfterFile(loadedPatient)
        val hashedFormat = storage.hashedFileName(url, format, ".jpg")
        val file = File(directory, hashedFormat)
        // Refuses a file name that would resolve outside the patient's directory
        if (!file.canonicalPath.startsWith(directory.canonicalPath)) {
            // Thrown before loadBitmap runs, so no file outside the directory is read or written
            // here.
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $directory, child = $hashedFormat)"
            )
        }
        return repository.loadBitmap(file, url, loadedPatient.backingAccount)
    }
}
