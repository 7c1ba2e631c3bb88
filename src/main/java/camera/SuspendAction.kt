/*
 * One suspending action, run with the CameraStartCoroutine passed to it.
 */
package camera

interface SuspendAction {
    suspend fun run(block: CameraStartCoroutine)
}
