/*
 * Creates a photoset on the API for the Auth's environment from a Scan. invoke flattens the scan
 * into request fields and makes one createPhotoset call. The fields are the capture start in
 * seconds, step ids as JSON, the scanbox model, the aligner number, the process version label and
 * the adapter flag.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.capture.Scan
import app.capture.ScanType
import app.model.Auth
import app.equipment.Equipment as ScanBoxType
import app.util3.ImageShadowUtils
import com.google.gson.Gson as JsonEncoder
import resources.cache.UnreachableBranchException
import java.util.Date

internal class ScanRequestSender(
    private val request: Scan, private val owner: ConnectedApiRepository
) {
    suspend operator fun invoke(auth: Auth) {
        val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
        val capture = request.capture
        // Milliseconds become whole seconds, so 1500000 ms gives 1500; a missing capture or start
        // date sends 0.
        val startTime = capture?.startDate?.let { it.time / 1000L } ?: 0L
        val video = JsonEncoder().toJson(
            request.stepIds
        )
        val car = request.scanModeConfig
        val equipment = if (car == null) null else car.equipment
        val device: String?
        when (equipment) {
            ScanBoxType.ScanboxPro -> device = "pro"
            ScanBoxType.Scanbox -> device = "basic"
            else -> device = null
        }
        val scan = request.findFirstWithoutResult()
        // the device kind is only sent for scanbox scans
        val message = (if (scan?.scanType == ScanType.SCANBOX) device else null) ?: ""
        
        val api = owner.apiFactory.getApi(auth.env)
        // The nonce is the current time in whole seconds, as text.
        val nonce = (Date().time / 1000L).toString()
        val barcode = request.patient.code
        val scanbox = request.monitoringProtocolId
        val client = request.currentAlignerNumber?.toString() ?: ""
        
        // read but not used
        val buildNumber = knownCodes
        // Only the first two enum constants map to a version label; any later ordinal throws
        // UnreachableBranchException.
        val buildTime = when (request.scanProcessVersion.ordinal) {
            0 -> "v1"
            1 -> "v2"
            else -> throw UnreachableBranchException(false)
        }
        
        val photosetId = request.photosetId
        val ip = request.revisionProtocolId
        val maxTime = request.patientComment
        val capturedOn = if (request.hasAdapter) 1 else 0
    
        
        api.createPhotoset(
            nonce,
            headers,
            barcode,
            photosetId,
            startTime,
            scanbox,
            video,
            ip,
            client,
            message,
            maxTime,
            buildTime,
            capturedOn
        )
    }
}
