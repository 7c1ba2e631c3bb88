/*
 * Screen state pairing an UploadProgress with a flag for a blocked upload.
 */
package app.events

import app.domain.user.UploadProgress

data class Uploading(val progressObservable: UploadProgress, val blocked:Boolean):BaseScreen()
