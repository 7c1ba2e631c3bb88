package app.transfer

import app.tutorial2.ResultBaseTop

/**
 * A teeth preview mode the patient chose during a scan (the pause menu), handed to the scan host
 * (ResultCallback.onFrameReady) so that it is kept as the patient's preferred mode.
 */
class TransferLog(@JvmField val kind: TransferMode) : ResultBaseTop(null, null, null, false)
