package app.util

import android.view.View

/**
 * View binding of the app bar's drawing header (BackAlpha): the views in layout order; the optional
 * ones may be null.
 */
class DrawOnPictureBinding(vararg views: View?) {
    private val views: Array<out View?> = views

    val root: View? get() = views[0]
    val tab4: View? get() = views[1]
    val bellButton: View? get() = views[2]
    val tab1: View? get() = views[3]
    val compareButton: View? get() = views[4]
    val drawButtons: View? get() = views[5]
    val tab0: View? get() = views[6]
    val backButton: View? get() = views[7]
    val label: View? get() = views[8]
    val messageButton: View? get() = views[9]
    val colorView: View? get() = views[10]
    val tab2: View? get() = views[11]
    val sideToSideButton: View? get() = views[12]
    val tab3: View? get() = views[13]
    val undoButton: View? get() = views[14]
}
