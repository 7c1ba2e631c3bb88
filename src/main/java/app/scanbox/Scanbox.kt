/*
 * A data step that carries only its step name.
 */
package app.scanbox

import app.util3.ScanStep

data class Scanbox(
    override val stepName: String
) : ScanStep() {

}
