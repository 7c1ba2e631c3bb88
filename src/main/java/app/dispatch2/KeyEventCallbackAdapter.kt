/*
 * Acts as a one-argument function reference whose variant routes the argument to one receiver
 * method. A new Scan is stored into a scan fragment and its hosted stage, a Throwable goes to an
 * error reporter, or a Matrix becomes a preview view's texture transform. Receiver and argument
 * are cast without checks, so a mismatched pair throws ClassCastException.
 */
package app.dispatch2

import android.graphics.Matrix
import android.os.Bundle
import app.errors.ErrorReporter
import app.collections.ScanFragment
import app.dental.Scan
import scan.ui.fragment.BaseStageFragment
import com.h43.scanlib.ui.view.camera.CropablePreviewView
import kotlin.jvm.internal.FunctionReferenceImpl

class KeyEventCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Variants 0, 2, 3, 5 and 6, negatives and anything above 24 reach the final throw.
        when (variant) {

            1 -> {
                val kitten = p1 as Scan
                val fragment = receiver as ScanFragment
                // If the fragment has no arguments bundle, the scan is not stored on the fragment,
                // but the stage below is still updated.
                fragment.arguments?.putParcelable("com.h43.scanlib.ScanFragment-Scan", kitten)
                val parentKitten = fragment.getScanFragmentChild()
                val hostedStage = parentKitten as? BaseStageFragment<*, *>
                if (hostedStage != null) {
                    // A stage without arguments gets a new bundle, so the scan is always stored
                    // before the stage hears of the update.
                    hostedStage.arguments = (hostedStage.arguments ?: Bundle()).apply {
                        putParcelable("com.h43.scanlib.ui.fragment.BaseStageFragment-Scan", kitten)
                    }
                    hostedStage.stage?.onScanUpdated(kitten)
                }
                return Unit
            }

            4 -> {
                val error = p1 as Throwable
                (receiver as ErrorReporter).report(error)
                return Unit
            }

            in 7..23 -> {
                // Variants 7 through 23 take the same reporting path as variant 4.
                val error = p1 as Throwable
                (receiver as ErrorReporter).report(error)
                return Unit
            }

            24 -> {
                val matrix = p1 as Matrix
                (receiver as CropablePreviewView).setTextureViewTransform(matrix)
                return Unit
            }

            else -> throw IllegalArgumentException("variant " + variant)
        }
    }
}
