package app.storage

import app.model.Patient3

/**
 * The file store as the download screens use it: the size of a remote file before it is fetched.
 */
interface FileStorage {
    suspend fun getDownloadSize(account: Patient3, filePath: String): Long?
}
