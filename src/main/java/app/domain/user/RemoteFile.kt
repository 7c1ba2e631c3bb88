/*
 * Pairs an InputStream with a type string, so both travel together as one value.
 */
package app.domain.user

import java.io.InputStream

data class RemoteFile(
    val stream: InputStream,
    val type: String,
)
