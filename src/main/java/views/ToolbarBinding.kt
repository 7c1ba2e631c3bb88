/*
 * Keeps the views of a filled toolbar layout as fields and hands the constraint layout it was
 * built with back as the binding's root.
 */
package views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/view_dm_toolbar; kind tells which layout filled it. */
class ToolbarBinding(
    private val rootView: ConstraintLayout,
    val subtitleView: View,
    val titleView: View,
    val backButton: View,
    val closeButton: View,
    val actionButton: View,
    val kind: Int,
) : ViewBinding {
    /**
     * Returns the layout given to the constructor unchanged.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
