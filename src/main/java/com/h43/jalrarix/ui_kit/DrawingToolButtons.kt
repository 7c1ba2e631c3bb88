package com.h43.jalrarix.ui_kit

import android.view.View
import app.util.DrawOnPictureBinding

/**
 * The drawing header's controls under the names the draw-on-picture screen numbers 0 to 6: the
 * five tool tabs (pen, circle, rectangle, text, arrow), undo and colour.
 */
class DrawingToolButtons(header: DrawOnPictureBinding) {
    val button: View? = header.tab0
    val button5: View? = header.tab1
    val button6: View? = header.tab2
    val text: View? = header.tab3
    val root: View? = header.tab4
    val button7: View? = header.undoButton
    val button4: View? = header.colorView
}
