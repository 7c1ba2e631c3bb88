/*
 * Marks an image stored in a local file as an ImageInfo.
 */
package app.model

import java.io.File

data class LocalImage(val file: File) : ImageInfo()
