package com.h43.jalrarix.ui.picture

import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.ComposeText
import com.h43.jalrarix.ui_kit.canvasdrawer.CanvasDrawer

/**
 * Views of layout/activity_draw_on_picture that the drawing screen keeps, in the order it binds
 * them; the buttons it looks up without requiring them may be null.
 */
class DrawOnPictureBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val button: Button?,
    @JvmField val drawer: CanvasDrawer,
    @JvmField val button1: Button?,
    @JvmField val text: ComposeText,
    @JvmField val button2: Button?,
    @JvmField val button3: Button?,
    @JvmField val progressBar: ProgressBar,
    @JvmField val button4: Button?,
    @JvmField val button5: Button,
    @JvmField val group: Group,
    @JvmField val button6: Button?,
    @JvmField val button7: Button?,
)
