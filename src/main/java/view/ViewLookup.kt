/*
 * Kind 0 returns a View's parent if that parent is a View. Kind 1 returns the Aligner stored under
 * the viewAligner tag. Both return null otherwise, and both throw for an argument that is not a
 * View.
 */
package view

import android.view.View
import com.h43.jalrarix.R

class ViewLookup(val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = when (kind) {
        0 -> (view as View).parent as? View
        else -> (view as View).getTag(R.id.viewAligner) as? Aligner
    }

    companion object {
        @JvmField val parentLookup: ViewLookup = ViewLookup(0)
        @JvmField val tagLookup: ViewLookup = ViewLookup(1)
    }
}
