/*
 * Patient card data: a required name and profile id; a nullable birthdate, phone, image, next scan
 * date and aligner counts; a new-messages flag; and an Int monitoring status.
 */
package app.events

import app.model.ImageInfo
import java.util.Date

data class PatientCardPatient(
    public val fullname: String,
    public val profileId: String,
    public val birthdate: Date?,
    public val phoneNumber: String?,
    public val image: ImageInfo?,
    public val nextScanDate: Date?,
    public val displayAligner: Boolean,
    public val currentAligner: Int?,
    public val totalAligner: Int?,
    public val hasNewMessages: Boolean,
    public val monitoringStatus: Int
)
